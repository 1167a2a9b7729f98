/*
 * Shows the limits, balances and payment dates of one card. The card comes either from the first
 * BCSDJ card in the account info or from a BankCard already stored in GlobalStore under
 * "cardBean", chosen by the "flag" intent extra. Every card choice sets cardNo and then calls
 * queryCardDetail, which sends a TRXTYPE 1001 request through BankClient with this activity as the
 * callback. onNetworkAction takes the DetailResponse under action 100004 and hands it to
 * showCreditDetail. Picking another card through the select box comes back through
 * onActivityResult with result code 301, and the screen queries again.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CreditLimit;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DetailResponse;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class CreditComprehensiveQueryActivity extends BankBaseActivity {

    private BankCard card;

    private TextView cardNoView;
    private TextView limitView;
    private TextView availableView;
    private TextView advanceView;
    private TextView billAmountView;
    private TextView shouldReturnView;
    private TextView shouldReturnLowView;
    private TextView deadlineView;
    private TextView previousReturnView;
    private TextView previousDateView;
    private CSApplication app;
    private SharedPreferences preferences;
    private String cardNo;
    private TextView titleView;
    /**
     * Defaults to true, and onCreate overwrites it from the "flag" extra. initViews reads it to
     * choose between the account info and GlobalStore as the card source.
     */
    private boolean useStoredCard = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_comprehensive_query);
        registerHeadComponent();
        setHeadTitle("综合查询");
        getRightPanel().setVisibility(View.GONE);
        app = (CSApplication) getApplication();
        preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
        useStoredCard = getIntent().getBooleanExtra("flag", true);
        initViews();
    }

    private void initViews() {
        cardNoView = (TextView) findViewById(R.id.card_no);
        limitView = (TextView) findViewById(R.id.credit_limit);
        availableView = (TextView) findViewById(R.id.credit_available);
        billAmountView = (TextView) findViewById(R.id.credit_bill_amount);
        advanceView = (TextView) findViewById(R.id.credit_advance_brrow);
        shouldReturnView = (TextView) findViewById(R.id.credit_should_return);
        shouldReturnLowView = (TextView) findViewById(R.id.credit_should_return_low);
        deadlineView = (TextView) findViewById(R.id.credit_deadline);
        previousReturnView = (TextView) findViewById(R.id.credit_previous_return);
        previousDateView = (TextView) findViewById(R.id.credit_previous_date);
        titleView = (TextView) findViewById(R.id.tv_title);

        // 卡选择框点击事件
        LinearLayout selectCardLayout = (LinearLayout) findViewById(R.id.select_card);
        selectCardLayout.setOnClickListener(new ComprehensiveQueryCardListClickListener(this));

        // All views are bound above before either branch runs, because both branches write
        // cardNoView straight away.
        if (useStoredCard) {
            loadDefaultCard();
        } else {
            // When flag is false, GlobalStore must already hold a BankCard under "cardBean";
            // nothing else supplies the card on this path.
            card = (BankCard) GlobalStore.getInstance().get("cardBean");
            cardNo = card.cardId;
            cardNoView.setText(card.encryptedCardNo);
            queryCardDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 301 triggers a reload; any other result keeps the current card and
        // details. The chosen card is read from GlobalStore under "cardInfo", not from the
        // returned Intent.
        if (resultCode == 301) {
            BankCard selected = (BankCard) GlobalStore.getInstance().get("cardInfo");
            cardNoView.setText(selected.encryptedCardNo);
            cardNo = selected.cardId;
            queryCardDetail();
        }
    }

    /**
     * Passes every amount through AppUtils.formatAmount and both dates through
     * StringUtils.formatDate. The title above the amount due follows balFlag: "+" selects the
     * amount-due label, any other non-empty value selects the overpaid-deposit label, and an empty
     * flag leaves the title unchanged.
     */
    private void showCreditDetail(CreditLimit detail) {
        limitView.setText(AppUtils.formatAmount(detail.creditLimit));
        availableView.setText(AppUtils.formatAmount(detail.avlLimit));
        advanceView.setText(AppUtils.formatAmount(detail.caLimitAvb));
        billAmountView.setText(AppUtils.formatAmount(detail.closeBalance));
        shouldReturnView.setText(AppUtils.formatAmount(detail.paymtClrd));
        shouldReturnLowView.setText(AppUtils.formatAmount(detail.minAmount));// 最低应还金额
        deadlineView.setText(StringUtils.formatDate(detail.dueDate));
        previousReturnView.setText(AppUtils.formatAmount(detail.lastPayAmount));
        previousDateView.setText(StringUtils.formatDate(detail.lastPayDay));// 上次还款日期
        // 调整本期应还
        if (!StringUtils.isEmpty(detail.balFlag)) {
            if (detail.balFlag.equals("+")) {
                titleView.setText("本期应还金额");
            } else {
                titleView.setText("人民币溢存金额");
            }
        }
    }

    @Override
    protected void onNetworkAction(int action, BaseResponse response) {
        // For this action, a result code of 1 means success; any other code shows the server
        // message.
        if (action == 100004) {
            DetailResponse detailResponse = (DetailResponse) response;
            if (detailResponse.getResultCode() == 1) {
                showCreditDetail(detailResponse.detail);
            } else {
                showAlertDialog((detailResponse.getMessage()));
            }
        }
    }

    /**
     * Uses only the first card whose cardType equals BCSDJ (ignoring case). The break stops after
     * that card's query, so later matches are never requested. With no account info or no match,
     * no number is shown and no request is sent.
     */
    private void loadDefaultCard() {
        UserInfo userInfo = app.getAccountInfo();
        if (userInfo != null) {
            for (BankCard card : (java.util.List<BankCard>) userInfo.cardList) {
                if (card.cardType.equalsIgnoreCase("BCSDJ")) {
                    cardNoView.setText(card.encryptedCardNo);
                    cardNo = card.cardId;
                    queryCardDetail();
                    break;
                }
            }

        }
    }

    /**
     * Builds the request as a JSON string with the card id in CARDNBR, PIN_FLAG set to "0" and an
     * empty PIN. cardNo must be set before this call. Any exception while building or sending is
     * dropped, so the views keep whatever they showed before.
     */
    private void queryCardDetail() {
        try {
            JSONObject json = new JSONObject();
            json.put("TRXTYPE", "1001");
            json.put("SOURCE", "IB");
            json.put("CARDNBR", cardNo);
            json.put("PIN_FLAG", "0");
            json.put("PIN", "");
            BankClient.getInstance().selectSomeOneCredit(json.toString(), true, this);
        } catch (Exception e) {
        }
    }
}
