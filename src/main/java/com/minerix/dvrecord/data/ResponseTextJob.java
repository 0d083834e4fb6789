/*
 * HTTP request whose URL is built by DataService.buildUrl from the stored parameter builder. Its
 * response-parsed hook is left empty.
 */
package com.minerix.dvrecord.data;

import com.xt.common.network.HttpRequest;

final class ResponseTextJob extends HttpRequest {

    final com.xt.common.http.ParamsBuilder request;


    ResponseTextJob(com.xt.common.http.ParamsBuilder request){

        this.request = request;
    }


    @Override
    public String getUrl(){

        return DataService.buildUrl(request);
    }


    @Override
    protected void onResponseParsed() throws Exception{


    }

}
