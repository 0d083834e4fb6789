/*
 * Singleton that serves two jobs: a blocking string request and an asynchronous multipart file
 * upload. request refuses the main thread and delegates to sendRequest, which fetches through
 * HttpHelper with the given timeout and hands the body or a failure code to the callback. upload
 * checks the configured DVR URL and the file path, then posts the file with OkHttpUtils.
 * Completion goes through UploadCallback, and the call is stored under its request id so that
 * cancel can find and abort it.
 */
package com.minerix.dvrecord.upload;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.core.Constants;
import com.minerix.dvrecord.interfaces.ApiService;
import com.minerix.dvrecord.interfaces.UploadEngine;
import com.minerix.dvrecord.interfaces.ResultCallback;
import com.minerix.dvrecord.upgrade.UpgradeCallback;
import com.xt.common.http.HttpHelper;
import com.xt.common.http.HttpResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileUploader implements ApiService, UploadEngine {

    private static final String TAG = "c";

    /**
     * Upload calls keyed by the id that upload returns; an entry leaves the map only through
     * cancel.
     */
    private HashMap<Integer, RequestCall> calls = new HashMap<>();


    private FileUploader(){}

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so INSTANCE is
     * created lazily.
     */
    private static class InstanceHolder{

        private static final FileUploader INSTANCE = new FileUploader();
    }

    public static FileUploader getInstance(){

        return InstanceHolder.INSTANCE;
    }


    @Override
    public void request(String url, UpgradeCallback callback, long timeout) {

        // sendRequest waits on the network, so a call from the main looper's thread throws instead
        // of running.
        if(Looper.getMainLooper() == Looper.myLooper()){

            throw new IllegalStateException(Utils.getApp().getString(R.string.Cannot_be_called_from_the_main_thread));
        }

        sendRequest(url, callback, timeout);
    }

    private void sendRequest(String url, UpgradeCallback callback, long timeout){

        HttpHelper.RequestOptions options = new HttpHelper.RequestOptions();

        options.timeoutMillis = timeout;

        // The result comes back from this call directly, so the method waits for the response
        // before any callback runs.
        HttpResult result = HttpHelper.getString(new UploadRequest(this, url), options);

        // With a null callback the result is dropped, whether it succeeded or failed.
        if(callback != null){

            if(result.isSuccess()){

                callback.onSuccess(result.getBody());
            }else{

                callback.onFailure(13060, Utils.getApp().getString(R.string.Request_failed1));
            }
        }
    }

    @Override
    public int upload(String url, String filePath, Listener listener) {

        // Checked before the file, so with no configured target URL the listener gets code 13058
        // and -1 is returned without touching the path.
        if(TextUtils.isEmpty(Constants.DVR_URL)){

            notifyResult(listener, 13058, Utils.getApp().getString(R.string.Link_is_invalid));
            return -1;
        }

        if(TextUtils.isEmpty(filePath)){

            notifyResult(listener, 13061, Utils.getApp().getString(R.string.File_cannot_be_empty));
            return -1;
        }

        final File file = new File(filePath);

        // A path that does not exist gets code 13061 and a return of -1, and no request is built.
        if(!file.isFile() && !file.exists()){

            notifyResult(listener, 13061, Utils.getApp().getString(R.string.file_does_not_exist1));
            return -1;
        }

        String fileName = file.getName();

        log("上传文件方式二：" + Constants.DVR_URL + " , 路径：" + filePath + " , 大小 ：" + file.length());

        Map<String, String> params = new HashMap<>();

        params.put("size", file.length() + "");

        Map<String, String> headers = new HashMap<>();

        headers.put("enctype", "multipart/form-data");

        headers.put("Content-Type", "text/xml;charset=UTF-8");

        // The file goes in the form part named fileupload1 under its own name, and the post is
        // sent to Constants.DVR_URL.
        RequestCall call = OkHttpUtils.post()

                .addFile("fileupload1", fileName, file)

                .url(Constants.DVR_URL)

                .headers(headers)

                .build();

        // execute enqueues the call and returns at once, so the outcome reaches the listener later
        // through UploadCallback.
        call.execute(new UploadCallback(this, listener));

        // This id is the value callers pass back to cancel to find the call in the map.
        int id = call.getOkHttpRequest().getId();

        calls.put(id, call);

        return id;
    }


    @Override
    public void cancel(int id, ResultCallback<Boolean> callback) {

        log("取消上传任务：" + id);

        // An unknown or already-cancelled id is skipped, yet the callback still receives true.
        RequestCall call = calls.get(id);

        if(call != null){

            call.cancel();

            calls.remove(id);
        }

        callback.onResult(true);
    }


    /**
     * Package-private so that UploadCallback can report errors through it; a null listener turns
     * it into a no-op.
     */
    void notifyResult(UpgradeCallback listener, int error, String extra){

        if(listener != null){

            listener.onFailure(error, extra);
        }
    }

    private void log(String msg){

        Log.i(TAG, msg);
    }
}
