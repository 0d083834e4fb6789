package com.valratix.lib.callback;

/**
 * Callback for a link tapped in the dialog text. Returning true skips the default opening of a
 * details page.
 */
public interface LinkClickListener {
	/**
	 * 用户点击了链接
	 * @param linkType 链接的类型；userAgreement:用户协议；privacyPolicy:隐私政策；其它取决于您自定义的类型，参阅{@link PolicyDialogFactory#createPolicyDialog(Activity, AgreementPolicyDetailsConfig, AgreementPolicyDetailsConfig)}
	 * @return false：继续后续逻辑处理（若链接类型是用户协议或隐私政策，那么将启动相应的内容详情Activity）；true：不再继续后续逻辑，需自定义点击后的逻辑处理
	 */
    boolean onLinkClick(String linkType);
}
