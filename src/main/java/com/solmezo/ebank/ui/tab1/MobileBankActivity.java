/*
 * Opens the mobile banking screen: sets its layout and head title, hides the head's right panel,
 * then runs initViews.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class MobileBankActivity extends BankBaseActivity {

    private void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_mobile_bank);
        registerHeadComponent();
        setHeadTitle("手机银行");
        getRightPanel().setVisibility(View.GONE);

        initViews();
    }

}
