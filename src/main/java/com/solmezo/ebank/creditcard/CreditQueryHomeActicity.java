/*
 * Credit card query home screen. It sets up the header with the right-side panel hidden, then
 * gives each of three layout rows its own click listener, each built with this activity.
 */
package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 
 * Description: 信用卡查询首页:包括综合查询、账单查询、未出账单查询
 */
public class CreditQueryHomeActicity extends BankBaseActivity {

    /**
     * The three view ids must exist in the screen_credit_home_query layout, so setContentView in
     * onCreate has to run before this method.
     */
    private void bindListeners() {
        RelativeLayout comprehensiveQuery = (RelativeLayout) findViewById(R.id.comprehensive_query);
        comprehensiveQuery.setOnClickListener(new QueryHomeComprehensiveClickListener(this));
        RelativeLayout billQueryView = (RelativeLayout) findViewById(R.id.bill_query);
        billQueryView.setOnClickListener(new QueryHomeBillClickListener(this));
        
        RelativeLayout noBillQueryView = (RelativeLayout) findViewById(R.id.no_bill_query);
        noBillQueryView.setOnClickListener(new QueryHomeNoBillClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_home_query);

        registerHeadComponent();
        setHeadTitle("信用卡查询");
        getRightPanel().setVisibility(View.GONE);

        bindListeners();

    }
}
