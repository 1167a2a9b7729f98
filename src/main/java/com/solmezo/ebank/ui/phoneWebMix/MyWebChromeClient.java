/*
 * Replaces the page's JavaScript alert with a native, non-cancelable AlertDialog showing the
 * message. The script stays blocked until OK confirms the JsResult.
 */
package com.solmezo.ebank.ui.phoneWebMix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		new AlertDialog.Builder(view.getContext()).setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
					// 点击确定回调
				}).setCancelable(false).create().show();
		// Returning true tells WebView that this method handles the alert, so its default dialog
		// is not shown.
		return true;
	}

}
