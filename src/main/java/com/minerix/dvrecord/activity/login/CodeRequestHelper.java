package com.minerix.dvrecord.activity.login;

import android.content.Context;
import android.widget.TextView;

import com.minerix.dvrecord.base.api.DvRecordApi;

/**
 * Sends a code and reports the outcome to onSendSuccess or onSendFailure.
 */
public class CodeRequestHelper {
    public void sendCode(Context context, String phone, final TextView textView) {
        DvRecordApi.sendSmsCode(phone, new SendCodeCallback(this, textView));
    }

    protected void onSendSuccess() {
        // Meant to be overridden by subclasses that react to a sent code
    }

    protected void onSendFailure() {

    }
}
