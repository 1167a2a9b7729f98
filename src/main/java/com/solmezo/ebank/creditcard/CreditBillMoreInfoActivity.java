/*
 * Displays the full details of one credit card statement. The statement is read from GlobalStore
 * under the key "billBean" in onCreate, before initViews reads its fields straight away, so it
 * must have been stored there before this screen starts. The two dates go through
 * StringUtils.formatDate and every amount through AppUtils.formatAmount.
 */
package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.CreditStatement;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.solmezo.ebank.util.AppUtils;

public class CreditBillMoreInfoActivity extends BankBaseActivity {
    private TextView billDateText;
    private TextView returnDeadlineText;
    private TextView previousBillMoneyText;
    private TextView currentBillMoneyText;
    private TextView shouldReturnMoneyText;
    private TextView returnMoneyLowText;
    private TextView previousHasReturnText;
    private TextView recycleInterestText;
    private TextView adjustMoneyText;
    /**
     * Shared statement object; this screen only reads it and never changes it.
     */
    private CreditStatement billBean;

    private void initViews() {
        billDateText = (TextView) findViewById(R.id.bill_date);
        returnDeadlineText = (TextView) findViewById(R.id.return_money_deadline);
        previousBillMoneyText = (TextView) findViewById(R.id.previouse_bill_money);
        currentBillMoneyText = (TextView) findViewById(R.id.current_bill_money);
        shouldReturnMoneyText = (TextView) findViewById(R.id.should_return_money);
        returnMoneyLowText = (TextView) findViewById(R.id.return_money_low);
        previousHasReturnText = (TextView) findViewById(R.id.previous_has_return);
        recycleInterestText = (TextView) findViewById(R.id.recycle_interest);
        adjustMoneyText = (TextView) findViewById(R.id.adjust_money);

        // Nine statement fields are mapped one to one onto the views: the statement and due dates
        // as dates, the seven others as amounts.
        billDateText.setText(StringUtils.formatDate(billBean.stmtDate));
        returnDeadlineText.setText(StringUtils.formatDate(billBean.dueDate));
        previousBillMoneyText.setText(AppUtils.formatAmount(billBean.openAmount));
        currentBillMoneyText.setText(AppUtils.formatAmount(billBean.stmtAmount));
        shouldReturnMoneyText.setText(AppUtils.formatAmount(billBean.stAmount));
        returnMoneyLowText.setText(AppUtils.formatAmount(billBean.minPay));
        previousHasReturnText.setText(AppUtils.formatAmount(billBean.payed));
        recycleInterestText.setText(AppUtils.formatAmount(billBean.creditInst));
        adjustMoneyText.setText(AppUtils.formatAmount(billBean.adjustment));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_bill_more_info);

        registerHeadComponent();
        setHeadTitle("已出账单查询");
        getRightPanel().setVisibility(View.GONE);
        
        // Must be loaded before initViews, which dereferences it immediately.
        billBean = (CreditStatement) GlobalStore.getInstance().get("billBean");

        initViews();
    }
}
