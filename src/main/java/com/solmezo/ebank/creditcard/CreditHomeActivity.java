/*
 * Credit card home menu. onCreate reads the customer number from the account info into userId,
 * then binds the four menu rows to click listeners defined in the package. loadCardsFor sends a
 * recheckTransOpen request for a transaction code, and the reply arrives in onNetworkAction as
 * action 1003. A result code of 0 opens the application web page for CRDT0003, or
 * CreditReturnMoneyManageActivity for CRDT0002. hasCards and showMessageDialog are helpers
 * reachable from those listeners.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.crypto.TripleDesUtil;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.TransCodeResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.StringUtils;

public class CreditHomeActivity extends BankBaseActivity {
    private SharedPreferences preferences;
    private CSApplication app;
    private String userId;
    private CardListAdapter cardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_home);
        preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
        app = (CSApplication) getApplication();
        // Reads custNo straight from getAccountInfo(), so account info must be present when this
        // screen opens.
        userId = app.getAccountInfo().custNo;
        registerHeadComponent();
        setHeadTitle("信用卡");
        getRightPanel().setVisibility(View.GONE);
        bindMenuItems();
    }

    /**
     * 绑定子菜单项Item
     */
    private void bindMenuItems() {
        LinearLayout item1 = (LinearLayout) findViewById(R.id.layout_item_credit1);
        item1.setOnClickListener(new CreditHomeQueryClickListener(this));

        LinearLayout item2 = (LinearLayout) findViewById(R.id.layout_item_credit2);
        item2.setOnClickListener(new CreditHomeServiceClickListener(this));

        LinearLayout item3 = (LinearLayout) findViewById(R.id.layout_item_credit3);
        item3.setOnClickListener(new CreditHomeScoreManageClickListener(this));

        LinearLayout item4 = (LinearLayout) findViewById(R.id.layout_item_credit4);
        item4.setOnClickListener(new CreditHomeInquiryClickListener(this));
    }

    /**
     * Appends every BCSDJ card (ignoring case) to cardAdapter. cardAdapter must already exist;
     * hasCards creates it just before calling this method.
     */
    private void loadCards() {
        UserInfo userInfo = app.getAccountInfo();
        if (userInfo != null) {
            for (BankCard card : (java.util.List<BankCard>) userInfo.cardList) {
                if (card.cardType.equalsIgnoreCase("BCSDJ")) {
                    cardAdapter.addCard(card);
                }
            }
        }
    }

    @Override
    protected void onNetworkAction(int action, BaseResponse response) {
        // Success here is result code 0. A code of 0 with any transCode other than the two checked
        // below does nothing.
        if (action == 1003) {
            TransCodeResponse res = (TransCodeResponse) response;
            if (res.getResultCode() == 0) {// 通过
                if (res.transCode.equals("CRDT0003")) {

                    applyForCreditCard();// 申请信用卡
                } else if (res.transCode.equals("CRDT0002")) {
                    startActivity(CreditReturnMoneyManageActivity.class);
                }
            } else {
                showAlertDialog(res.getMessage());
            }
        }
    }

    /**
     * Passes this activity both as the context and as the callback that receives the action 1003
     * reply.
     */
    final void loadCardsFor(String transCode) {
        BankClient.getInstance().recheckTransOpen(userId, transCode, this, this);
    }

    /**
     * Creates a fresh adapter on every call, so counts never pile up across calls. For example,
     * two BCSDJ cards give a count of 2 and return true; none gives false.
     */
    final boolean hasCards() {
        cardAdapter = new CardListAdapter(this);
        loadCards();
        return cardAdapter.getCount() != 0;
    }

    /**
     * 申请信用卡
     */
    private void applyForCreditCard() {
        // Checks the three fields in order and reports only the first one that is empty; no page
        // opens in that case.
        String custNo = app.getAccountInfo().custNo;
        String custName = app.getAccountInfo().custName;
        String idNo = app.getAccountInfo().idNo;
        if (StringUtils.isEmpty(custNo)) {
            showToast("客户编号不能为空");
        } else if (StringUtils.isEmpty(custName)) {
            showToast("客户姓名不能为空");
        } else if (StringUtils.isEmpty(idNo)) {
            showToast("客户身份证号不能为空");
        } else {
            // Joins name and id number with "|", so name A and id 123 give "A|123". That text is
            // encrypted with TripleDesUtil, converted to lowercase hex, and placed in the content
            // query parameter of the page URL.
            String sourceData = custName + "|" + idNo;
            String key = "PLACEHOLDER_KEY_24_BYTES";
            byte[] keyBytes = key.getBytes();
            String content = TripleDesUtil.encryptToHex(sourceData, keyBytes).toLowerCase();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://apply.lender.example/cardapp/mb/?content="+content+"&from=singlemessage&isappinstalled=1");
            intent.putExtra("title", "信用卡申请");
            startActivity(intent);
        }
    }

    /**
     * 弹出提示框
     */
    protected void showMessageDialog(String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setCancelButton("取消", new CreditHomeDialogCancelListener(this));
        dialog.setOkButton("确定", new CreditHomeAddCardClickListener(this));
        dialog.setTitle("温馨提示");
        dialog.setMessage(message);

        // Skips showing the dialog while the activity is finishing, because its decor view is
        // about to go away.
        if (!isFinishing()) {
            dialog.show(getWindow().getDecorView(), -1, -1);
        }
    }
}
