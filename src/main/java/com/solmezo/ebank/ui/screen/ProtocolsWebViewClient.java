/*
 * WebView client for the protocol pages. It keeps link navigation inside the same WebView and
 * calls the page's init() script after each page finishes. It shows load errors as a toast through
 * the activity and cancels loads that hit certificate errors.
 */
package com.solmezo.ebank.ui.screen;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProtocolsWebViewClient extends WebViewClient {

    ProtocolsWebViewClient(ProtocolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation in this WebView instead of
        // passing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //  注入JS方法init
        view.loadUrl("javascript:init();");
        view.requestFocus();
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showToast("failingUrl=" + failingUrl);
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
        handler.cancel();
    }

    final ProtocolsActivity activity;
}
