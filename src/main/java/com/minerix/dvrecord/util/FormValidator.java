/*
 * Checks login form fields after trimming their text, showing a short toast for the first problem
 * found and returning false, or returning true when the field passes.
 */
package com.minerix.dvrecord.util;

import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;

public final class FormValidator {
    public static boolean validatePhone(EditText phoneInput) {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }

        // The number format rules live in PhoneUtil.isMobileNumber.
        if (!PhoneUtil.isMobileNumber(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return false;
        }

        return true;
    }

    public static boolean validatePassword(EditText passwordInput) {
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return false;
        }

        // Accepted length is 6 to 32 characters inclusive after trimming; for example "  abc12 "
        // trims to five characters and is rejected as too short.
        if (password.length() < 6) {
            ToastUtils.showShort("输入密码长度过短");
            return false;
        }

        if (password.length() > 32) {
            ToastUtils.showShort("输入密码长度过长");
            return false;
        }

        return true;
    }

    public static boolean validateVerificationCode(EditText codeInput) {
        String code = codeInput.getText().toString().trim();
        // Only emptiness is checked; any non-blank code passes.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }

        return true;
    }
}
