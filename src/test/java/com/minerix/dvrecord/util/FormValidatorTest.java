/*
 * Puts texts into EditText fields and checks FormValidator's phone, password and code rules. check
 * turns each result into "ok" or the toast the validator showed.
 */
package com.minerix.dvrecord.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.minerix.dvrecord.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {
    static EditText field(String text) {
        EditText e = new EditText(ApplicationProvider.getApplicationContext());
        e.setText(text);
        return e;
    }

    /** Passes, or fails with the toast it shows. */
    static String check(boolean ok) {
        // The text comes from AppHost.toast().
        return ok ? "ok" : AppHost.toast();
    }

    @Test
    public void phoneMustBeAnElevenDigitMobileNumber() {
        // Blank, 10 digits, an 11-digit number starting with 2, and a padded 11-digit number
        // starting with 1. Together they cover the empty, length, prefix and trimming rules.
        assertEquals("请输入手机号码", check(FormValidator.validatePhone(field("   "))));
        assertEquals("请输入正确的手机号码", check(FormValidator.validatePhone(field("1380000000"))));
        assertEquals("请输入正确的手机号码", check(FormValidator.validatePhone(field("23800000000"))));
        assertEquals("ok", check(FormValidator.validatePhone(field(" 13800000000 "))));
    }

    @Test
    public void passwordIsTrimmedAndMustHave6To32Characters() {
        assertEquals("请输入密码", check(FormValidator.validatePassword(field(" "))));
        // " 12345 " trims to five characters, one below the minimum.
        assertEquals("输入密码长度过短", check(FormValidator.validatePassword(field(" 12345 "))));
        assertTrue(FormValidator.validatePassword(field("123456")));
        // Exactly 32 characters passes, and the 33-character text that follows fails.
        assertTrue(FormValidator.validatePassword(field("12345678901234567890123456789012")));
        assertEquals("输入密码长度过长", check(FormValidator.validatePassword(field("123456789012345678901234567890123"))));
    }

    @Test
    public void codeMustNotBeEmpty() {
        assertEquals("请输入验证码", check(FormValidator.validateVerificationCode(field(" "))));
        // Any non-blank code passes. No length or digit rule is checked here.
        assertTrue(FormValidator.validateVerificationCode(field("123456")));
    }
}
