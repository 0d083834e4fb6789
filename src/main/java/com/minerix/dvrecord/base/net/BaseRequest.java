/*
 * Request builder that assembles the signed, encrypted parameters for one API type. On the first
 * build or getSignKey call, the subclass feeds sign input into a SignBuilder and fills a
 * RequestParams. The common fields, including the encrypted word, are then added through addParam.
 * The URL joins the base, a version and the type.
 */
package com.minerix.dvrecord.base.net;

import com.xt.common.http2.RequestBuilder;

public abstract class BaseRequest extends RequestBuilder {

    protected String type;
    protected RequestParams requestParams;
    private SignBuilder signer;

    protected abstract String getBaseUrl();

    public BaseRequest(String type) {
        this.type = type;
    }

    /**
     * Signs and fills the request once, on first use, after the subclass constructor has set its
     * fields.
     */
    private void prepare() {
        if (signer != null) {
            return;
        }
        signer = new SignBuilder();
        // Sign input is gathered before the params are created. fillParams receives the same
        // signer, so it can still add to or finish the signature.
        appendSignSource(signer);

        requestParams = createParams();
        fillParams(signer, requestParams);

        addCommonParams();
    }

    private void addCommonParams() {
        addParam("pid", "143");
        addParam("type", type);
        addParam("word", getWord());
        addParam("return", "");
    }

    @Override
    public String getUrl() {
        return getBaseUrl() + "v" + getVersion() + "/"+type;
    }

    @Override
    public RequestBuilder build() {
        prepare();
        return super.build();
    }

    public String getSignKey() {
        prepare();
        return signer.getKey16();
    }

    protected String getVersion() {
        return "1";
    }

    protected String getWord() {
        return requestParams.buildWord();
    }

    protected RequestParams createParams() {
        return new RequestParams();
    }

    protected abstract void appendSignSource(SignBuilder signer);

    protected abstract void fillParams(SignBuilder signer, RequestParams params);

}
