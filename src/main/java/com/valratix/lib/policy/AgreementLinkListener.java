/*
 * Handles taps on links in the policy dialog: the caller's delegate runs first, and only when it
 * is absent or returns false does a tap on "userAgreement" or "privacyPolicy" open that config's
 * details activity. Any other link type, a missing config or a missing detailsActivity leads to no
 * further action, and the result is false in every case.
 */
package com.valratix.lib.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valratix.lib.callback.LinkClickListener;
import com.valratix.lib.minerix.bean.AgreementPolicyDetailsConfig;

final class AgreementLinkListener implements LinkClickListener {
	final LinkClickListener delegate;
	final AgreementPolicyDetailsConfig userAgreementConfig, privacyPolicyConfig;
	final Context context;

	AgreementLinkListener(LinkClickListener delegate, AgreementPolicyDetailsConfig userAgreementConfig, AgreementPolicyDetailsConfig privacyPolicyConfig, Context context) {
		this.delegate = delegate;
		this.userAgreementConfig = userAgreementConfig;
		this.privacyPolicyConfig = privacyPolicyConfig;
		this.context = context;
	}

	@Override
	public boolean onLinkClick(String linkType) {
		if(delegate == null || !delegate.onLinkClick(linkType)) {
			AgreementPolicyDetailsConfig config = null;
			if("userAgreement".equals(linkType)) {
				config = userAgreementConfig;
			} else if("privacyPolicy".equals(linkType)) {
				config = privacyPolicyConfig;
			}
			if(config == null) {
				return false;
			}

			if(config != null) {
				final Class<? extends Activity> detailsActivity = config.detailsActivity;
				if(detailsActivity != null) {
					// The config is pushed into the activity's static setConfig before it starts,
					// so it is already in place when onCreate reads it.
					PolicyDialogFactory.injectConfig(detailsActivity, config);
					context.startActivity(new Intent(context, config.detailsActivity));
				}
			}
		}
		return false;
	}
}
