/*
 * Request description that FileUploader.sendRequest passes to HttpHelper. It returns the URL given
 * at construction and an empty string for its parameters.
 */
package com.minerix.dvrecord.upload;

import com.xt.common.http.HttpRequest;

class UploadRequest implements HttpRequest {

    final FileUploader owner;

    final String url;


    UploadRequest(FileUploader owner, String url){

        this.owner = owner;

        this.url = url;
    }


    @Override
    public String getUrl(){

        return url;
    }

    @Override
    public String getParams(){

        return "";
    }
}
