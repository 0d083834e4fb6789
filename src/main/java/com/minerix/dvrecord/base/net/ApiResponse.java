/*
 * Receives the raw reply as a network callback, reads the envelope fields, and turns the outcome
 * into an app-level task run through ThreadUtils.runOnMain. On a True status, the subclass's
 * decodeData produces the payload text and the parser turns it into the result. On False, the
 * message may be shown, and either a failure task or a login-expired task runs. Transport errors
 * go through onError to ErrorTask. Subclasses decide only how the data field is decoded.
 */
package com.minerix.dvrecord.base.net;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.core.util.JsonUtils;
import com.minerix.dvrecord.core.util.Logger;
import com.minerix.dvrecord.core.util.SafeStrings;
import com.xt.common.DisplayUtils;
import com.xt.common.ThreadUtils;

import java.net.UnknownHostException;

public abstract class ApiResponse<T> implements com.xt.common.http2.RequestCallback {

    protected RequestCallback<T> callback;
    protected Parser<T> parser;
    protected T result;
    protected String message;
    private String status;
    private String errCode;

    protected Object data;
    protected Object msg;

    @SerializedName("return")
    private String returnValue;
    private String type;
    /**
     * Starts true; setShowError(false) silences every toast this class would show.
     */
    private boolean showError = true;
    protected String responseText;
    private Exception error;
    private int errorCode;

    protected abstract String decodeData();

    private void showMessage() {
        if (showError) {
            try {
                DisplayUtils.showToast((String)msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Exception exception, int what) {
        // An unknown host is reported with the app's localized no-network text instead of the
        // exception message.
        if (exception instanceof UnknownHostException) {
            message = MyApplication.getInstance().getString(R.string.no_net_layout_text);
        } else {
            message = exception.getMessage();
        }

        if (showError) {
            DisplayUtils.showToast(message);
        }
        Logger.debug("type=" + type + "-------onError------------>" + exception.getMessage());
        error = exception;
        errorCode = what;
        ThreadUtils.runOnMain(new ErrorTask(this));
    }

    public T getResult() {
        return result;
    }

    public String getDecodedMessage() {
        return message.replace("%22", "\"");
    }

    /**
     * Both checks are false before a reply is parsed, or when status is anything other than these
     * two strings.
     */
    public boolean isFailed() {
        return TextUtils.equals(status, "False");
    }

    public boolean isSucceeded() {
        return TextUtils.equals(status, "True");
    }

    /**
     * decodeData yields the payload, SafeStrings.fromJsonSafe restores it, and the parser builds
     * result. onDataParsed runs before any task is queued.
     */
    protected void parseData() {
        String plainText = SafeStrings.fromJsonSafe(decodeData());
        Logger.debug("type=" + type + "data------------>" + (plainText == null ? 0 : plainText.length()));
        result = parser.parse(plainText);
        onDataParsed();
    }

    protected void onDataParsed() {

    }

    public void showErrorIfNeeded() {
        if (showError && isFailed()) {
            DisplayUtils.showToast(message);
        }
    }

    @Override
    public void onSuccess(String responseText, int what) {
        this.responseText = responseText;
        Logger.debug("response------------>" + responseText);
        parseJson(responseText);
    }

    /**
     * Statuses other than True and False, including a missing one, queue no task, so no callback
     * fires.
     */
    protected void parseJson(String json) {
        type = JsonUtils.getField(json, "type", String.class);
        Logger.debug("type="+type);
        status = JsonUtils.getField(json, "status", String.class);
        errCode = JsonUtils.getField(json, "errcode", String.class);
        msg = JsonUtils.getField(json, "msg", Object.class);
        data = JsonUtils.getField(json, "data", Object.class);
        returnValue = JsonUtils.getField(json, "return", String.class);
        if (TextUtils.equals(status, "True")) {     //成功
            parseData();
            showMessage();
            ThreadUtils.runOnMain(new SuccessTask(this));
        } else if (TextUtils.equals(status, "False")) {  //错误
            message = (String) msg;
            showErrorIfNeeded();
            // For these two error codes, the stored login is replaced with an empty
            // LoginResponseInfo and a dialog is shown instead of calling onFailure.
            if (TextUtils.equals("9001", errCode) || TextUtils.equals("9002", errCode)) {
                AppPrefs.setLoginInfo(new LoginResponseInfo());
                ThreadUtils.runOnMain(new LoginExpiredTask(this));
            } else {
                ThreadUtils.runOnMain(new FailureTask(this));
            }
        }

    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }
}
