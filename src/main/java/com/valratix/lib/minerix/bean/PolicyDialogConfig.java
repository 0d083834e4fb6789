/*
 * Bundles the string resource ids and the click listeners for a policy consent dialog. The ids
 * start at library defaults and the listeners start null. getDefaultConfig returns a fresh
 * instance on each call, so a caller can change it without affecting others.
 */
package com.valratix.lib.minerix.bean;

import com.valratix.lib.R;
import com.valratix.lib.callback.DialogClickListener;
import com.valratix.lib.callback.LinkClickListener;

public class PolicyDialogConfig {

    public int titleStrId = R.string.strPolicyTitle;

    public int contentStrId = R.string.strPolicyContent;

    public int leftStrId = R.string.strPolicyUnAgree;

    public int rightStrId = R.string.strPolicyAgree;

    /**
     * 左侧按钮的点击事件监听
     */
    public DialogClickListener leftBtnClickListenter;
    /**
     * 右侧按钮的点击事件监听
     */
    public DialogClickListener rightBtnClickListenter;

    /**
     * 对话框中内容里面用户协议与Policy的点击事件监听器
     */
    public LinkClickListener mContentOnSpanClickListenter;

    public static PolicyDialogConfig getDefaultConfig(){
        return new PolicyDialogConfig();
    }

}
