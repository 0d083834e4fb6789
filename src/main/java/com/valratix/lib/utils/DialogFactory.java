/*
 * Builds a PolicyDialog for an Activity with the given listeners and string resource ids, shows it
 * if asked, and returns it. The listeners are attached first. The title, button and content texts
 * are set after the optional show call, so a dialog that is shown gets its texts while already on
 * screen.
 */
package com.valratix.lib.utils;

import android.app.Activity;

import com.valratix.lib.callback.DialogClickListener;
import com.valratix.lib.callback.LinkClickListener;
import com.valratix.lib.dialog.PolicyDialog;

public class DialogFactory {
    /**
     * 弹出框
     * @param activity 上下文对象
     * @param leftBtnClickListener 点击事件监听
     * @return dialog
     */
    public static PolicyDialog createDialog(Activity activity,
                                             DialogClickListener leftBtnClickListener,
                                            DialogClickListener rightBtnClickListener,
                                                    LinkClickListener linkClickListener,
                                                    int titleStrId, int leftStrId, int rightStrId, int contentStrId, boolean isShow) {
        // Content is made clickable so span clicks reach linkClickListener.
        PolicyDialog policyDialog =  new PolicyDialog(activity);
        //1、设置成员变量表示数据
        policyDialog.setContentClickable(true);

        policyDialog.setContentSpanClickListener(linkClickListener);
        policyDialog.setRightBtnClickListener(rightBtnClickListener);
        policyDialog.setLeftBtnClickListener(leftBtnClickListener);


        //2、展示弹出
        if (isShow) {
            // When isShow is false the caller must show the returned dialog; its texts are already
            // in place by then.
            policyDialog.show();
        }

        policyDialog.setTitle(titleStrId);
        policyDialog.setLeftText(leftStrId);
        policyDialog.setRightText(rightStrId);
        policyDialog.setContentText(contentStrId);
        return policyDialog;
    }
}
