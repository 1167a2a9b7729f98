/*
 * Opens the order detail screen: sets its layout and head title, hides the head's right panel,
 * then runs initViews.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class OrderDetailActivity extends BankBaseActivity {

    private void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_order_detail);
        registerHeadComponent();
        setHeadTitle("订单详情");
        getRightPanel().setVisibility(View.GONE);

        initViews();
    }

}
