/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript enabled, under the
 * title from the "title" extra. Navigation goes through a ProtocolWebViewClient. Scripts on the
 * page can reach an ActivityHolder exposed under the name "demo".
 */
package com.solmezo.ebank.watercoal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class PaymentProtocolsActivity extends BankBaseActivity {
    private Handler handler = new Handler();
    private WebView webView;
    private String url = "";

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        this.webView = (WebView) findViewById(R.id.web_view);
        this.webView.setWebViewClient(new ProtocolWebViewClient(this));
        WebSettings webSSetting = this.webView.getSettings();
        webSSetting.setLoadWithOverviewMode(true);
        // Form data and passwords typed into the page are not stored by the WebView.
        webSSetting.setSaveFormData(false);
        webSSetting.setSavePassword(false);
        webSSetting.setJavaScriptEnabled(true);
        webSSetting.setNeedInitialFocus(false);
        webSSetting.setCacheMode(2);
        this.webView.addJavascriptInterface(new ActivityHolder(this), "demo");
        // Loads whatever url onCreate read, so url must be set before this method is called.
        this.webView.loadUrl(this.url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_webview_url);
        String title = getIntent().getStringExtra("title");
        // Read before initWebView because that method loads it right away; a missing extra leaves
        // url null.
        this.url = getIntent().getStringExtra("url");
        registerHeadComponent();
        setHeadTitle(title);
        getRightPanel().setVisibility(8);
        initWebView();
    }
}
