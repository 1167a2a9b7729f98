/*
 * Shows one card taken from GlobalStore under "cardBean": its number and type, plus the credit
 * limit and available amount fetched by queryCardDetail and shown under action 100004. The
 * screen's rows hand off to listeners in the package for the comprehensive query, points, billed
 * and unbilled statements, unbinding and deletion. The package-visible methods showConfirmDialog,
 * requestDeleteCard and submitCardInfo are the entry points those listeners can call.
 * onNetworkAction handles a card list reply (77782), a CardIdResponse (90007) and the detail reply
 * (100004).
 */
package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CreditLimit;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardIdResponse;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.DetailResponse;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditMyCreditCardActivity extends BankBaseActivity {

    private CSApplication app;
    /**
     * Set once in onCreate from GlobalStore. initViews and both requests read it, so it must be
     * non-null before initViews runs.
     */
    BankCard card;

    private TextView bankNameView;
    private TextView cardNoView;
    private TextView cardTypeView;
    private TextView limitView;
    private TextView availableView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (CSApplication) getApplication();
        setContentView(R.layout.screen_credit_my_credit_card);
        registerHeadComponent();
        setHeadTitle("我的信用卡");
        getRightPanel().setVisibility(View.GONE);
        card = (BankCard)GlobalStore.getInstance().get("cardBean");
        initViews();
    }

    private void initViews() {
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        cardNoView = (TextView) findViewById(R.id.tv_card_no4);
        cardTypeView = (TextView) findViewById(R.id.tv_card_type);
        limitView = (TextView) findViewById(R.id.limit);
        availableView = (TextView)findViewById(R.id.available_money);
        bankNameView.setText("星河金融  信用卡");
        // Shows plainCardNo when it is set and falls back to encryptedCardNo when it is empty.
        if (!StringUtils.isEmpty(card.plainCardNo)) {
            cardNoView.setText(card.plainCardNo);
        } else {
            cardNoView.setText(card.encryptedCardNo);
        }
        cardTypeView.setText("信用卡");

        View deleteBtn = findViewById(R.id.layout_delete_card);
        // Hides the delete row for cardType BCSEBANK or LCK (ignoring case), or when mark is "1".
        // The click listener is attached in either case.
        if (card.cardType.equalsIgnoreCase("BCSEBANK") || card.mark.equals("1") || card.cardType.equalsIgnoreCase("LCK")) {
            deleteBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
        }
        deleteBtn.setOnClickListener(new MyCardDeleteClickListener(this));
        //查询信用卡综合余额
        RelativeLayout query = (RelativeLayout) findViewById(R.id.comprehensive_query);
        query.setOnClickListener(new MyCardComprehensiveQueryClickListener(this));
        //信用卡积分管理
        RelativeLayout scoreRel = (RelativeLayout) findViewById(R.id.score_query);
        scoreRel.setOnClickListener(new MyCardScoreManageClickListener(this));
        // 查询信用卡账单
        RelativeLayout billQuery = (RelativeLayout) findViewById(R.id.bill_query);
        billQuery.setOnClickListener(new MyCardBillQueryClickListener(this));
        // 查询信用卡未出账单
        RelativeLayout noBillQuery = (RelativeLayout) findViewById(R.id.no_bill_query);
        noBillQuery.setOnClickListener(new MyCreditCardNoBillClickListener(this));
        // 信用卡解绑
        RelativeLayout unbandingCard = (RelativeLayout) findViewById(R.id.unbanding_card);
        unbandingCard.setOnClickListener(new MyCreditCardNoopClickListener(this));
        // Sends the detail query only after every view is bound, so the reply can fill the limit
        // views.
        queryCardDetail();
    }

    /**
     * Adds a "¥" prefix to each amount after AppUtils.formatAmount formats it.
     */
    private void showQuota(CreditLimit limit) {
        limitView.setText("¥"+AppUtils.formatAmount(limit.creditLimit));
        availableView.setText("¥"+AppUtils.formatAmount(limit.avlLimit));
    }

    @Override
    protected void onNetworkAction(int action, BaseResponse response) {
        if (action == 77782) {
            CardListResponse4 res = (CardListResponse4) response;
            // On result code 0, replaces cardList in the shared account info, so screens that read
            // getAccountInfo() see the new list, then leaves through onBackAction(205). Any other
            // code is ignored here.
            if (res.getResultCode() == 0) {
                UserInfo userInfo = app.getAccountInfo();
                userInfo.cardList = res.cards;
                onBackAction(205);
            }
        } else if (action == 90007) {
            CardIdResponse cardIdResponse = (CardIdResponse) response;
            if (cardIdResponse.getResultCode() == 0) {
                // This exact text also acts as the switch in showResultDialog, so the two strings
                // must stay identical.
                showResultDialog("删除成功");
            } else {
                showAlertDialog(cardIdResponse.getMessage());
            }
        }  else if (action == 100004) {
            DetailResponse detailResponse = (DetailResponse) response;
            if (detailResponse.getResultCode() == 1) {
                showQuota(detailResponse.detail);
            } else {
                showAlertDialog((detailResponse.getMessage()));
            }
        }
    }

    /**
     * OK goes to MyCreditCardCallClickListener and Cancel goes to MyCreditCardNoopListener. Unlike
     * CreditHomeActivity's dialog, this one does not check isFinishing before showing.
     */
    void showConfirmDialog(String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setOkButton("确定", new MyCreditCardCallClickListener(this));
        dialog.setCancelButton("取消",new MyCreditCardNoopListener(this));
        dialog.setMessage(message);
        dialog.setTitle("温馨提示");
        dialog.show(getWindow().getDecorView(), -1, -1);
    }

    /**
     * Puts the user's phone into GlobalStore under "key" before requesting the card list; the
     * CardListResponse4 reply is handled under action 77782.
     */
    final void requestDeleteCard() {
        GlobalStore.getInstance().put("key", app.getPhone());
        BankClient.getInstance().queryCardList(this, true, this);
    }

    private void showResultDialog(String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(Gravity.CENTER);
        // Only the exact success text gets the "返回" button with MyCreditCardActionClickListener;
        // every other message gets a "知道了" button with MyCardDeleteCancelListener.
        if (message.equals("删除成功")) {
            dialog.setOkButton("返回", new MyCreditCardActionClickListener(this));
        } else {
            dialog.setOkButton("知道了", new MyCardDeleteCancelListener(this));
        }

        dialog.setMessage(message);
        dialog.setTitle("温馨提示");
        dialog.show(getWindow().getDecorView(), -1, -1);
    }

    /**
     * Sends the card as a one-element List, so listNum is "1" to match. The inner object carries
     * channel, OS, app version and a request id from AppUtils.buildRequestId. It is encrypted with
     * the user's phone as the key, and only that ciphertext is sent, under "data". An empty
     * customer number stops before any request is built.
     */
    final void submitCardInfo() {
        String customerId = app.getAccountInfo().custNo;
        if (StringUtils.isEmpty(customerId)) {
            showToast("客户编号不能为空");
        } else {
            try {
                JSONObject json = new JSONObject();
                json.put("cardNo", card.cardNo);
                json.put("mediumType", card.cardType);
                JSONArray array = new JSONArray();
                array.put(json);
                JSONObject reqqqJson = new JSONObject();
                reqqqJson.put("channelCode", "EBANK");
                reqqqJson.put("osTnype", "ADR");
                reqqqJson.put("appVersion", AppUtil.getAppVersion(getApplicationContext()));
                reqqqJson.put("listNum", "1");

                String key = app.getPhone();
                String requestId = AppUtils.buildRequestId(app, "U", "01");
                reqqqJson.put("rocket", requestId);
                reqqqJson.put("List", array);

                String encrypted = AppUtils.encryptRequest(reqqqJson, key);
                JSONObject main = new JSONObject();
                main.put("data", encrypted);
                BankClient.getInstance().removeCards(main.toString(), true, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same request shape as the comprehensive query screen, with card.cardId in CARDNBR.
     * Exceptions are dropped, so a failure leaves the limit views unchanged.
     */
    private void queryCardDetail() {
        try {
            JSONObject json = new JSONObject();
            json.put("TRXTYPE", "1001");
            json.put("SOURCE", "IB");
            json.put("CARDNBR", card.cardId);
            json.put("PIN_FLAG", "0");
            json.put("PIN", "");
            BankClient.getInstance().selectSomeOneCredit(json.toString(), true, this);
        } catch (Exception e) {
        }
    }

}
