/*
 * Lists a card's not-yet-billed transactions, one page per request. The card comes from the
 * account info or from GlobalStore under "cardBean", chosen by the "flag" extra, or from a later
 * pick returned with result code 301. Each choice sets cardNo and calls queryBills. Replies under
 * action 100006 are appended to billAdapter. firstPage and the adapter's last row together decide
 * whether the next request starts fresh or continues after that row. queryBills is
 * package-visible, so the list's listeners in the package can request further pages.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.TransactionRecord4;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.HeaderRecordsResponse;
import com.solmezo.ebank.ui.adapter.BillRecordAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class CreditNoBillQueryActivity extends BankBaseActivity {
    private BankCard card;
    private TextView cardNoView;
    private TextView noBillInfoView;
    private TextView noBillAmountView;
    private ListView billList;
    private BankCard cardBean;
    private CSApplication app;
    private SharedPreferences preferences;
    private String cardNo;
    /**
     * Holds only the size of the latest page, not a running total.
     */
    private int itemCount;
    /**
     * Starts true and is reset to true when a new card is picked. It turns false once a reply
     * carries a returnIndicator other than "0", after which queryBills sends continuation fields.
     */
    private boolean firstPage = true;// 是否第一次查询
    private boolean useStoredCard = true;
    BillRecordAdapter billAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_nobill_query);
        registerHeadComponent();
        setHeadTitle("未出账单查询");
        getRightPanel().setVisibility(View.GONE);
        app = (CSApplication) getApplication();
        preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
        useStoredCard = getIntent().getBooleanExtra("flag", true);
        initViews();
    }

    private void initViews() {
        cardNoView = (TextView) findViewById(R.id.card_no);
        noBillInfoView = (TextView) findViewById(R.id.no_bill_info);
        noBillAmountView = (TextView) findViewById(R.id.no_bill_amount);
        billList = (ListView) findViewById(R.id.list);
        billList.setOnItemClickListener(new NoBillQueryItemClickListener(this));
        billList.setOnScrollListener(new NoBillQueryScrollListener(this));
        billAdapter = new BillRecordAdapter(this);
        billList.setAdapter(billAdapter);

        // 卡选择框点击事件
        LinearLayout selectCardLayout = (LinearLayout) findViewById(R.id.select_card);
        selectCardLayout.setOnClickListener(new NoBillQueryCardListClickListener(this));
        if (useStoredCard) {
            loadDefaultCard();
        } else {
            cardBean = (BankCard) GlobalStore.getInstance().get("cardBean");
            cardNo = cardBean.cardId;
            cardNoView.setText(cardBean.encryptedCardNo);
            queryBills();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 301) {
            // Clears the old rows and resets firstPage before the new query, so the request is not
            // built from another card's last row.
            billAdapter.clear();
            firstPage = true;
            card = (BankCard) GlobalStore.getInstance().get("cardInfo");
            cardNoView.setText(card.encryptedCardNo);
            cardNo = card.cardId;
            queryBills();
        }
    }

    /**
     * The first page sends empty continuation fields. Later pages send RTN-IND "1" plus the value
     * date, purchase date, purchase time and transaction number of the adapter's last row as the
     * point to continue from. So whenever firstPage is false, the adapter must hold at least one
     * TransactionRecord4.
     */
    final void queryBills() {
        try {
            JSONObject json = new JSONObject();
            json.put("TRXTYPE", "1011");
            json.put("SOURCE", "AT");
            json.put("CARDNBR", cardNo);
            json.put("OPTION", "L");
            if (firstPage) {
                json.put("RTN-IND", "");
                json.put("VAL_DATE", "");
                json.put("PUR_DATE", "");
                json.put("PUR_TIME", "");
                json.put("TRANNO", "");
            } else {
                TransactionRecord4 last = (TransactionRecord4) billAdapter.getItem(billAdapter.getCount() - 1);
                json.put("RTN-IND", "1");
                json.put("VAL_DATE", last.valueDate);
                json.put("PUR_DATE", last.purchaseDate);
                json.put("PUR_TIME", last.purchaseTime);
                json.put("TRANNO", last.transactionNo);
            }
            json.put("PIN_FLAG", "0");
            json.put("PIN", "");
            BankClient.getInstance().creditNoBillShow(json.toString(), true, this);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same first-BCSDJ-card rule as the other screens: it stops at the first match, and
     * with no match no query is sent.
     */
    private void loadDefaultCard() {
        UserInfo userInfo = app.getAccountInfo();
        if (userInfo != null) {
            for (BankCard card : (java.util.List<BankCard>) userInfo.cardList) {
                if (card.cardType.equalsIgnoreCase("BCSDJ")) {
                    cardNoView.setText(card.encryptedCardNo);
                    cardNo = card.cardId;
                    queryBills();
                    break;
                }
            }

        }
    }

    @Override
    protected void onNetworkAction(int action, BaseResponse response) {
        if (action == 100006) {
            HeaderRecordsResponse res = (HeaderRecordsResponse) response;
            if (res.getResultCode() == 1) {
                // An empty returnIndicator counts as "0". "0" sets isEnabled true and leaves
                // firstPage unchanged. Any other value, for example "1", sets firstPage false so
                // the next queryBills continues after the last row, and sets isEnabled false.
                String flag = (!StringUtils.isEmpty(res.header.returnIndicator)) ? res.header.returnIndicator : "0";
                if (flag.equals("0")) {
                    billAdapter.isEnabled = true;
                } else {
                    firstPage = false;
                    billAdapter.isEnabled = false;
                }

                // 显示交易记录列表
                billAdapter.addAll(res.records);
                this.itemCount = res.records.size();
            } else {
                showAlertDialog(res.getMessage());
            }
        }
    }
}
