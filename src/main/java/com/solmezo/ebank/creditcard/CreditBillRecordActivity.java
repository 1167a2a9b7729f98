/*
 * Lists the transactions of one card for one statement month, page by page. cardId and showDate
 * come from the intent; the first request is sent in onCreate, and later pages use the last loaded
 * record as a cursor. Replies under action 100001 are appended to the adapter, and the total shown
 * comes from the "sumMoney" extra.
 */
package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.CreditTransaction;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.RecordsResponse;
import com.bravobex.studio.module.StringUtils;
import com.solmezo.ebank.ui.adapter.CreditBillRecordAdapter;
import com.network.http.response.BaseResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class CreditBillRecordActivity extends BankBaseActivity {
    private TextView sumText;
    private TextView moneyText;
    private ListView recordList;
    /**
     * Shared with the item-click and scroll listeners; its isEnabled flag is set from each reply.
     */
    CreditBillRecordAdapter adapter;

    /**
     * Starts true and becomes false after the first reply that reports more pages; it is never set
     * back.
     */
    private boolean isFirstPage = true;
    private String cardId;
    /**
     * Arrives as "yyyy-MM" and is rewritten in place to "yyMM" on the first query.
     */
    private String showDate;

    private View footView;

    private void initViews() {
        sumText = (TextView) findViewById(R.id.sum);
        moneyText = (TextView) findViewById(R.id.money);
        recordList = (ListView) findViewById(R.id.list);
        footView = inflate(R.layout.list_foot_more);

        recordList.setOnItemClickListener(new BillRecordItemClickListener(this));
        recordList.setOnScrollListener(new BillRecordScrollLoadListener(this));

        adapter = new CreditBillRecordAdapter(this);

        recordList.setAdapter(adapter);
    }

    /**
     * The total is the sumMoney extra from the intent, not a sum of the records; when the list is
     * null a zero total is shown.
     */
    private void showSummary(ArrayList data) {
        String sumMoney = getIntent().getStringExtra("sumMoney");

        if (data != null) {
            sumText.setText("合计金额");
            moneyText.setText("¥" + sumMoney);
        } else {
            sumText.setText("合计金额");
            moneyText.setText("¥0.00元");
        }
    }

    final void queryRecords() {
        // "2014-03" becomes "14" + "03" = "1403"; because the result has length 4, later page
        // requests skip this step and keep "1403".
        if (showDate.length() > 4) {/* 2014-03 */
            showDate = new StringBuilder(showDate.substring(2, 4)).append(
                    showDate.substring(5, 7)).toString();
        }
        try {
            JSONObject req = new JSONObject();
            req.put("TRXTYPE", "1006");
            req.put("SOURCE", "IB");
            req.put("CARDNBR", this.cardId);
            req.put("TRAN_YM", showDate);
            req.put("OPTION", "L");

            // The first page sends empty cursor fields; later pages send RTN_IND "1" plus the
            // dates, time and number of the last record in the adapter.
            if (isFirstPage) {
                req.put("RTN_IND", "");
                req.put("VAL_DATE", "");
                req.put("PUR_DATE", "");
                req.put("PUR_TIME", "");
                req.put("TRANNO", "");
            } else {
                // continue after the last loaded record
                CreditTransaction 
                        p = (CreditTransaction) adapter.getItem(adapter
                        .getCount() - 1);

                req.put("RTN_IND", "1");
                req.put("VAL_DATE", p.valDate);
                req.put("PUR_DATE", p.purDate);
                req.put("PUR_TIME", p.purTime);
                req.put("TRANNO", p.tranNo);
            }

            req.put("PIN_FLAG", "0");
            req.put("PIN", "");

            BankClient.getInstance().creditNoBillSelect(req.toString(), true,
                    this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_bill_record);

        registerHeadComponent();
        setHeadTitle("已出账单查询");
        getRightPanel().setVisibility(View.GONE);

        cardId = getIntent().getStringExtra("cardId");
        showDate = getIntent().getStringExtra("showDate");

        // The first-page request does not read the adapter, so it can go out before initViews
        // creates it.
        queryRecords();
        initViews();
    }

    @Override
    protected void onNetworkAction(int actionCode, BaseResponse response) {
        if (actionCode == 100001) {
            RecordsResponse resp = (RecordsResponse) response;

            if (resp.getStatus() == 1) {
                String pageNum = StringUtils.isEmpty(resp.summary.rtnInd) ? "0"
                        : resp.summary.rtnInd;

                // An empty or "0" RTN_IND means no further pages. Any other value switches later
                // requests to cursor mode and sets adapter.isEnabled to false.
                if (pageNum.equals("0")) {
                    adapter.isEnabled = true;
                } else {
                    isFirstPage = false;
                    adapter.isEnabled = false;
                }

                adapter.addAll(resp.records);
                // showSummary is given only this page's records, but shows the same total from the
                // intent each time.
                showSummary(resp.records);
            } else {
                showAlertDialog(resp.getMessage());
            }
        }
    }
}
