/*
 * Form for adding a receiving account, built from a name, a card number and an opening bank, and
 * sent to the server as encrypted JSON. branchId and branchName are shared state. They are set
 * either by applyBank, from a card-number lookup in two local tables, or by onActivityResult, from
 * a BankCard a list screen leaves in GlobalStore under "bank". submitAddCard then reads them. On a
 * successful reply for action 74191, the card number, name and bank name go into GlobalStore and
 * the screen closes with result 210, for the caller to read.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.NoDataResponse2;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.network.http.response.BaseResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class HelperAddReceiverCardActivity extends BankBaseActivity
{
    /**
     * Set only by applyBank or by result 220; stays null if neither ran before submitting.
     */
    private String branchId;
    private String branchName;
    private CardBinDao bankQuery;
    private TextView bankTextView;
    private View openBankView;
    private EditText nameEditText;
    private String receiverName;
    private CSApplication app;
    private CardDao branchQuery;
    private String signMark;
    private UserInfo userInfo;

    private TextWatcher cardNumberWatcher = new AddReceiverCardTextWatcher(this);
    EditText cardNumberEditText;

    private void initViews()
    {
        nameEditText = (EditText) findViewById(R.id.et_helper_user_name);
        Log.i("HElperAddRe", "signMark==" + signMark);
        // signMark must be present in the starting intent, since equals is called on it. For "11"
        // or "12" the field shows a masked form of the account's own name and is locked, while the
        // unmasked name is kept in receiverName.
        if (signMark.equals("11") || signMark.equals("12"))
        {
            nameEditText.setText(MaskUtil.maskName(userInfo.custName));
            nameEditText.setTextColor(Color.GRAY);
            nameEditText.setEnabled(false);
            receiverName = userInfo.custName;
        }
        else
            receiverName = nameEditText.getText().toString().trim();

        cardNumberEditText = (EditText) findViewById(R.id.et_helper_card_number);
        cardNumberEditText.addTextChangedListener(cardNumberWatcher);

        bankTextView = (TextView) findViewById(R.id.et_helper_open_bank);
        openBankView = (View) findViewById(R.id.view_open_bank);

        Button addNewButton = (Button) findViewById(R.id.btn_helper_add_card);
        addNewButton.setOnClickListener(new AddReceiverCardSubmitClickListener(this));
        openBankView.setOnClickListener(new AddReceiverCardBankListClickListener(this));
    }

    /**
     * receiverName is worked out again here because the editable field may have changed since
     * initViews ran.
     */
    final void submitAddCard()
    {
        if (signMark.equals("11") || signMark.equals("12"))
        {
            receiverName = userInfo.custName;
        }
        else
            receiverName = nameEditText.getText().toString().trim();

        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cardNo", cardNumberEditText.getText().toString().trim());
            jsonObject.put("receiverName", receiverName);
            jsonObject.put("cdtBranchId", branchId);
            jsonObject.put("cdtBranchName", branchName); // 开户行名称
            jsonObject.put("rocket", AppUtils.buildRequestId(app, "U", "01"));

            JSONObject packJSON = new JSONObject();

            // The phone number is stored under "aesKey" before the payload is encrypted and sent;
            // encryptRequest also receives the phone directly.
            GlobalStore.getInstance().put("aesKey", app.getPhone());

            String head = AppUtils.encryptRequest(jsonObject, app.getPhone());

            packJSON.put("data", head);

            // The encrypted string is wrapped as {"data": ...}. This activity is passed as the
            // callback, so the reply arrives in onNetworkAction. If building or encrypting throws,
            // the catch ends the method and no request is sent.
            BankClient.getInstance().addNewCommonAccount(packJSON.toString(), true, this);
        }
        catch (Exception e)
        {
        }

    }

    /**
     * If the lookup finds nothing, the bank text, name and id keep their earlier values.
     */
    final void applyBank(String cardNumber)
    {
        BankCard cardType = findFirstBranch(cardNumber);

        if (cardType != null)
        {
            bankTextView.setText(cardType.shortBankName);
            branchName = cardType.shortBankName;
            branchId = cardType.bankNo;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. The length
     * check rejects 15 characters and accepts 16 or more; there is no upper limit and no digit
     * check. The bank check reads the displayed text, so a bank set by applyBank or by the list
     * result passes.
     */
    final boolean validateInput()
    {
        if (StringUtils.isEmpty(nameEditText.getText().toString().trim()))
        {
            showToast("请输入常用联系人姓名");
            return false;
        }
        if (StringUtils.isEmpty(cardNumberEditText.getText().toString().trim()))
        {
            showToast("请输入常用联系人卡号");
            return false;
        }
        if (cardNumberEditText.getText().toString().trim().length() < 16)
        {
            showToast("请输入正确的卡号");
            return false;
        }
        if (StringUtils.isEmpty(bankTextView.getText().toString()))
        {
            showToast("请选择卡号所属开户行");
            return false;
        }
        return true;
    }

    /**
     * Two-step lookup: the BIN table gives candidate cards for the number, the first candidate's
     * bankNo selects rows in the card table, and the first of those is returned. For example, if
     * queryByBinNo gives [A with bankNo X] and queryCardsByBankNo(X) gives [B, C], the result is
     * B. If either list is empty, the result is null.
     */
    public BankCard findFirstBranch(String cardNumber)
    {
        ArrayList<BankCard> cardTypes = bankQuery.queryByBinNo(cardNumber);
        if (cardTypes.size() > 0)
        {

            BankCard defaultCard = cardTypes.get(0);
            ArrayList<BankCard> cards = branchQuery.queryCardsByBankNo(defaultCard.bankNo);

            if (cards.size() > 0)
            {
                return cards.get(0);
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == 220)
        {

            // Relies on the list screen having stored a BankCard under "bank" before returning
            // 220; a missing entry makes the next line throw.
            BankCard branch = (BankCard) GlobalStore.getInstance().get("bank");
            bankTextView.setText(branch.shortBankName);
            branchName = branch.shortBankName;
            branchId = branch.bankNo;

        }else if(resultCode==300)
        {
        	// Result 300 from a child screen is passed on by closing this screen with the same
        	// code.
        	onBackAction(300);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_helper_add_receiver_card);

        app = (CSApplication) getApplication();
        
        registerHeadComponent();

        setHeadTitle("新增转入账号");

        getRightPanel().setVisibility(View.GONE);
        // signMark and userInfo must be set before initViews, which reads both.
        signMark = getIntent().getStringExtra("signMark");
        bankQuery = new CardBinDao(this);
        branchQuery = new CardDao(this);
        userInfo = app.getAccountInfo();

        initViews();
    }

    @Override
    protected void onNetworkAction(int actionId, BaseResponse response)
    {
        if (actionId == 74191)
        {

            NoDataResponse2 result = (NoDataResponse2) response;
            if (result.getCode() == 0)
            {
                // These are read again from the fields. For signMark "11" or "12", the name is the
                // masked text shown, not userInfo.custName.
                String cardNo = cardNumberEditText.getText().toString().trim();
                String receiverName = nameEditText.getText().toString().trim();
                String cdtBranchName = branchName;

                GlobalStore.getInstance().put("addCardNo", cardNo);
                GlobalStore.getInstance().put("addreceiverName", receiverName);
                GlobalStore.getInstance().put("addreceiverBankName", cdtBranchName);

                showToast("添加成功");
                // Closes with 210 after the three GlobalStore entries are written, so the caller
                // can read them.
                onBackAction(210);
            }
            else
            {
                showToast(result.getMessage());
            }

        }
    }
}
