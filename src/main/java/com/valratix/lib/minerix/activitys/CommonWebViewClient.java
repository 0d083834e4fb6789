/*
 * Keeps link navigation inside the activity's WebView and, after each page load, runs a script
 * that sets the body text color to the six-digit hex string prepared by
 * CommonTextActivity.loadContent.
 */
package com.valratix.lib.minerix.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommonWebViewClient extends WebViewClient {
	final CommonTextActivity activity;
	final String colorHex;
	CommonWebViewClient(CommonTextActivity activity, final String colorHex) {
		super();
		this.activity = activity;
		this.colorHex = colorHex;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.webView.loadUrl("javascript:function getSub(){document.getElementsByTagName('body')[0].style.color='#"+ colorHex + "'};getSub();");// 修改网页内容文本的颜色
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
