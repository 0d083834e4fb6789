/*
 * Response handler for unencrypted replies: the data field is used as payload text as is, and msg
 * becomes the message.
 */
package com.minerix.dvrecord.base.net;

public class PlainRequest<T> extends ApiResponse<T> {

    public PlainRequest(Parser<T> parser) {
        this.parser = parser;
    }

    @Override
    protected String decodeData() {
        return (String) data;
    }

    @Override
    protected void parseData() {
        message = (String) msg;
        super.parseData();
    }
}
