/*
 * Shows the details of one finished bill payment, read from GlobalStore under "bill" as a
 * TransactionResponse. onCreate loads the logged-in account info before showDetails runs.
 * showDetails fills the text views, maps the transaction code to a fee name, and maps the pay
 * status to both a label and a header color. It then picks the account card whose last four digits
 * match the paying customer id. The failure notice stays visible only for status "2".
 */
package com.solmezo.ebank.watercoal;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.TransactionResponse;
import com.solmezo.ebank.model.UserInfo;
import com.bravobex.studio.module.GlobalStore;

import java.util.ArrayList;

public class DealDetailsActivity extends BankBaseActivity {
    private CSApplication app;
    private SharedPreferences prefs;
    private UserInfo infoBean;
    private TextView moneyView, payNameView, numView, payWayView, tranClassView;
    private TextView tranTimeView, tranNumView, transTextView;

    /**
     * equals is called on the constant, so an unknown or null code yields an empty label instead
     * of throwing.
     */
    private String getPayName(String payCode) {
        if ("CBS01".equals(payCode)) {
            return "水费";
        } else if ("CBS02".equals(payCode)) {
            return "电费";
        } else if ("CBS03".equals(payCode)) {
            return "燃气费";
        } else if ("CBS04".equals(payCode)) {
            return "手机费";
        } else {
            return "";
        }
    }


    /**
     * 根据payStatus 判断
     */
    private String getPayStatus(String payStatus) {
        // Only "1" and "2" get their own labels; "3", any other value and null all show the
        // accepted label.
        if ("1".equals(payStatus)) {
            return "交易成功";
        } else if ("2".equals(payStatus)) {
            return "交易失败";
        } else if ("3".equals(payStatus)) {
            return "交易已受理";
        } else {
            return "交易已受理";
        }
    }

    /**
     * Follows the same split as getPayStatus, so a status outside 1 to 3 gets the same color as
     * "3".
     */
    private int getPayStatusColor(String payStatus) {
        if ("1".equals(payStatus)) {
            return Color.rgb(142, 205, 75);//8ecd4b
        } else if ("2".equals(payStatus)) {
            return Color.rgb(153, 153, 153);
        } else if ("3".equals(payStatus)) {
            return Color.rgb(149, 174, 205);
        } else {
            return Color.rgb(149, 174, 205);
        }
    }

    private void showDetails() {
        moneyView = (TextView) findViewById(R.id.money);
        payNameView = (TextView) findViewById(R.id.payname);
        numView = (TextView) findViewById(R.id.num);
        payWayView = (TextView) findViewById(R.id.payway);
        tranClassView = (TextView) findViewById(R.id.tranclass);
        tranTimeView = (TextView) findViewById(R.id.trantime);
        tranNumView = (TextView) findViewById(R.id.trannum);
        transTextView = (TextView) findViewById(R.id.transText);
        TextView failMsg = (TextView) findViewById(R.id.failMsg);
        TransactionResponse payBean = (TransactionResponse) GlobalStore.getInstance().get("bill");
        // Only status "2" keeps the refund notice; for any other status the whole container
        // layout10 is hidden.
        if ("2".equals(payBean.payStatus)) {
            failMsg.setText("温馨提示：对于支付失败的订单，如果存在扣款，我们将会在最快的时间内把金额退回到您的账户，具体到账时间请等待程序或短信通知，如有疑问请电询:400-000-0000");
        } else {
            RelativeLayout failMsgLay = (RelativeLayout) findViewById(R.id.layout10);
            failMsgLay.setVisibility(View.GONE);
        }

        // The amount gets a leading minus because it is shown as money leaving the account.
        moneyView.setText("-" + payBean.tradeAmount);

        payNameView.setText(getPayName(payBean.transCode));

        numView.setText(payBean.userName);
        String datetime = payBean.transTime;
        // Keeps only the first 19 characters, so a 23-character timestamp loses its last four.
        // Strings of 18 characters or fewer are shown unchanged.
        if (datetime.length() > 18) {
            datetime = datetime.substring(0, 19);
        }
        tranTimeView.setText(datetime);
        tranNumView.setText(payBean.icopSeqNo);
        transTextView.setText(getPayStatus(payBean.payStatus));
        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.layout9);
        topLayout.setBackgroundColor(getPayStatusColor(payBean.payStatus));
        ArrayList<BankCard> cardInfos = infoBean.cardList;
        String cardNum = payBean.tradeCustomerId;
        String cardNo = "";
        // match the paying card by its last four digits
        for (BankCard card : cardInfos) {
            // Only the last four characters of the two numbers are compared, and the first
            // matching card wins. With a null customer id or no match, the pay-way view gets an
            // empty string.
            if (cardNum != null && cardNum.substring(cardNum.length() - 4, cardNum.length()).equals(card.cardNo.substring(card.cardNo.length() - 4, card.cardNo.length()))) {
                cardNo = card.cardNo;
                break;
            }
        }
        payWayView.setText(cardNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (CSApplication) getApplication();
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
        // Loaded before showDetails, which walks this account's cardList to find the paying card.
        infoBean = ((CSApplication) getApplication()).getAccountInfo();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_service_details);
        registerHeadComponent();
        setHeadTitle("交易明细");
        getRightLabel().setText("");
        showDetails();
    }

}
