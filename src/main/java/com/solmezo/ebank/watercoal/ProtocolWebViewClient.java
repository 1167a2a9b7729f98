/*
 * WebViewClient for the agreement pages of PaymentProtocolsActivity. It keeps every link inside
 * the same WebView, cancels loads with certificate errors, reports load errors through a toast and
 * calls the page's init() script once loading ends.
 */
package com.solmezo.ebank.watercoal;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient {

	final PaymentProtocolsActivity activity;

	ProtocolWebViewClient(PaymentProtocolsActivity inst) {
		activity = inst;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the URL here stops the system from handing the link to
		// another app.
		view.loadUrl(url);
		return true;
	}

	// 证书校验失败时取消加载
	public void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	public void onReceivedError(WebView view, int err, String desc,
			String url) {
		activity.showToast("failingUrl=" + url);
	}

	public void onPageStarted(WebView view, String url, Bitmap icon) {
		super.onPageStarted(view, url, icon);
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Runs after super once the page has finished loading; init() is a function the loaded
		// page is expected to define.
		view.loadUrl("javascript:init();");
		view.requestFocus();
	}
}
