/*
 * Shows one credit card transaction that is not yet on a bill, as a read-only detail screen.
 * onCreate reads the record from GlobalStore under "noBillRecordBean". bindViews then finds the
 * views and fills them from that record, so it must run after the record is set.
 */
package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.TransactionRecord4;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

/**
 * 
 * Description: 未出账单查询 详细页面
 */
public class CreditNoBillQueryDetailActivity extends BankBaseActivity {

    private TextView inAccountDateView;
    private TextView consumeDateView;
    private TextView consumeTimeView;
    private TextView tradeWaterView;
    private TextView tradeTypeView;
    private TextView tradeMoneyView;
    private TextView tradeDescView;

    private TransactionRecord4 noBillRecord;

    private void bindViews() {
        inAccountDateView = (TextView) findViewById(R.id.in_account_date);
        consumeDateView = (TextView) findViewById(R.id.consume_date);
        consumeTimeView = (TextView) findViewById(R.id.consume_time);
        tradeWaterView = (TextView) findViewById(R.id.trade_water);
        tradeTypeView = (TextView) findViewById(R.id.trade_type);
        tradeMoneyView = (TextView) findViewById(R.id.trade_money);
        tradeDescView = (TextView) findViewById(R.id.trade_desc);

        inAccountDateView.setText(StringUtils.formatDate(noBillRecord.valueDate));
        consumeDateView.setText(StringUtils.formatDate(noBillRecord.purchaseDate));
        String time;
        // A time longer than four characters is cut to its first four, and the cut value is
        // written back into the shared record, so the stored object changes too. For example,
        // "143025" becomes "1430" and shows as 14:30. The display line needs at least four
        // characters for its substrings.
        if (noBillRecord.purchaseTime.length() > 4){
            time = noBillRecord.purchaseTime.substring(0, 4);
            noBillRecord.purchaseTime = time;
        }else {
            time = noBillRecord.purchaseTime;
        }
        consumeTimeView.setText(time.substring(0, 2) + ":" + time.substring(2, 4));
        tradeWaterView.setText(noBillRecord.transactionNo);
        tradeTypeView.setText(noBillRecord.transactionType);

        // Only a "-" flag is shown, as a prefix to the formatted amount; any other flag value
        // leaves the amount unsigned.
        if ("-".equals(noBillRecord.amountFlag)){
            tradeMoneyView.setText(noBillRecord.amountFlag + AppUtils.formatAmount(noBillRecord.amount));
        } else {
            tradeMoneyView.setText(AppUtils.formatAmount(noBillRecord.amount));
        }
        tradeDescView.setText(noBillRecord.description.trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_no_bill_query_detail);
        registerHeadComponent();
        setHeadTitle("未出账单查询");
        getRightPanel().setVisibility(View.GONE);
        
        // The value under this key must be a non-null TransactionRecord4, or the cast or bindViews
        // fails.
        noBillRecord = (TransactionRecord4)GlobalStore.getInstance().get("noBillRecordBean");
        bindViews();
        
    }
}
