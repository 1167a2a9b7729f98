/*
 * Credit card repayment screen: it chooses a receiving card, asks for that card's available limit,
 * current balance and minimum payment, and submits a repayment. initViews takes the card from the
 * account's card list or from intent extras, then queryBalance sends the query. onNetworkAction
 * handles replies by action code: a good balance reply fills the three amounts and enables the pay
 * button, and a good repayment reply opens the success page. A result code of 301 switches to the
 * card stored in GlobalStore and queries again.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.client.CardPaymentActivity;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CreditLimit;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DetailResponse;
import com.solmezo.ebank.response.BlankResponse;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

/**
 * 
 * Description: 信用卡还款管理
 */
public class CreditReturnMoneyManageActivity extends CardPaymentActivity {

    private TextView cardNoView;
    private TextView availableMoneyView;
    private TextView restMoneyView;
    private TextView returnMoneyLowView;

    EditText returnMoneyInput;
    private Button goPayButton;
    private SharedPreferences prefs;
    private String cardId;
    private String cardNumber;
    private String cardCode;
    String transMoney;
    CSApplication app;
    /**
     * Masked card number, shown in cardNoView and passed to the record screen as the "TMNumber"
     * extra. It starts from the intent and is replaced whenever a new card is set.
     */
    private String tmNumber;
    private CreditLimit paymentInfo;
    /**
     * autoSelectCard is overwritten from the "flag" intent extra in onCreate before initViews
     * reads it.
     */
    private boolean autoSelectCard = true;
    private boolean showCardPicker = true;

    int retryCount = 0;

    private void initViews() {
        cardNoView = (TextView) findViewById(R.id.card_no);
        availableMoneyView = (TextView) findViewById(R.id.available_money);
        restMoneyView = (TextView) findViewById(R.id.rest_money);
        returnMoneyLowView = (TextView) findViewById(R.id.return_money_low);

        returnMoneyInput = (EditText) findViewById(R.id.return_money);
        AppUtils.addAmountWatcher(returnMoneyInput);

        goPayButton = (Button) findViewById(R.id.go_pay);

        LinearLayout cardListView = (LinearLayout) findViewById(R.id.select_card);
        cardListView.setOnClickListener(new ReturnMoneyManageCardListClickListener(this));
        goPayButton.setOnClickListener(new ReturnMoneyManageSubmitClickListener(this));
        returnMoneyInput.setOnClickListener(new ReturnMoneyManageClearClickListener(this));
        // With auto selection the card comes from the account's card list. Otherwise cardId and
        // cardNumber come from intent extras, and the label shows the TMNumber extra read in
        // onCreate. In the auto case a balance query is sent only if a matching card exists.
        if (autoSelectCard) {
            loadDefaultCard();
        } else {
            cardId = getIntent().getStringExtra("cardId");
            cardNumber = getIntent().getStringExtra("cardNumber");
            cardNoView.setText(tmNumber);
            queryBalance();
        }

    }

    // 显示可用额度、本期余额和最低还款额
    private void showPaymentInfo(CreditLimit creditLimit) {
        availableMoneyView.setText(AppUtils.formatAmount(creditLimit.avlLimit));
        restMoneyView.setText(AppUtils.formatAmount(creditLimit.closeBalance));
        returnMoneyLowView.setText(AppUtils.formatAmount(creditLimit.minAmount));

    }

    /**
     * Queries the balance for cardId with no PIN (PIN_FLAG "0" and an empty PIN). The screen
     * handles action 100004 as a DetailResponse that carries these figures.
     */
    private void queryBalance() {
        try {
            JSONObject json = new JSONObject();
            json.put("TRXTYPE", "1001");
            json.put("SOURCE", "IB");
            json.put("CARDNBR", cardId);
            json.put("PIN_FLAG", "0");
            json.put("PIN", "");
            BankClient.getInstance().selectSomeOneCredit(json.toString(), true, this);
        } catch (Exception e) {

        }
    }

    /**
     * Takes the first card in the account's list whose type equals "BCSDJ", ignoring case, and
     * stops there. With no account info or no match, no card is set, no balance query is sent, and
     * the pay button keeps the state the layout gives it.
     */
    private void loadDefaultCard() {
        UserInfo userInfo = app.getAccountInfo();
        if (userInfo != null) {
            for (BankCard card : (java.util.List<BankCard>) userInfo.cardList) {
                if (card.cardType.equalsIgnoreCase("BCSDJ")) {

                    cardNoView.setText(card.encryptedCardNo);
                    tmNumber = card.encryptedCardNo;
                    cardId = card.cardId;
                    cardNumber = card.cardNo;
                    queryBalance();
                    break;
                }
            }
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, so it is never attached to a
     * window that is going away.
     */
    protected void showConfirmDialog(String content) {
        MessageDialog topDialog = new MessageDialog(this);
        topDialog.setMessageGravity(Gravity.CENTER);
        topDialog.setCancelButton("取消", new ReturnMoneyManageNoopListener(this));
        topDialog.setOkButton("确定", new ReturnMoneyManageCardInfoClickListener(this));
        topDialog.setTitle("温馨提示");
        topDialog.setMessage(content);
        if (!isFinishing()) {
            topDialog.show(getWindow().getDecorView(), -1, -1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 301 is handled, whatever the request code, and the card must be in
        // GlobalStore under "cardInfo". Unlike the default path, this path also keeps the card's
        // encrypted mobile in cardCode.
        if (resultCode == 301) {
            BankCard card = (BankCard) GlobalStore.getInstance().get("cardInfo");
            cardNoView.setText(card.encryptedCardNo);
            tmNumber = card.encryptedCardNo;
            cardId = card.cardId;
            cardNumber = card.cardNo;
            cardCode = card.encryptedMobile;
            queryBalance();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_return_money_manage);

        registerHeadComponent();
        setHeadTitle("信用卡还款");
        getRightLabel().setText("还款记录");

        autoSelectCard = getIntent().getBooleanExtra("flag", true);
        tmNumber = getIntent().getStringExtra("TMNumber");
        
        app = (CSApplication) getApplication();
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);

        initViews();

    }

    @Override
    protected void onNetworkAction(int action, BaseResponse response) {
        super.onNetworkAction(action, response);
        // State 1 is success for the balance reply, and only then is the pay button enabled. Any
        // other state disables the button and shows the server message.
        if (action == 100004) {
            DetailResponse detailResponse = (DetailResponse) response;
            if (detailResponse.getState() == 1) {
                showPaymentInfo(detailResponse.detail);
                paymentInfo = detailResponse.detail;
                goPayButton.setEnabled(true);
            } else {
                goPayButton.setEnabled(false);
                showAlertDialog(detailResponse.getMessage());
            }
        } else if (action == 100010) {
            BlankResponse repaymentResponse = (BlankResponse) response;
            // A repayment reply counts as success at state 0, not at 1 as the balance reply does.
            // 202 matches the code the success page passes from its back action.
            if (repaymentResponse.getState() == 0) {
                startActivityForResult(CreditPaySuccessActivity.class, 202);
            } else {
                showAlertDialog(repaymentResponse.getMessage());
            }
        }
    }

    /**
     * Builds the repayment from the payer card returned by getCard, the receiver card in
     * cardNumber, the account's id number and name, and device details. phoneNo is added only when
     * getMobileNo is not empty. The object is encrypted with the app's phone value and sent
     * wrapped as the "data" field.
     */
    @Override
    public void onPayAction() {
        String imei = AppUtil.getImei(this);
        String pusukey = "ADR" + imei;
        // 客户身份
        String idno = app.getAccountInfo().idNo;
        String custName = app.getAccountInfo().custName;

        try {

            JSONObject json = new JSONObject();
            json.put("transType", "0");
            json.put("payCardNo", getCard().cardNo);
            json.put("customerId", idno);
            json.put("payName", custName);
            json.put("pin", getPwdStr());
            json.put("aesPin", getPubKey());
            if (!StringUtils.isEmpty(getMobileNo())) {
                json.put("phoneNo", getMobileNo());
            }
            json.put("transMoney", transMoney);
            json.put("receiverCardNo", cardNumber);
            json.put("receiverName", custName);
            json.put("currentTime", "");
            json.put("ip", "");
            json.put("location", "0-0");
            json.put("phoneModel", Build.MODEL);
            json.put("systemVersion", "ADR--" + Build.MODEL);
            json.put("androidID", AppUtil.getAndroidId());
            json.put("imei", imei);
            json.put("mac", AppUtil.getMacAddress(this));
            json.put("idfa", "");// iOS
            json.put("idfv", "");// iOS
            json.put("phoneUniqueKey", pusukey);
            json.put("clientVersion", AppUtil.getClientVersion(this));// 客户端版本
            json.put("rocket", AppUtils.buildRequestId(app, "U", "01"));

            JSONObject jsonReq = new JSONObject();
            jsonReq.put("data", AppUtils.encryptRequest(json, app.getPhone()));

            BankClient.getInstance().returnCreditToBill(jsonReq.toString(), true, this);
        } catch (Exception e) {

        }
    }

    /**
     * Opens the repayment record screen with the current cardId and masked number as the "cardId"
     * and "TMNumber" extras.
     */
    @Override
    protected void onRightAction() {
        super.onRightAction();
        Intent intent = new Intent(this, CreditReturnMoneyRecordActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("TMNumber", tmNumber);
        startActivity(intent);
        
    }

}
