/*
 * A clickable span for the agreement link in the confirm-pay text. A tap asks the activity to open
 * the service agreement page bundled in the app's assets, and the link is drawn in the link colour
 * without an underline.
 */
package com.solmezo.ebank.provicepolice;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ConfirmPayAgreementSpan extends ClickableSpan {

    final ProvinceTrafficConfirmPayActivity activity;
    String label;

    public ConfirmPayAgreementSpan(ProvinceTrafficConfirmPayActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View widget) {
        activity.openProtocol("e钱庄便民缴费客户服务协议",
                "file:///android_asset/ebankserviceagreement.html");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
