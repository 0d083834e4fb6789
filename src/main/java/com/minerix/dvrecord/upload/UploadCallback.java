/*
 * OkHttp callback for one upload started by FileUploader.upload. It logs progress and turns the
 * response into "true" on a 2xx status, or into the status message otherwise. "true" goes to the
 * listener's onSuccess, while any other string, and any transport error, goes to
 * FileUploader.notifyResult with code 13062.
 */
package com.minerix.dvrecord.upload;

import com.blankj.utilcode.util.LogUtils;
import com.minerix.dvrecord.interfaces.UploadEngine;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

class UploadCallback extends Callback<String> {

    final FileUploader owner;

    final UploadEngine.Listener listener;


    UploadCallback(FileUploader owner, UploadEngine.Listener listener){

        super();

        this.owner = owner;

        this.listener = listener;
    }

    @Override
    public void inProgress(float progress, long total, int id) {

        super.inProgress(progress, total, id);

        LogUtils.d("进度>>>>> " + total + " : " + progress);
    }


    // Maps a successful response to "true", otherwise to the response message.
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {

        // Reading the body for the log consumes it; only the status decides the value returned
        // below.
        LogUtils.i("结果返回>>>>>>>>>>>>>>>>>>>>>>>>" + response.body().string());

        return response.isSuccessful() ? "true" : response.message();
    }


    @Override
    public void onError(Call call, Exception e, int id) {

        // Transport failures and cancellations arrive here, and the exception message becomes the
        // error text.
        owner.notifyResult(listener, 13062, e.getMessage());
    }


    @Override
    public void onResponse(String response, int id) {

        if("true".equals(response)){

            // The listener receives the literal string true as its result.
            listener.onSuccess(response);
        }else{

            owner.notifyResult(listener, 13062, response);
        }
    }
}
