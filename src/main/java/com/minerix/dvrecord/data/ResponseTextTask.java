/*
 * HTTP request that asks DataService.buildUrl for its URL from the held parameter builder. The
 * hook run after the response is parsed has an empty body.
 */
package com.minerix.dvrecord.data;

import com.xt.common.network.HttpRequest;

final class ResponseTextTask extends HttpRequest {

    final com.xt.common.http.ParamsBuilder request;


    ResponseTextTask(com.xt.common.http.ParamsBuilder request){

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
