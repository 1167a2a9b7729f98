/*
 * Runs a card payment screen. startPayment checks the amount, picks a card, sends that card's
 * number to the bank client and shows a password popup. The popup's confirm button opens a card
 * picker, and a choice in the picker calls startPayment again. The small listener classes in this
 * package read and write the shared fields selectedCard, useDefaultCard, cardAdapter and
 * passwordDialog, so startPayment must run before anything reads passwordDialog. onNetworkAction
 * fills the popup's balance line and sets paymentAllowed from the card's no-card payment status.
 */
package com.solmezo.ebank.provicepolice;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.EnterpriseAccount;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ApplyResponse;
import com.solmezo.ebank.response.BalanceResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.StringUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class PTrafficCardPaymentActivity extends PTrafficBaseActivity {
    CardListAdapter cardAdapter;
    private CSApplication app;
    /**
     * Created once per activity instance. getSessionKey returns it and startPayment gives it to
     * the password popup as the cipher key, so both always see the same value.
     */
    private String requestToken = StringUtils.randomString(32);
    private String amount;
    /**
     * Set true by result code 300 or by status Y in onNetworkAction, and set false by any other
     * status or by a failed status query.
     */
    public boolean paymentAllowed = false;
    private String cardName;
    BankCard selectedCard;
    PayPwdPopup passwordDialog;
    private boolean firstLoad = true;
    /**
     * While true, startPayment replaces selectedCard with the first BCS card. The card picker
     * clears this flag so a chosen card survives later restarts.
     */
    boolean useDefaultCard = true;
    private EnterpriseAccount cardStatus;
    private View.OnClickListener closeListener = new PTrafficPaymentCloseListener(this);

    private void queryAccount(String accNo) {
        try {
            JSONObject o = new JSONObject();
            o.put("accNo", accNo);
            BankClient.getInstance().queryAccountList(o.toString(), true, this);
        } catch (Exception e) {
        }
    }

    /**
     * Adds only cards whose type is BCS (case ignored), in list order. With no account info the
     * adapter stays empty and the list shows the empty view.
     */
    private void fillCardAdapter() {
        UserInfo userInfo = this.app.getAccountInfo();
        if (userInfo != null) {
            Iterator it = userInfo.cardList.iterator();
            while (it.hasNext()) {
                BankCard tempCard = (BankCard) it.next();
                if (tempCard.cardType.equalsIgnoreCase("BCS")) {
                    this.cardAdapter.addCard(tempCard);
                }
            }
        }
    }

    /**
     * Takes the first BCS card only. With no match or no account info, selectedCard keeps its
     * previous value, which may still be null.
     */
    private void findBcsCard() {
        UserInfo userInfo = this.app.getAccountInfo();
        if (userInfo != null) {
            for (int i = 0; i < userInfo.cardList.size(); i++) {
                if (((BankCard) userInfo.cardList.get(i)).cardType.equalsIgnoreCase("BCS")) {
                    this.selectedCard = (BankCard) userInfo.cardList.get(i);
                    return;
                }
            }
        }
    }

    /**
     * A new adapter is built on each call, so the list is refilled from the current account info
     * instead of adding to an earlier list.
     */
    void showCardSelectDialog() {
        LinearLayout dialogLinearLayout = new LinearLayout(this);
        dialogLinearLayout.setOrientation(1);
        LayoutParams linParams = new LayoutParams(-1, -2, 1);
        LayoutParams btParams = new LayoutParams(-1, -2);
        btParams.setMargins(20, 20, 20, 20);
        ListView listView = new ListView(this);
        Button cancelButton = new Button(this);
        cancelButton.setText("返回");
        cancelButton.setBackground(getResources().getDrawable(R.drawable.dialog_ok_selector));
        cancelButton.setPadding(10, 10, 10, 10);
        cancelButton.setTextColor(getResources().getColor(R.color.color_white));
        listView.setEmptyView(findViewById(R.id.empty_layout));
        this.cardAdapter = new CardListAdapter(this);
        listView.setAdapter(this.cardAdapter);
        fillCardAdapter();
        dialogLinearLayout.addView(listView, linParams);
        dialogLinearLayout.addView(cancelButton, btParams);
        AlertDialog cardDialog = new AlertDialog.Builder(this).setTitle("请选择银行卡").setView(dialogLinearLayout).create();
        // Touches outside the dialog are ignored, so the user normally leaves through a list item
        // or the cancel button, and both of them call startPayment.
        cardDialog.setCanceledOnTouchOutside(false);
        cardDialog.show();
        listView.setOnItemClickListener(new PTrafficCardSelectItemListener(this, cardDialog));
        cancelButton.setOnClickListener(new PTrafficCardSelectCancelListener(this, cardDialog));
    }

    public BankCard getSelectedCard() {
        return this.selectedCard;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPasswordInput() {
        return this.passwordDialog.getPassword();
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getSessionKey() {
        return this.requestToken;
    }

    protected void showOpenCardDialog(String message) {
        MessageDialog cardDialog = new MessageDialog(this);
        cardDialog.setOkButton("开通", new NoCardPayClickListener(this));
        cardDialog.setCancelButton("取消", new ClearFlagClickListener(this));
        cardDialog.setTitle("温馨提示");
        cardDialog.setMessage(message);
        cardDialog.setBackgroundRes(R.drawable.round_border_new);
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            cardDialog.show(getWindow().getDecorView(), -1, -1);
        }
    }

    /**
     * The password popup's listener calls this. An empty entry and any length other than six each
     * get their own toast, and only exactly six characters reach submitPayment.
     */
    protected void validatePassword() {
        int pinLength = this.passwordDialog.getPasswordLength();
        if (pinLength == 0) {
            showToast("请输入银行卡密码");
        } else if (pinLength != 6) {
            showToast("请输入六位银行卡密码");
        } else {
            submitPayment();
        }
    }

    public void submitPayment() {
    }

    protected void startPayment() {
        if (StringUtils.isEmpty(this.amount)) {
            showToast("支付金额不能为空");
        } else if (String.format("%.2f", new Object[]{Double.valueOf(Double.parseDouble(this.amount))}).equals("0.00")) {
            showToast("支付金额不能为0");
        } else {
            Double amountValue = Double.valueOf(Double.parseDouble(this.amount));
            this.passwordDialog = new PayPwdPopup(this, new PTrafficPaymentPasswordListener(this));
            // selectedCard is dereferenced right after this, so a BCS card must exist or have been
            // picked by now.
            if (this.useDefaultCard) {
                findBcsCard();
            }
            queryAccount(this.selectedCard.cardId);
            this.passwordDialog.setTip(Html.fromHtml(this.cardName + "<br/><font color = red>" + String.format("%.2f", new Object[]{amountValue}) + "元</font>"));
            // The popup's confirm button goes to closeListener, which opens the card picker rather
            // than paying.
            this.passwordDialog.setConfirmListener(this.closeListener);
            // Shows only the last four characters. "6222001234" has length 10, so substring(6, 10)
            // gives "1234". A number of four characters or fewer leaves the bank name unset.
            if (this.selectedCard.encryptedCardNo.length() > 4) {
                this.passwordDialog.setBankName("示例商行借记卡(" + this.selectedCard.encryptedCardNo.substring(this.selectedCard.encryptedCardNo.length() - 4, this.selectedCard.encryptedCardNo.length()) + ")");
            }
            this.passwordDialog.setCipherKey(this.requestToken);
            this.passwordDialog.show(getWindow().getDecorView(), 17);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 300) {
            this.paymentAllowed = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open password popup, and only a later press leaves the activity.
        if (this.passwordDialog != null && this.passwordDialog.isPopupShowing()) {
            this.passwordDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = (CSApplication) getApplication();
    }

    @Override
    protected void onNetworkAction(int action, BaseResponse resp) {
        // 5005: card balance result, 296: no-card payment status of the selected card
        if (action == 5005) {
            BalanceResponse balanceResp = (BalanceResponse) resp;
            if (balanceResp.getStatus() == 1) {
                // A null balance leaves the popup unchanged. Otherwise "1234.5" is shown as
                // "1234.50".
                if (balanceResp.availBal != null) {
                    String availBal = String.format("%.2f", new Object[]{Double.valueOf(Double.parseDouble(balanceResp.availBal))});
                    this.passwordDialog.setRestMoney(Html.fromHtml("<font color=red>卡内余额:" + availBal + "元</font>"));
                }
            } else {
                showToast(balanceResp.getMessage());
            }
        } else if (action == 296) {
            ApplyResponse applyResp = (ApplyResponse) resp;
            if (applyResp.getStatus() == 1) {
                this.cardStatus = applyResp.apply;
                // Status N prompts the user to enable the card without changing paymentAllowed.
                // Any status other than N or Y clears it.
                if (this.cardStatus.status.equalsIgnoreCase("N")) {
                    showOpenCardDialog("        该张卡片尚未开通银联无卡支付，只有开通才能完成支付功能，点击“开通”按钮进行开通。或取消选择已开通的银行卡。");
                } else if (this.cardStatus.status.equalsIgnoreCase("Y")) {
                    this.paymentAllowed = true;
                } else {
                    this.paymentAllowed = false;
                }
            } else {
                this.paymentAllowed = false;
                showOpenCardDialog("        该张卡片尚未开通银联无卡支付，只有开通才能完成支付功能，点击“开通”按钮进行开通。或取消选择已开通的银行卡。");
            }
        }
    }
}
