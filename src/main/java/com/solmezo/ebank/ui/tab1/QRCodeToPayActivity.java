/*
 * Lets the user enter an amount and opens QRCodeBuildActivity to make a collection QR code.
 * onCreate shows the linked card's bank name and last four digits, then asks BankClient for the
 * card number by customer number. The build button stays disabled until reply 6012 succeeds and
 * stores cardNum. QRCodeToPayConfirmListener gets this activity for onBuildClick, and whatever
 * result returns from the builder, this screen closes.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardNumberResponse;
import com.bravobex.studio.module.StringUtils;

public class QRCodeToPayActivity extends BankBaseActivity {

    private TextView cardNumView;

    private EditText amountInput;

    private Button buildButton;

    private SharedPreferences prefs;

    private CSApplication app;

    /**
     * Filled only by a successful 6012 reply. The button stays disabled until then, so
     * onBuildClick never sends the empty value.
     */
    private String cardNum = "";

    private void initViews() {
        cardNumView = (TextView) findViewById(R.id.tv_card_num);

        BankCard card = app.findLckCard();
        if (card != null) {
            String cardNo = card.encryptedCardNo;
            cardNumView.setText(card.bankName + "(尾号" + cardNo.substring(cardNo.length() - 4)
                    + ")");
        }

        amountInput = (EditText) findViewById(R.id.et_amount);
        buildButton = (Button) findViewById(R.id.btn_build);
        buildButton.setEnabled(false);
        buildButton.setOnClickListener(new QRCodeToPayConfirmListener(this));
    }

    /**
     * Checks for empty input, then StringUtils.isValidAmount. The amount is parsed and formatted
     * to two decimals, e.g. "12.5" becomes "12.50" and "3" becomes "3.00".
     */
    final void onBuildClick() {
        String amount = amountInput.getText().toString().trim();
        if (StringUtils.isEmpty(amount)) {
            showToast("请输入金额");
            return;
        }

        if (!StringUtils.isValidAmount(amount)) {
            showToast("请输入有效金额");
            return;
        }

        Intent intent = new Intent(this, QRCodeBuildActivity.class);
        intent.putExtra("cardNum", cardNum);
        intent.putExtra("amount", String.format("%.2f", Double.parseDouble(amount)));
        intent.putExtra("userName", app.getAccountInfo().custName);
        // Request code 100 is not checked; onActivityResult closes this screen for any result.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onBackAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (CSApplication) getApplication();
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);
        setContentView(R.layout.screen_qrcode_pay);
        registerHeadComponent();
        setHeadTitle("码上收");
        getRightPanel().setVisibility(View.GONE);

        // Runs before the request, so buildButton exists by the time the 6012 reply enables it.
        initViews();

        String custId = app.getAccountInfo().custNo;
        // With no customer number, no request is sent and the build button stays disabled.
        if (custId != null) {
            BankClient.getInstance().getCardNumberByCustId(custId, true, this);
        }
    }

    @Override
    protected void onNetworkAction(int what, BaseResponse response) {
        switch (what) {
        case 6012:
            CardNumberResponse resp = (CardNumberResponse) response;
            if (resp.getResultCode() == 1) {
                cardNum = resp.cardNumber;
                buildButton.setEnabled(true);
            } else {
                showToast(resp.getMessage());
            }
            break;
        }
    }

}
