/*
 * Shows the bundled license.html asset in a WebView under a top bar titled with the user agreement
 * heading.
 */
package com.minerix.dvrecord.activity.login;

import android.graphics.Color;
import android.webkit.WebView;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.core.util.TopBarHelper;

public class LicenseContentActivity extends BaseNewActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_licensecontent;
  }

  /**
   * Looked up in initView and used in initListener, so initView has to run first.
   */
  private WebView webView;

  @Override
  protected void initView() {
    TopBarHelper.setupTopBar(this, "用户协议");
    webView = findViewById(R.id.licenseContent_wv);
  }

  @Override
  protected void initListener() {
    // JavaScript is enabled before loadUrl, so scripts in the page run when it loads.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.loadUrl("file:///android_asset/license.html");
    // Transparent, so the activity background shows through.
    webView.setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  protected void onInitFinished() {

  }

}
