package com.valratix.lib.callback;

import android.app.Dialog;
import android.view.View;

/**
 * Callback for a policy dialog button. Returning true replaces the built-in handling for that
 * click.
 */
public interface DialogClickListener {
	/**
	 * 对话框点击事件的回调
	 * @param v 点击的View
	 * @param dialog 点击的对话框
	 * @return 是否拦截处理，若返回true，则不再继续调用隐私政策弹出对话框中的其他点击事件，即需自定义点击后的动作
	 */
	boolean onDialogClick(View v, Dialog dialog);
}
