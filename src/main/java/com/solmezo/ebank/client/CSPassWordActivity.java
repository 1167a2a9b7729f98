/*
 * Base screen for card-password payments. It picks a card, shows a six-digit password popup with
 * the amount and the card's balance, and tracks whether cardless payment is set up for the chosen
 * card. A key response (tag 2020) replaces the cipher key and opens the password popup.
 * showCardPasswordDialog then picks the first BCS card and requests its balance, and the balance
 * response (tag 5005) fills the popup. verifyPasswordInput passes a six-digit password on to
 * onPasswordVerified, and a cardless-payment status response (tag 296) sets paySetupDone or offers
 * to open the service.
 */
package com.solmezo.ebank.client;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.EnterpriseAccount;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ApplyResponse;
import com.solmezo.ebank.response.BalanceResponse;
import com.solmezo.ebank.response.McryptKeyResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.views.PayPwdPopup;
import com.bravobex.studio.activity.MessageDialog;
import com.network.http.response.BaseResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class CSPassWordActivity extends BankBaseActivity {

    /**
     * Shared by both popup builders, verifyPasswordInput and onBackPressed. It holds whichever
     * popup was built last.
     */
    PayPwdPopup passwordDialog;
    private CSApplication app ;
    private EnterpriseAccount openCardInfo;
    private String amount;
    private String prompt;
    CardListAdapter cardAdapter;
    BankCard selectedCard;
    /**
     * True once the chosen card can pay without a card. Result code 300 or an apply status of "Y"
     * sets it, and other apply outcomes clear it.
     */
    public boolean paySetupDone = false;
    private boolean enabled = true;

    /**
     * Cipher key handed to each password popup. A successful tag 2020 response overwrites it
     * before the popup is built.
     */
    private String keyString = "abcdefghijklmnopqrstuvwxyz123456";

    /**
     * Sends {"accNo": cardId} through queryAccountList with this activity as the callback. Any
     * exception while building or sending ends the call with no request and no message.
     */
    void queryBalance(String cardId) {

        try {
            JSONObject json = new JSONObject();
            json.put("accNo",cardId);
            BankClient.getInstance().queryAccountList(json.toString(), true, this);
        }catch (Exception e){

        }
    }

    private void loadBankCards(){
        UserInfo user = app.getAccountInfo();

        if(user != null) {
            // Only cards of type BCS, or BCSEBANK with state "0", are added. A BCSEBANK card in
            // state "1" fails both tests and is skipped.
            for(BankCard card: (ArrayList<BankCard>) user.cardList){
                if(!card.cardType.equalsIgnoreCase("BCS")
                        &&  (!card.cardType.equalsIgnoreCase("BCSEBANK")
                            || !card.state.equalsIgnoreCase("0"))){
                    continue;
                }
                cardAdapter.addCard(card);
            }
        }
    }

    void showCardPasswordDialog() {

        UserInfo userInfo = app.getAccountInfo();
        passwordDialog = new PayPwdPopup(this, new PasswordClearListener(this));
        // The amount is shown with two decimals in red after the prompt, so "12.5" appears as
        // ¥12.50.
        Double resultAmount = Double.parseDouble(amount);
        passwordDialog.setTip(Html.fromHtml(prompt + "  <br/>" + " <font color=red> ¥" + String.format("%.2f", resultAmount) + "</font>"));
        passwordDialog.setCipherKey(keyString);
        passwordDialog.setTitle("请输入卡取款密码");
        passwordDialog.setConfirmListener(keyClickListener);

        if(userInfo != null)
        {
            // The first BCS card in the list wins. Each non-BCS card met before it sets the
            // placeholder label, which the BCS card then replaces; with an empty list, no label is
            // set.
            for(int i = 0; i< userInfo.cardList.size();i++)
            {
                if(((BankCard) userInfo.cardList.get(i)).cardType.equalsIgnoreCase("BCS"))
                {
                    String cardNo = ((BankCard) userInfo.cardList.get(i)).encryptedCardNo;
                    // Only the last four characters of encryptedCardNo are shown, so "ABCD1234"
                    // shows "1234"; a value of four characters or fewer is shown whole.
                    if(cardNo.length() > 4)
                        cardNo = cardNo .substring (cardNo.length() - 4,cardNo.length());
                    passwordDialog.setBankName("示例银行借记卡(" + cardNo + ")");
                    selectedCard = (BankCard) userInfo.cardList.get(i);
                    // The balance answer arrives as tag 5005 in onNetworkAction and is written
                    // into this popup.
                    queryBalance(selectedCard.cardId);
                    break;
                }

                passwordDialog.setBankName("请选择银行卡号");
            }
        }
        else
        {
            passwordDialog.setBankName("请选择银行卡号");
        }
        passwordDialog.show(getWindow().getDecorView(), Gravity.CENTER);
    }

    /**
     * Builds the same popup but with no title, and with a cancel listener instead of a clear
     * listener. selectedCard must already be set, and a card number of four characters or fewer
     * leaves the bank name unset.
     */
    void showBalanceDialog(){

        passwordDialog = new PayPwdPopup(this, new PasswordCancelListener(this));
        Double resultAmount = Double.parseDouble(amount);
        passwordDialog.setTip(Html.fromHtml(prompt + "  <br/>" + " <font color=red> ¥" + String.format("%.2f", resultAmount) + "</font>"));
        passwordDialog.setConfirmListener(keyClickListener);
        if(selectedCard.encryptedCardNo.length() > 4)
        {
            passwordDialog.setBankName("示例银行借记卡(" + selectedCard.encryptedCardNo .substring (selectedCard.encryptedCardNo.length() - 4,selectedCard.encryptedCardNo.length()) + ") ");
        }

        passwordDialog.setCipherKey(keyString);
        passwordDialog.show(getWindow().getDecorView(), Gravity.CENTER);

    }

    /**
     * A field initializer, so it exists from construction and both popup builders share the same
     * confirm handler.
     */
    private View.OnClickListener keyClickListener = new PasswordDoneListener(this);

    void showCardSelectDialog() {
        LinearLayout dialogLayout = new LinearLayout(this);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams fillparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
        LinearLayout.LayoutParams buttonparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonparams.setMargins(20,20,20,20);
        ListView cardList = new ListView(this);
        Button okButton = new Button(this);
        okButton.setText("返回");

        okButton.setBackgroundResource(R.drawable.dialog_ok_selector);
        okButton.setPadding(10, 10, 10, 10);
        okButton.setTextColor(getResources().getColor(R.color.color_white));

        // 设置listview的自定义空视图
        cardList.setEmptyView(findViewById(R.id.empty_layout));
        // A fresh adapter is made on each call, so reopening the dialog does not add the same
        // cards twice.
        cardAdapter = new CardListAdapter(this);
        cardList.setAdapter(cardAdapter);
        loadBankCards();

        dialogLayout.addView(cardList,fillparams);
        dialogLayout.addView(okButton,buttonparams);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("请选择银行卡")
                .setView(dialogLayout).create();
        // Outside touches cannot dismiss the dialog. The item and back-button listeners, which
        // both receive it, are the ones that handle it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // 设置listview的item点击事件
        cardList.setOnItemClickListener(new CardPasswordItemClickListener(this, dialog));

        okButton.setOnClickListener(new CardPasswordBackListener(this,dialog));
    }
    protected void verifyPasswordInput() {

        // Zero digits and any count other than 6 get different toasts. Only exactly 6 reaches
        // onPasswordVerified.
        int count = passwordDialog.getPasswordLength();
        if (count == 0) {
            showToast("请输入银行卡密码");
        }
        else if(count != 6)
        {
            showToast("请输入六位银行卡密码");
        }
        else
        {
            onPasswordVerified();
        }
    }

    /**
     * Empty here. A subclass overrides it to act on a complete password.
     */
    public void onPasswordVerified(){

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 300 marks setup done, and other codes leave paySetupDone unchanged.
        if(resultCode == 300){
            paySetupDone = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open password popup, and only leaves the screen when none is
        // showing.
        if(passwordDialog != null && passwordDialog.isPopupShowing()){
            passwordDialog.dismiss();
        }else{
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (CSApplication)getApplication();
    }

    @Override
    protected void onNetworkAction(int tag, BaseResponse response) {

        if(tag==2020){
            McryptKeyResponse key = (McryptKeyResponse)response;
            // Status 1 is the success case for each tag handled here. Any other status shows the
            // server's message.
            if(key.getStatus() == 1){
                keyString = key.mcryptKey;
                showCardPasswordDialog();
            }else{
                this.showToast(key.getMessage() + "! ");
            }
        }

        if(tag == 5005){
            BalanceResponse br = (BalanceResponse)response;
            if(br.getStatus() == 1){
                String balanceInfo = br.availBal;
                // availBal is parsed and shown with two decimals, so "1234.5" appears as 1234.50.
                // The popup must already exist when this response arrives.
                String balanceFinalInfo = String.format("%.2f", Double.parseDouble(br.availBal));
                passwordDialog.setRestMoney(Html.fromHtml("<font color=red>卡内余额:" + balanceFinalInfo+ "元</font>"));
            }else{
                showToast(br.getMessage());
            }
        }
        else
        if(tag == 296){

            ApplyResponse applyResponse = (ApplyResponse)response;
            if(applyResponse.getStatus() == 1){
                openCardInfo = applyResponse.apply;
                // "N" offers to open cardless payment and leaves paySetupDone as it was; "Y" sets
                // it; any other value clears it.
                if(openCardInfo.status.equalsIgnoreCase("N")) {
                    showAlertDialog("        该张卡片尚未开通银联无卡支付，只有开通才能完成支付功能，点击“开通”按钮进行开通。或取消选择已开通的银行卡。");
                }else if(openCardInfo.status.equalsIgnoreCase("Y")){
                    paySetupDone = true;
                }else{
                    paySetupDone = false;
                }
            }else {
                // A failed request clears the flag and shows the same offer.
                paySetupDone = false;
                showAlertDialog("        该张卡片尚未开通银联无卡支付，只有开通才能完成支付功能，点击“开通”按钮进行开通。或取消选择已开通的银行卡。");
            }
        }

    }

    @Override
    public void showAlertDialog(String msg) {
        MessageDialog dialog = new MessageDialog(this);
        // "Open" goes to NoCardPayListener and "Cancel" to PasswordFlagResetListener. The dialog
        // is skipped while the activity is finishing, since it cannot show a window then.
        dialog.setOkButton("开通", new NoCardPayListener(this));
        dialog.setCancelButton("取消", new PasswordFlagResetListener(this));
        dialog.setTitle("温馨提示");
        dialog.setMessage(msg);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        if(!isFinishing()){
            dialog.show(getWindow().getDecorView(), -1, -1);
        }
    }
}
