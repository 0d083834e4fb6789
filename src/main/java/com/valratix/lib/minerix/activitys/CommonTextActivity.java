/*
 * Shows the full text of a user agreement or privacy policy, either as plain text or as a web
 * page, driven by a static AgreementPolicyDetailsConfig that must be set through setConfig before
 * the activity starts. onCreate styles the status bar and title bar from that config, sets up the
 * WebView and TextView, then calls loadContent, which picks the entry for the device's country
 * with a "default" fallback. With useWebViewShow the entry is loaded as a URL and
 * CommonWebViewClient recolors the page; otherwise it goes into the TextView and the WebView is
 * hidden. finish and onBackPressed clear the config, so each launch needs a fresh setConfig call,
 * and without a config the styling keeps its defaults and no content is shown.
 */
package com.valratix.lib.minerix.activitys;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valratix.lib.R;
import com.valratix.lib.minerix.bean.AgreementPolicyDetailsConfig;
import com.valratix.lib.minerix.bean.TitleBarView;
import com.valratix.lib.utils.StatusBarUtils;

/**
 * 通用的隐私政策或用户协议详细内容展示用Activity
 * 内容可以来源于string.xml或3rd网页
 * */
public class CommonTextActivity extends AppCompatActivity {
	WebView webView;
	private TextView contentText;
	private View mainContent;
	public static AgreementPolicyDetailsConfig config;
	public static final int titleBarColor = Color.parseColor("#1C8CF2");
	
	private void loadContent() {
		if(config != null && config.languageWithContent != null) {
			// The map is keyed by the locale's country code, not its language code.
			final String lang = getResources().getConfiguration().locale.getCountry();
			// 选取对应的语言内容
			CharSequence langString = config.languageWithContent.get(lang);
			// 若取不到对象语言的，则拿默认内容
			if(langString == null) {
				langString = config.languageWithContent.get("default");
			}
			
			if(langString == null) {
				return;
			}
			
			if(config.useWebViewShow) {
				contentText.setVisibility(View.GONE);
				// The page color is passed as six hex digits: 0xFF333333 gives "ff333333", trimmed
				// to the last six, "333333", which drops the alpha; 0xFF gives "ff", left-padded
				// to "0000ff".
				String colorString = Integer.toHexString(config.contentColor);
				int length = colorString.length();
				if(length > 6) {
					colorString = colorString.substring(length - 6, length);
				}else if(length < 6) {
					for(int i = 0; i < 6 - length; i ++) {
						colorString = "0" + colorString;
					}
				}
				webView.setWebViewClient(new CommonWebViewClient(this, colorString));
				webView.loadUrl(langString.toString());
			}else {
				webView.setVisibility(View.GONE);
				contentText.setText(langString);
			}
		}
	}
	
	public static void setConfig(AgreementPolicyDetailsConfig config) {
		CommonTextActivity.config = config;
	}

	@Override
	public void finish() {
		config = null;
		super.finish();
	}
	
	@Override
	public void onBackPressed() {
		config = null;
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_text);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || (config != null && config.isStatusBarImmerSion)) {
			int statusBarColor = titleBarColor;
			if(config == null) {
				statusBarColor = titleBarColor;
			}else {
				statusBarColor = config.titleBarBgColor;
			}
			StatusBarUtils.setStatusBarColor(this, statusBarColor);
			// An explicit black-text setting takes precedence; otherwise, with dynamic color
			// enabled, the bar color's luminance decides, e.g. 0x1C8CF2 gives R=28, G=140, B=242,
			// about 123, which is below 137, so black text is turned off.
			if(config != null && config.isStatusBarTextBlack != null && config.isStatusBarTextBlack) {
				StatusBarUtils.setStatusBarTextBlack(this, config.isStatusBarTextBlack);
			}else if(config != null && config.enableStatusBarTextColorDynamic) {// isStatusBarTextBlack不为true时根据背景颜色的亮度确定状态栏文字的颜色
				// 计算公式：Y = 0.2126 R + 0.7152 G + 0.0722 B
				double red = statusBarColor >> 16 & 0xFF;
				double green = statusBarColor >> 8 & 0xFF;
				double blue = statusBarColor >> 0 & 0xFF;
				StatusBarUtils.setStatusBarTextBlack(this, (int)(0.2126 * red + 0.7152 * green + 0.0722 * blue) >= 137);
			}
		}
		final TitleBarView titleBar;
		// A titleId of -1 selects the TitleBarView.init overload that takes no id.
		if(config != null && config.titleId != -1) {
			titleBar = TitleBarView.init(this, config.titleId);
		}else {
			titleBar = TitleBarView.init(this);
		}
		if(config != null && !config.enableElevation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			titleBar.bgView.setElevation(0);
			titleBar.bgView.setTranslationZ(0);
		}
		webView = findViewById(R.id.webView);
		contentText = findViewById(R.id.tvContent);
		mainContent = findViewById(R.id.mainContent);
		// Lets the TextView scroll its own text when it is longer than the view.
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		webView.setBackgroundColor(Color.TRANSPARENT);
		final WebSettings settings = webView.getSettings();
		// Cached pages are used while valid; others load from the network.
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 提高网页渲染优先级
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// JavaScript must stay enabled for the javascript: URL that CommonWebViewClient runs to
		// recolor the page text.
		settings.setJavaScriptEnabled(true);
		if(config != null) {
			titleBar.tvTitle.setTextColor(CommonTextActivity.config.titleColor);
			titleBar.ivLeft.setImageResource(CommonTextActivity.config.backImageSrc);
			titleBar.bgView.setBackgroundColor(CommonTextActivity.config.titleBarBgColor);
			contentText.setTextColor(CommonTextActivity.config.contentColor);
			mainContent.setBackgroundColor(CommonTextActivity.config.contentBgColor);
		}
		
		loadContent();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
