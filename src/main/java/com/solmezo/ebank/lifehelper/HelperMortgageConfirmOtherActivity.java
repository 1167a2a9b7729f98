/*
 * Confirms a general payment plan like the mortgage screen, but the remark, frequency and schedule
 * are supplied by the caller. It shows the summary, sends an SMS code on start, and signs the plan
 * once the code and six-digit password are accepted. onNetworkAction chains the steps: a
 * successful code check calls submitTransfer, and a successful signing opens
 * HelperResultOtherActivity. queryOrderDetail adds a server card query; the 74187 branch replaces
 * bankNo and bankName and then starts the code check. initViews turns the schedule text into the
 * Pay_date value, so the extras must be read in onCreate before it runs.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AutoPayResponse;
import com.solmezo.ebank.response.DecryptedForwardResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class HelperMortgageConfirmOtherActivity extends BankBaseActivity {
    private String mobilePhone;
    private TextView settingInfoView;
    private TextView moneyView;
    private TextView phoneNumberView;
    private EditText verifyCodeInput;
    private Button verifyButton;
    private Button confirmButton;
    private CSApplication app;
    private String requestNo;
    private PassGuardEdit passwordInput;
    /**
     * Random 32-character key made once per screen instance, given to the password field and sent
     * as asePin, so both come from the same value.
     */
    private String cipherKey = StringUtils.randomString(32);

    private String payCardNumber;
    String receiverCardNumber;
    private String payMoney;
    private String receiverName;
    String bankName;
    private CardBinDao cardQuery;
    private CardDao bankQuery;
    private BankCard payCardBean;
    /**
     * When true, bankNo is taken from the Intent instead of from the local BIN lookup.
     */
    private boolean isFromTransfer = false;
    /**
     * Sent as RevdirectParty and set by the Intent, the local lookup or the 74187 branch,
     * whichever ran last.
     */
    private String bankNo;
    private String remark;
    private String remarkCode;
    private String transferDateText;
    private String transferTimes;
    private String payFreq;
    /**
     * Pay_date sent to the server, derived from transferDateText in initViews; it stays null when
     * no case there matches.
     */
    private String formattedDate;

    private void initViews() {
        settingInfoView = (TextView) findViewById(R.id.tv_helper_setting_info);
        moneyView = (TextView) findViewById(R.id.tv_helper_setting_money);
        phoneNumberView = (TextView) findViewById(R.id.tv_helper_phone_number);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        verifyButton = (Button) findViewById(R.id.btn_verify);
        confirmButton = (Button) findViewById(R.id.btn_helper_confirm);
        passwordInput = (PassGuardEdit) findViewById(R.id.et_transe_pwd);

        // transferDateText must not be null. A dash means a specific date: the text is shown as is
        // and sent without its dashes, so X-Y-Z becomes XYZ.
        if (payCardNumber.length() > 4 && transferDateText.indexOf("-") != -1) {
            settingInfoView
                    .setText("将在" + transferDateText + "从尾号" + payCardNumber.substring(payCardNumber.length() - 4, payCardNumber.length()) + "卡转出");
            formattedDate = transferDateText.replace("-", "");

        } else if (payCardNumber.length() > 4 && transferDateText.indexOf("-") == -1) {
            settingInfoView
                    .setText("从今天起，" + transferDateText + "从尾号" + payCardNumber.substring(payCardNumber.length() - 4, payCardNumber.length()) + "卡转出");

            // Without a dash only lengths 4 and 5 yield a Pay_date. With four characters the one
            // at index 2 is padded with 0, so ab5c gives 05. With five, indexes 2 and 3 are taken,
            // so ab12c gives 12. Any other length, or a card number of four characters or fewer,
            // leaves formattedDate null.
            if (transferDateText.length() == 4) {
                formattedDate = "0" + transferDateText.substring(2, 3);

            }

            if (transferDateText.length() == 5) {
                formattedDate = transferDateText.substring(2, 4);
            }
        }
        // payMoney must parse as a number; it is shown with two decimals, and a null or
        // non-numeric extra throws here.
        moneyView.setText(String.format("%.2f", Float.parseFloat(payMoney)));
        phoneNumberView.setText("验证码已发送至" + MaskUtil.maskPhone(mobilePhone));
        passwordInput.setMaxLength(6);
        passwordInput.setEncrypt(true);
        passwordInput.setButtonPress(true);
        passwordInput.setCipherKey(cipherKey);

        // 禁止长按
        passwordInput.setLongClickable(false);
        passwordInput.a(true);

        if (ApiConfig.enabled) {
            passwordInput.setReorder(PassGuardEdit.b);
        } else {
            passwordInput.setReorder(PassGuardEdit.a);
        }
        passwordInput.setPublicKey(
                "30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
        passwordInput.c();
        verifyButton.setOnClickListener(new MortgageConfirmOtherClickListener(this));
        confirmButton.setOnClickListener(new ConfirmOtherClickListener(this));
        // The first code is requested once the views exist.
        requestVerifyCode();
    }

    final void requestVerifyCode() {
        // The countdown starts before the customer-number check, so it runs even when no SMS is
        // sent.
        VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
        if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
            showToast("客户编号不能为空");
        } else {
            requestNo = StringUtils.randomString(16);
            // submitVerifyCode reuses this requestNo, so a new send replaces the one to be
            // checked.
            BankClient.getInstance().sendSmsCode(this, app, mobilePhone, requestNo, "0000", "SM09", "", "N", true, this);
        }
    }

    /**
     * Replaces bankName and bankNo only when the local lookup finds a card.
     */
    private void loadBankInfo(String bankNo1) {
        BankCard bankCard = findBankInfo(bankNo1);
        if (bankCard != null) {
            bankName = bankCard.shortBankName;
            bankNo = bankCard.bankNo;
        }
    }

    /**
     * The 74187 branch of onNetworkAction also reaches this method, so that path stops here too on
     * an empty code or a password that is not six characters.
     */
    final void submitVerifyCode() {
        final String verifyCode = verifyCodeInput.getText().toString();
        if (StringUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
        } else if (passwordInput.getOutput3() != 6) {
            showToast("请输入6位密码");
        } else {
            BankClient.getInstance().verifySmsCode(this, app, mobilePhone, verifyCode, "0000", requestNo, true, this);
        }
    }

    /**
     * Sends a card query for cardNo with the phone value. That value is stored under aesKey in
     * GlobalStore first, as in submitTransfer, and this activity is the callback.
     */
    final void queryOrderDetail(final String cardNo) {
        GlobalStore.getInstance().put("aesKey", app.getPhone());
        BankClient.getInstance().queryCardBin(app, cardNo, "1", app.getPhone(), true, this);
    }

    /**
     * Same request layout as the mortgage screen, but Remark_code, Remark and Pay_freq come from
     * the Intent and Pay_date from initViews. A null value, such as an unmatched formattedDate, is
     * dropped from the JSON by put. Any exception ends the method with nothing sent.
     */
    private void submitTransfer() {
        try {
            JSONObject body = new JSONObject();
            body.put("channelCode", "EBANK");
            body.put("osType", "ADR");
            body.put("appVersion", AppUtil.getVersionName(this));
            body.put("Remark_code", remarkCode);
            body.put("TermNo", "ADR" + AppUtil.getTerminalId(this));
            body.put("Remark", remark);
            body.put("Custinfo_type", "01");
            body.put("Custinfo_num", app.getAccountInfo().idNo);
            body.put("Custinfo_name", app.getAccountInfo().custName);
            body.put("Phone_no", app.getAccountInfo().mobileNo);
            body.put("Pay_acno", payCardNumber);
            body.put("Acno", receiverCardNumber);
            body.put("Acname", receiverName);
            body.put("Acbank", bankName);
            body.put("RevdirectParty", bankNo);
            body.put("Pay_date", formattedDate);
            body.put("Pay_amount", payMoney);
            body.put("Pay_freq", payFreq);
            body.put("Pwd", passwordInput.getOutput1());
            body.put("asePin", cipherKey);
            body.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
            System.out.println("====date" + formattedDate);

            // The body is encrypted with app.getPhone() and wrapped as the single field data, and
            // the same value is stored as aesKey before signPlan is sent.
            String payload = AppUtils.encryptRequest(body, app.getPhone());
            JSONObject json = new JSONObject();
            json.put("data", payload);
            GlobalStore.getInstance().put("aesKey", app.getPhone());
            BankClient.getInstance().signPlan(json.toString(), true, this);

        } catch (Exception e) {
        }
    }

    /**
     * Branches on the operation code and casts the result to the matching response type; codes
     * without a branch are ignored.
     */
    @Override
    protected void onNetworkAction(int operation, BaseResponse result) {
        if (operation == 999992) {
            SmsResponse response = (SmsResponse) result;
            if (response.getRetCode() == 0) {
                // Test mode shows the returned code and fills the field with it.
                if (ApiConfig.testMode) {
                    showAlertDialog(response.getSmsNo());
                    verifyCodeInput.setText(response.getSmsNo());
                } else {
                    showToast("验证码已发送");
                }
            } else {
                showToast(response.getRetMsg());
            }
        } else if (operation == 999993) {
            VerKeyResponse response = (VerKeyResponse) result;
            if (response.getRetCode() == 0) {
                // Signing starts only after the code is accepted and uses the bank fields as they
                // stand at that moment.
                submitTransfer();
            } else {
                showToast(response.getRetMsg());
            }
        } else if (74186 == operation) {
            AutoPayResponse response = (AutoPayResponse) result;
            if (response.getRetCode() == 0) {
                // No date or askType extra is passed here; the schedule text goes as dateStr.
                Intent intent = new Intent(HelperMortgageConfirmOtherActivity.this, HelperResultOtherActivity.class);
                intent.putExtra("payCardNumber", payCardNumber);
                intent.putExtra("payMoney", payMoney);
                intent.putExtra("bankName", bankName);
                intent.putExtra("receiverCardNumber", receiverCardNumber);
                intent.putExtra("receiverName", receiverName);
                intent.putExtra("dateStr", transferDateText);
                startActivityForResult(intent, 212);
            } else {
                showAlertDialog(response.getRetMsg());
            }
        } else if (74187 == operation) {
            // A successful answer replaces the bank number and name with the forwarder's standard
            // party values, then runs the code and password checks before verification.
            DecryptedForwardResponse response = (DecryptedForwardResponse) result;
            if (response.getRetCode() == 0) {
                bankNo = response.forwarder.standardParty;
                bankName = response.forwarder.standardPartyName;
                submitVerifyCode();
            } else {
                showAlertDialog(response.getRetMsg());
            }
        }
    }

    /**
     * Returns the first card row for the bank of the first BIN row that matches the prefix, or
     * null when either query is empty.
     */
    public BankCard findBankInfo(String bin) {
        BankCard bankCard = null;
        ArrayList<BankCard> bankCards = cardQuery.queryByBinNo(bin);
        if (bankCards.size() > 0) {
            BankCard cardBin = bankCards.get(0);
            ArrayList<BankCard> cards = bankQuery.queryCardsByBankNo(cardBin.bankNo);
            if (cards.size() > 0) {
                bankCard = cards.get(0);
            }
        }
        return bankCard;
    }

    /* (non-Javadoc)
     *
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent) */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 212 from the result screen is passed back so this screen closes too; the
        // request code is not checked.
        if (resultCode == 212) {
            this.onBackAction(212);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_helper_mortgage_confirm);

        app = (CSApplication) getApplication();
        payCardBean = (BankCard) GlobalStore.getInstance().get("payCardBean");
        // initViews needs mobilePhone, payCardNumber, transferDateText and payMoney, so all extras
        // are read before it runs.
        mobilePhone = getIntent().getStringExtra("mobilePhone");
        remark = getIntent().getStringExtra("turnEdPlanName");
        transferTimes = getIntent().getStringExtra("turnTvTransferTimes");
        transferDateText = getIntent().getStringExtra("turnTvTransferDate");
        payFreq = getIntent().getStringExtra("Pay_freq");
        remarkCode = getIntent().getStringExtra("Remark_code");
        payCardNumber = getIntent().getStringExtra("payCardNumber");
        receiverCardNumber = getIntent().getStringExtra("receiverCardNumber");
        payMoney = getIntent().getStringExtra("payMoney");
        receiverName = getIntent().getStringExtra("receiverName");
        bankName = getIntent().getStringExtra("bankName");
        isFromTransfer = getIntent().getBooleanExtra("isFromTransfer", false);

        cardQuery = new CardBinDao(this);
        bankQuery = new CardDao(this);

        registerHeadComponent();
        setHeadTitle("支出计划");
        getRightPanel().setVisibility(View.GONE);
        initViews();
        // In the transfer flow the bank number is used as given. Otherwise it comes from the
        // six-character BIN of the receiving card, which must then be non-null because its length
        // is read without a check.
        if (isFromTransfer) {
            bankNo = getIntent().getStringExtra("bankNo");
        } else {
            if (receiverCardNumber.length() > 6) {
                String bin = receiverCardNumber.substring(0, 6);
                loadBankInfo(bin);
            }
        }
    }
}
