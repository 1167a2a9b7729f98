/*
 * Pays a merchant order described by the "json" extra (merchant account "No", "Name", "Amount")
 * from the user's bank card. OrderPayActionListener and OrderPayNextListener receive this activity
 * and can reach initPayView and fetchPayData. fetchPayData asks for a key; reply 2222 passes
 * mcryptKey to submitPayment. submitPayment reads the password from SoftKeyboardPwdView, encrypts
 * it in two layers, builds the request JSON and sends it with queryLimitInfo. Replies 4045 and
 * 6020 report the password check and the outcome, and a card picked elsewhere returns with result
 * 210 through GlobalStore "card".
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.crypto.RsaPadEncryptor;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.EmptyCxResponse5;
import com.solmezo.ebank.response.McryptKeyResponse;
import com.solmezo.ebank.response.Msg4045Handler;
import com.solmezo.ebank.ui.views.SoftKeyboardPwdView;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends BankBaseActivity {

    /**
     * Starts as app.findLckCard() and may be null. showCard then leaves the label blank, and
     * submitPayment's read of card.cardId fails into its catch block.
     */
    private BankCard card;

    private TextView shopNameView;

    private TextView amountView;

    private TextView cardNameView;

    private CSApplication app;

    private SharedPreferences prefs;

    private View lockLayout;

    private SoftKeyboardPwdView payView;

    private String targetAccountNo; // 商家账号

    private String shopName; // 商家名称

    private String amount; // 金额

    private String keyAlphabet = "abcdefghijklmnopqrstuvwxyz123456";

    /**
     * A JSONException, including a missing key, is only printed. Keys after the failing one stay
     * null; e.g. a missing "Name" leaves shopName and amount null while targetAccountNo is set.
     */
    private void readIntentExtras() {
        String json = getIntent().getStringExtra("json");
        JSONObject root;
        try {
            root = new JSONObject(json);
            targetAccountNo = root.getString("No");
            shopName = root.getString("Name");
            amount = root.getString("Amount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bank name and the last four characters of encryptedCardNo, e.g. "…6789" gives
     * "(尾号6789)". The card number needs at least four characters, or substring throws.
     */
    private void showCard(BankCard card) {
        if (card != null) {
            String cardNo = card.encryptedCardNo;
            cardNameView.setText(card.bankName + "(尾号" + cardNo.substring(cardNo.length() - 4)
                    + ")");
        }
    }

    private void initViews() {
        shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        shopNameView.setText(shopName);
        amountView = (TextView) findViewById(R.id.tv_amount);
        // The amount is shown exactly as received, with only a "¥" prefix added.
        amountView.setText("¥" + amount);
        cardNameView = (TextView) findViewById(R.id.tv_card_name);

        findViewById(R.id.layout_shop).setOnClickListener(new OrderPayNoOpListener(this));

        findViewById(R.id.layout_card).setOnClickListener(new OrderPayBlankListener(this));
        Button button = (Button) findViewById(R.id.btn_next);
        button.setOnClickListener(new OrderPayActionListener(this));

        lockLayout = findViewById(R.id.lock_layout);
        lockLayout.setVisibility(View.GONE);

        // Relies on onCreate having set card before initViews runs.
        showCard(card);
    }

    /**
     * Runs only after a successful key reply. The password must be exactly 6 characters, and the
     * customer number and ID number must be non-empty; otherwise a toast stops the send. The PIN
     * is RSA-padded with the constant in pin, then encrypted again with the server-supplied
     * mcryptKey, so each request uses the key just fetched.
     */
    private void submitPayment(String mcryptKey) {
        String payPwd = payView.getPassword();
        if (payPwd.length() != 6) {
            showToast("请输入6位交易密码");
            return;
        }

        try {
            JSONObject root = new JSONObject();
            String custId = app.getAccountInfo().custNo;
            if (StringUtils.isEmpty(custId)) {
                showToast("客户编号不能为空");
                return;
            }
            String ideNum = app.getAccountInfo().idNo;
            if (StringUtils.isEmpty(ideNum)) {
                showToast("身份号不能为空");
                return;
            }
            root.put("custId", custId);
            root.put("customerId", ideNum);

            root.put("customerName", app.getAccountInfo().custName);
            root.put("customerMobile", app.getAccountInfo().mobileNo);
            String pin = "DEBF8F127765A17B7C6F3C6821D2AB9DDDC16EB47267CEC033DB42F4680DE96664A368BB68290EFC3848A5513BD67EA693DE74441708E131D38C666C429B9AF42C5E2452B935EE552ECDDCBCA280D3C73FEB1F5D7F98E7242B0E3350C89993214588C9721F1E357F06B95E3E93ABDB6769439C81F39F129C6521F427EB215CD7";
            String pin2 = RsaPadEncryptor.encrypt(payPwd, pin, this);
            root.put("pin", AppUtils.encrypt(app, pin2, mcryptKey));
            root.put("acctType", "0");
            root.put("amt_trans", amount);
            // cardId is turned into a string. A null card throws here, and the catch block shows a
            // generic failure.
            root.put("trans_src_acct_id", card.cardId + "");
            root.put("trans_dest_acct_id", targetAccountNo);
            root.put("receiver_name", shopName);
            root.put("CHANNELTYPE", "02");
            // SKEY is computed from custId and amount, so both must be the same values placed in
            // the body.
            root.put("SKEY", ApiConfig.buildSignature(custId, amount));

            BankClient.getInstance().queryLimitInfo(root.toString(), true, this);
        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog("交易失败");
        }
    }

    /**
     * Builds a fresh soft-keyboard password view over pay_layout and clears it, so each call
     * starts from an empty password.
     */
    final void initPayView() {
        payView = new SoftKeyboardPwdView(findViewById(R.id.pay_layout), this,
                new OrderPayNextListener(this));
        payView.clear();
    }

    /**
     * First of the two submit steps. The key arrives as reply 2222 in onNetworkAction, which
     * continues to submitPayment.
     */
    final void fetchPayData() {
        BankClient.getInstance().getMcryptKey16(true, this);
    }

    /**
     * The single OK button is handled by OrderPayBackListener, which receives this activity.
     */
    protected void showPinDialog(String msg) {
        MessageDialog alertDialog = new MessageDialog(this);
        alertDialog.setMessageGravity(Gravity.CENTER);
        alertDialog.setOkButton("确定", new OrderPayBackListener(this));
        alertDialog.setTitle("温馨提示");
        alertDialog.setMessage(msg);
        alertDialog.show(getWindow().getDecorView(), -1, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 210 means a card was picked; it is read from GlobalStore "card". Any other result
        // code, a cancel included, closes this screen and passes the code on.
        if (resultCode == 210) {
            card = (BankCard) GlobalStore.getInstance().get("card");
            showCard(card);
        } else {
            onBackAction(resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);
        app = (CSApplication) getApplication();
        // Loaded before setContentView and initViews, because initViews displays the card.
        card = app.findLckCard();

        setContentView(R.layout.screen_order_pay);
        registerHeadComponent();
        setHeadTitle("订单支付");
        getRightPanel().setVisibility(View.GONE);

        // Must precede initViews, which displays shopName and amount.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onNetworkAction(int what, BaseResponse response) {
        switch (what) {
        // On a failed key reply nothing is sent; the user sees "交易失败(Error 01)".
        case 2222:
            McryptKeyResponse resp = (McryptKeyResponse) response;
            if (resp.getResultCode() == 1) {
                submitPayment(resp.mcryptKey);
            } else {
                showAlertDialog("交易失败(Error 01)");
            }
            break;
        case 4045:
            // 交易密码校验
            Msg4045Handler resp2 = (Msg4045Handler) response;
            if (resp2.getResultCode() == 1) {
                showToast("验密通过");
            } else {
                showToast(resp2.getMessage());
            }
            break;
        // On success the message goes to the pin dialog. A failure mentioning "不正确的PIN" is
        // reworded as a wrong trade password; other failures show the server text unchanged.
        case 6020:
            EmptyCxResponse5 resp3 = (EmptyCxResponse5) response;
            if (resp3.getResultCode() == 1) {
                showPinDialog(resp3.getMessage());
            } else {
                if (resp3.getMessage().contains("不正确的PIN")) {
                    showAlertDialog("交易密码错误");
                } else {
                    showAlertDialog(resp3.getMessage());
                }
            }
            break;
        }
    }

}
