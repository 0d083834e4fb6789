/*
 * Help screen whose one button opens the system Wi-Fi settings through WifiSettingsClickListener,
 * so the user can switch networks by hand.
 */
package com.minerix.dvrecord.activity.dvr;

import android.view.View;
import android.widget.TextView;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.core.util.TopBarHelper;

@Deprecated
public class ConnectionHelpActivity extends BaseNewActivity {
    View.OnClickListener clickListener = new WifiSettingsClickListener(this);
    View helpButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection_help_activity;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        TopBarHelper.setupTopBar(this, "连接帮助");
        TextView textView = findViewById(R.id.textView4);
        this.helpButton = findViewById(R.id.btn);
        // The listener compares the clicked view with the helpButton field, so the field must be
        // assigned before the listener is attached.
        this.helpButton.setOnClickListener(this.clickListener);
    }
}
