/*
 * Shows the page named by the "url" intent extra in a WebView, under the "title" extra as heading.
 * JavaScript is on and a ProtocolsActivityHolder is exposed to pages as "demo"; caching and saved
 * form data and passwords are turned off.
 */
package com.solmezo.ebank.ui.screen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class ProtocolsActivity extends BankBaseActivity {

	private WebView webView;
	private String url = "";
	private Handler handler = new Handler();

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void initWebView() {
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new ProtocolsWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		settings.setJavaScriptEnabled(true);
		settings.setNeedInitialFocus(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.addJavascriptInterface(new ProtocolsActivityHolder(this), "demo");
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.screen_webview_url);
		String title = getIntent().getStringExtra("title");
		// url must be read before initWebView, which loads whatever the field holds at that
		// moment.
		url = getIntent().getStringExtra("url");
		registerHeadComponent();
		setHeadTitle(title);
		getRightPanel().setVisibility(View.GONE);
		initWebView();
	}
}
