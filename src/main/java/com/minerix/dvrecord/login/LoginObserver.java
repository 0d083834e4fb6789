/*
 * Handles a login response by routing on the server message: a request to bind a phone opens the
 * verification-code screen in register mode, and a success message opens the DVR connection screen
 * and closes the given activity.
 */
package com.minerix.dvrecord.login;

import android.text.TextUtils;

import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.minerix.dvrecord.activity.login.VerificationCodeLoginActivity;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.base.net.LoginRequest;
import com.xt.common.lifecycle.SimpleObserver;

final class LoginObserver extends SimpleObserver<LoginRequest> {
    final BaseNewActivity activity;

    LoginObserver(BaseNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoginRequest response) {
        // Failed responses and any other message text do nothing, leaving the user on the current
        // screen; the texts must match exactly.
        if (response.isSucceeded()) {
            String msg = response.getMessage();
            if (TextUtils.equals(msg, "请绑定手机号")) {
                // 跳转到验证码登陆
                VerificationCodeLoginActivity.startForRegister(this.activity, response);
            } else if (TextUtils.equals(msg, "登录成功")) {
                // 跳转到连接DV页面
                ConnectDvrActivity.launchIfNotRunning(this.activity);
                this.activity.finish();
            }
        }
    }
}
