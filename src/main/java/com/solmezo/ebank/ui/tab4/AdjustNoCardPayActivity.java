/*
 * Edits the per-payment and daily limits of a card's card-free payment contract. onCreate pulls
 * the customer from the application and the card and contract from GlobalStore, then fills the
 * form with the current limits. Confirm validates the two amounts, makes a fresh random key and
 * opens a PIN popup with it. submitChange then builds the request from the form, the PIN and that
 * key, encrypts it and sends it. The reply in onNetworkAction shows a result dialog whose OK
 * listener gets the success flag.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.crypto.StringUtils;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.EnterpriseAccount;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.LimitResponse;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无卡支付设置
 */
public class AdjustNoCardPayActivity extends BankBaseActivity implements View.OnClickListener {

    // Views
    private TextView bankNameView;
    private TextView cardNoView;
    private TextView usernameView;
    private TextView idCardView;
    private TextView phoneView;
    private TextView protocolView;

    private EditText singlePayInput;
    private EditText dayPayInput;

    CheckBox checkBox;
    Button confirmButton;

    // POD
    private CSApplication app;
    private BankCard cardInfo;
    private UserInfo customerInfo;
    private EnterpriseAccount ncpInfo;
    /**
     * Created anew on each valid confirm; submitChange reads the PIN from it, so it stays null
     * until the first valid confirm.
     */
    PayPwdPopup pinDialog;
    /**
     * Filled from the inputs only after the server accepts the change.
     */
    String singlePayAmount;
    String dayPayAmount;
    /**
     * A random 32-character key made on each confirm, handed to the PIN popup as its cipher key
     * and sent as aesPin in the same request.
     */
    private String aesPin;

    /**
     * Needs cardInfo, customerInfo and ncpInfo loaded first, which is why onCreate reads them
     * before calling it. The agreement box starts ticked and the button starts enabled.
     */
    private void bindViews() {
        bankNameView = (TextView) findViewById(R.id.tv_bankname);
        cardNoView = (TextView) findViewById(R.id.tv_cardno4);
        usernameView = (TextView) findViewById(R.id.username);
        idCardView = (TextView) findViewById(R.id.idcard_num);
        phoneView = (TextView) findViewById(R.id.phone_num);
        protocolView = (TextView) findViewById(R.id.protocol);

        singlePayInput = (EditText) findViewById(R.id.single_pay);
        // Both amount fields get the shared amount watcher before being prefilled with the
        // contract's current limits.
        AppUtils.addAmountWatcher(singlePayInput);
        dayPayInput = (EditText) findViewById(R.id.day_pay);
        AppUtils.addAmountWatcher(dayPayInput);

        checkBox = (CheckBox) findViewById(R.id.checkbox);
        confirmButton = (Button) findViewById(R.id.open);

        checkBox.setChecked(true);
        confirmButton.setBackgroundResource(R.drawable.shape_btn_normal);
        confirmButton.setEnabled(true);

        bankNameView.setText(cardInfo.bankName);
        cardNoView.setText(cardInfo.encryptedCardNo);
        usernameView.setText(customerInfo.custName);
        // The identity number and phone come from the contract's reserved fields, and the phone
        // text shown here is what submitChange later sends as phoneNo.
        idCardView.setText(ncpInfo.reservedField);
        phoneView.setText(ncpInfo.reservedField1);
        singlePayInput.setText(ncpInfo.depositLimit);
        dayPayInput.setText(ncpInfo.withdrawLimit);
        confirmButton.setText("确认修改");

        protocolView.setOnClickListener(this);
        // Integer tags route clicks in onClick: 1 opens the agreement and 2 starts the change.
        protocolView.setTag(1);

        confirmButton.setOnClickListener(this);
        confirmButton.setTag(2);

        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }

    private void showPinDialog(final String cipherKey) {
        pinDialog = new PayPwdPopup(this, new PasswordSubmitClickListener(this));
        pinDialog.setCipherKey(cipherKey);
        pinDialog.setTitle("请输入银行卡取款密码");
        pinDialog.show(getWindow().getDecorView(), Gravity.CENTER);
    }

    /**
     * The flag is passed to the OK button's listener, and the dialog is skipped if the activity is
     * already finishing.
     */
    private void showResultDialog(String message, Boolean modServerSuccess) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setOkButton("确定", new AdjustNoCardPayConfirmListener(this, modServerSuccess));

        dialog.setTitle("温馨提示");
        dialog.setMessage(message);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        if (!isFinishing()) dialog.show(getWindow().getDecorView(), -1, -1);
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The single limit must be
     * present, above 0 and at most 5000; the daily limit must be present, not below the single
     * limit and at most 50000. For example, single 3000 with daily 2000 fails the
     * daily-versus-single check, while single 5000 with daily 5000 passes.
     */
    private boolean validateAmounts() {
        boolean isAmountValid = false;

        if (StringUtils.isBlank(singlePayInput.getText().toString())) {
            showToast("请输入单笔限额！");

        } else if (Float.parseFloat(singlePayInput.getText().toString().trim()) <= 0) {
            showToast("单笔额度必须大于0！");

        } else if (Float.parseFloat(singlePayInput.getText().toString().trim()) > 5000.0) { //单笔限额
            showToast("单笔最大额度为5000.00元！");

        } else if (StringUtils.isBlank(dayPayInput.getText().toString())) {
            showToast("请输入日累积限额！");

        } else if (Float.parseFloat(dayPayInput.getText().toString().trim()) < Float.parseFloat(singlePayInput.getText().toString().trim())) {
            showToast("日累积额度必须大于或等于单笔额度！");

        } else if (Float.parseFloat(dayPayInput.getText().toString().trim()) > 50000.0) { //日累积限额
            showToast("日累积最大额度为50000.00元！");

        } else {
            isAmountValid = true;
        }
        return isAmountValid;
    }

    private void openProtocol() {
        Intent intent = new Intent(this, ProtocolsActivity.class);
        intent.putExtra("title", "示例商行无卡支付协议");
        intent.putExtra("url", "file:///android_asset/nocardpayagreementprotocol.html");
        startActivity(intent);
    }

    /**
     * Must run after showPinDialog, since it reads the PIN from pinDialog and uses the aesPin made
     * on the same confirm. sKey comes from buildSignature over card id + "01" + id number and the
     * two trimmed amounts joined, so "100" and "1000" give "1001000". The JSON is encrypted with
     * the app's phone number and sent as the only "data" field; a JSONException is printed and
     * nothing is sent.
     */
    final void submitChange() {
        try {
            JSONObject json = new JSONObject();
            json.put("certificateType", "738");
            json.put("certificateNo", cardInfo.cardId);
            json.put("busyType", 0);
            json.put("signType", 1);
            json.put("custName", customerInfo.custName);
            json.put("idType", "A");
            json.put("idNo", customerInfo.idNo);
            json.put("aesPin", aesPin);
            json.put("pin", pinDialog.getPassword());
            json.put("phoneNo", phoneView.getText().toString().trim());
            json.put("limitSignalAmt", singlePayInput.getText().toString().trim());
            json.put("limitDayAmt", dayPayInput.getText().toString().trim());
            json.put("pinMark", 1);
            json.put("sKey", ApiConfig.buildSignature(cardInfo.cardId + "01" + customerInfo.idNo, singlePayInput.getText().toString().trim() + dayPayInput.getText().toString().trim()));

            String data = AppUtils.encryptRequest(json, app.getPhone());

            JSONObject params = new JSONObject();
            params.put("data", data);

            BankClient.getInstance().getOrCancelPaymentSignal(params.toString(), true, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The tags set in bindViews pick the action, and only a valid pair of amounts gets a new
        // key and the PIN popup.
        switch ((Integer) view.getTag()) {
            case 1:
                openProtocol();
                break;
            case 2:
                if (validateAmounts() == true) {
                    //随机AESkey
                    aesPin = com.bravobex.studio.module.StringUtils.randomString(32);
                    showPinDialog(aesPin);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_nocard_pay);
        registerHeadComponent();
        setHeadTitle("签约额度修改");
        app = (CSApplication) this.getApplication();
        customerInfo = app.getAccountInfo();
        cardInfo = (BankCard) GlobalStore.getInstance().get("card");
        ncpInfo = (EnterpriseAccount) GlobalStore.getInstance().get("ncpInfo");
        bindViews();
    }

    @Override
    protected void onNetworkAction(int actionId, BaseResponse response) {
        switch (actionId) {
            case 295:
                LimitResponse modEnterpriseResp = (LimitResponse) response;
                if (modEnterpriseResp.getState() == 1) {

                    // The raw, untrimmed input text is kept in the package-visible amount fields
                    // once the server reports success.
                    singlePayAmount = singlePayInput.getText().toString();
                    dayPayAmount = dayPayInput.getText().toString();
                    System.out.println(singlePayAmount + "       " + dayPayAmount);
                    showResultDialog("您已经成功修改本卡的签约额度。", true);
                } else {
                    // On failure the server message is shown and the OK listener gets false.
                    showResultDialog(response.getMessage(), false);
                }
                break;
            default:
                break;
        }
    }
}
