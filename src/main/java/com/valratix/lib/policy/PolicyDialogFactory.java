/*
 * Builds the privacy policy dialog and wires its callbacks, wrapping each of the caller's left,
 * right and link listeners so that the library's own behavior runs unless the caller's listener
 * returns true. The left button becomes DisagreeClickListener, which stores refusal and closes the
 * app, and the right becomes AgreeClickListener, which stores acceptance. Link taps go through
 * AgreementLinkListener, which uses injectConfig to hand a details config to the activity it
 * starts. The stored acceptance flag is read at build time and passed on to
 * DialogFactory.createDialog, and the resulting dialog ignores back presses and outside taps.
 */
package com.valratix.lib.policy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.valratix.lib.dialog.PolicyDialog;
import com.valratix.lib.callback.DialogClickListener;
import com.valratix.lib.callback.LinkClickListener;
import com.valratix.lib.minerix.bean.AgreementPolicyDetailsConfig;
import com.valratix.lib.minerix.bean.PolicyDialogConfig;
import com.valratix.lib.utils.DialogFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 隐私政策对话框工厂类
 */
public class PolicyDialogFactory {
	/**
	 * @param activity            启动本对话框的Activity
	 * @param userAgreementConfig 用户协议配置对象
	 * @param privacyPolicyConfig 隐私政策配置对象
	 */
	public static PolicyDialog createPolicyDialog(Activity activity, AgreementPolicyDetailsConfig userAgreementConfig,
												  AgreementPolicyDetailsConfig privacyPolicyConfig) {
		// PolicyDialogConfig.getDefaultConfig supplies the listeners and string resource IDs.
		return createPolicyDialogFromConfig(activity, PolicyDialogConfig.getDefaultConfig(), userAgreementConfig, privacyPolicyConfig);
	}

	/**
	 * 根据自定义配置创建对话框
	 *
	 * @param activity            启动本对话框的Activity
	 * @param config              自定义配置对象
	 * @param userAgreementConfig 用户协议配置对象
	 * @param privacyPolicyConfig 隐私政策配置对象
	 * @return 配置为null时返回null
	 */
	public static PolicyDialog createPolicyDialogFromConfig(Activity activity, PolicyDialogConfig config,
															AgreementPolicyDetailsConfig userAgreementConfig, AgreementPolicyDetailsConfig privacyPolicyConfig) {
		if(config == null) {
			return null;
		}
		return createPolicyDialogFromListeners(activity, config.mContentOnSpanClickListenter, config.leftBtnClickListenter, config.rightBtnClickListenter,
				userAgreementConfig, privacyPolicyConfig,
				config.titleStrId, config.contentStrId, config.leftStrId, config.rightStrId);
	}

	private static PolicyDialog createPolicyDialogFromListeners(Activity activity,
																LinkClickListener linkClickListener, DialogClickListener leftBtnClickListener, DialogClickListener rightBtnClickListener,
																AgreementPolicyDetailsConfig userAgreementConfig, AgreementPolicyDetailsConfig privacyPolicyConfig,
																int titleStrId, int contentStrId, int leftStrId, int rightStrId) {
		{
			return buildPolicyDialog(activity, leftBtnClickListener, rightBtnClickListener,
					wrapLinkListener(activity, linkClickListener, userAgreementConfig, privacyPolicyConfig),
					titleStrId, contentStrId, leftStrId, rightStrId);
		}
	}

	/**
	 * 包装链接点击事件回调接口
	 *
	 * @param context                      用于启动内容详情Activity的Context
	 * @param linkClickListener            隐私政策和用户协议控件中展示链接处点击的回调接口
	 * @param userAgreementConfig          用户协议配置对象
	 * @param privacyPolicyConfig          隐私政策配置对象
	 */
	public static LinkClickListener wrapLinkListener(Context context, LinkClickListener linkClickListener,
													 AgreementPolicyDetailsConfig userAgreementConfig, AgreementPolicyDetailsConfig privacyPolicyConfig) {
		return new AgreementLinkListener(linkClickListener, userAgreementConfig, privacyPolicyConfig, context);
	}

	/**
	 * 注入配置对象，通过反射调用详情Activity的静态方法setConfig
	 *
	 * @param clazz  内容详情Activity的Class
	 * @param config 要注入的配置对象
	 */
	public static void injectConfig(Class<? extends Activity> clazz, AgreementPolicyDetailsConfig config) {
		if(clazz == null) {
			return;
		}
		try {
			// getDeclaredMethod only finds a setConfig declared on clazz itself, not one inherited
			// from a superclass, and invoking with a null receiver requires that method to be
			// static.
			final Method method = clazz.getDeclaredMethod("setConfig", AgreementPolicyDetailsConfig.class);
			if(method == null) {
				return;
			}
			method.setAccessible(true);
			method.invoke(null, new Object[] { config });
		} catch(NoSuchMethodException e) {
			e.printStackTrace();
		} catch(IllegalAccessException e) {
			e.printStackTrace();
		} catch(InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	private static PolicyDialog buildPolicyDialog(Activity activity, DialogClickListener leftBtnClickListener, DialogClickListener rightBtnClickListener,
												  LinkClickListener linkClickListener, int titleStrId, int contentStrId, int leftStrId, int rightStrId) {
		final SharedPreferences preferences = activity.getSharedPreferences("", Context.MODE_PRIVATE);
		// A missing key reads as false, so a user who has never tapped either button counts as not
		// agreed; createDialog receives the inverted value.
		final boolean isArgee = preferences.getBoolean("isArgee", false);
		// 构造对话框
		final PolicyDialog dialog = DialogFactory.createDialog(activity, new DisagreeClickListener(preferences, leftBtnClickListener, activity),
				new AgreeClickListener(preferences, rightBtnClickListener),
				linkClickListener, titleStrId, leftStrId, rightStrId, contentStrId, !isArgee);
		// With both outside taps and back presses ignored, the user can close the dialog only
		// through its buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		return dialog;
	}
}
