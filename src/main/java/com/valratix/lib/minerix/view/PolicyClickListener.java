/*
 * Handles taps on the agreement and policy buttons of a PolicyView. It picks the matching config
 * by view id and registers it with PolicyDialogFactory under its target activity class. It then
 * asks the view to start that activity. Taps on any other view id do nothing.
 */
package com.valratix.lib.minerix.view;

import android.app.Activity;
import android.view.View;

import com.valratix.lib.R;
import com.valratix.lib.policy.PolicyDialogFactory;
import com.valratix.lib.minerix.bean.AgreementPolicyDetailsConfig;

class PolicyClickListener implements View.OnClickListener {
    final PolicyView policyView;
    PolicyClickListener(PolicyView policyView){
        this.policyView = policyView;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        AgreementPolicyDetailsConfig config = null;
        if (viewId == R.id.btnUseAgreement){
            config = policyView.userAgreementConfig;
        }else if (viewId == R.id.btnPolicy){
            config = policyView.policyConfig;
        }
        // Also returns when the owning view's config was replaced with null through a setter.
        if (config == null) return;
        Class<? extends Activity> clazz = config.detailsActivity;
        // A config without detailsActivity opens nothing. The config is registered under that
        // class before it is started.
        if (clazz == null) return;
        PolicyDialogFactory.injectConfig(clazz, config);
        policyView.openDetails(clazz);
    }
}
