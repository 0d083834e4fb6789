package com.valratix.lib.minerix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratix.lib.R;
import com.valratix.lib.minerix.bean.AgreementPolicyDetailsConfig;

import java.util.Locale;

public class PolicyView extends LinearLayout {
    public TextView useAgreementText;
    public TextView policyText;
    public TextView splitLineView;
    public TextView copyRightText;

    /**
     * Package-private so PolicyClickListener in this package can read the current config when a
     * tap arrives.
     */
    AgreementPolicyDetailsConfig userAgreementConfig = AgreementPolicyDetailsConfig.getDefaultUserAgreementConfig();
    AgreementPolicyDetailsConfig policyConfig = AgreementPolicyDetailsConfig.getDefaultPolicyConfig();

    /**
     * Field initializers run after super(...) and before initView in each constructor, so the
     * listener already exists when initView attaches it.
     */
    private View.OnClickListener clickListener = new PolicyClickListener(this);

    public PolicyView(Context context) {
        super(context);
        initView(context, null, -1, -1);
    }

    public void setPolicyConfig(AgreementPolicyDetailsConfig policyConfig) {
        this.policyConfig = policyConfig;
    }

    public void setUserAgreementConfig(AgreementPolicyDetailsConfig userAgreementConfig) {
        this.userAgreementConfig = userAgreementConfig;
    }

    final void openDetails(Class<? extends Activity> clazz){
        if (clazz == null) return;
        Context context = getContext();
        // The intent carries no extras; the config reaches the target only through the
        // PolicyDialogFactory.injectConfig call made just before this.
        context.startActivity(new Intent(context, clazz));
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent the attach flag has no effect, so inflate returns the layout's own
        // root, which is then added by hand as this view's child.
        View content = inflater.inflate(R.layout.layout_policy_copyright, null, true);
        addView(content);
        setGravity(Gravity.CENTER);
        // findViewById searches the child added above, so these lookups must come after addView.
        useAgreementText = findViewById(R.id.btnUseAgreement);
        policyText = findViewById(R.id.btnPolicy);
        splitLineView = findViewById(R.id.splitLine);
        copyRightText = findViewById(R.id.tvCopyRight);

        useAgreementText.setOnClickListener(clickListener);
        policyText.setOnClickListener(clickListener);

        // Compares only country codes: a device country of CN gets 13dp link text and any other
        // country gets 11dp, so a zh-TW locale gets 11dp.
        if (Locale.SIMPLIFIED_CHINESE.getCountry().equals(getResources().getConfiguration().locale.getCountry())) {
            useAgreementText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            policyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else {
            useAgreementText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            policyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
    }

    public PolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView receives attrs and the style ids but reads none of them; the look comes only
        // from the inflated layout.
        initView(context, attrs, -1, -1);
    }

    public PolicyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, -1);
    }

    public PolicyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }
}
