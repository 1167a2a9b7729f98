/*
 * Click handler that opens the product announcement page for the current product, choosing a
 * bundled asset file by a keyword in the product name.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class LotusFinanceAnnouncementListener implements View.OnClickListener {
    final CLotusFinanceActivity activity;

    LotusFinanceAnnouncementListener(CLotusFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The checks run in order: a name containing "长鑫" gets the changxing file, and every other
        // name, with or without "长盈", gets the changying file.
        if (this.activity.product.productName.contains("长鑫"))
          this.activity.openProtocol("产品公告", "file:///android_asset/changxing/changxingAnnounce.html");
        else if (this.activity.product.productName.contains("长盈"))
          this.activity.openProtocol("产品公告", "file:///android_asset/changying/changyingAnnounce.html");
        else
            this.activity.openProtocol("产品公告", "file:///android_asset/changying/changyingAnnounce.html");
    }
}
