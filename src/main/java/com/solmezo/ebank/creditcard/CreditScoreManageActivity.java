/*
 * Credit card points screen: it shows the cardholder name and five points figures for one card.
 * initViews takes the card from the account's card list or from GlobalStore under "cardBean",
 * depending on the "flag" extra read in onCreate, then queryScore sends the points query. An
 * action 100007 reply with state 1 fills the figures. A result code of 301 switches to the card
 * stored under "cardInfo" and queries again. The right action opens the points history with the
 * current card.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.PointsRecord;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ExtendedDetailResponse;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.GlobalStore;

import org.json.JSONObject;

/**
 * 
 * Description: 信用卡积分管理
 */
public class CreditScoreManageActivity extends BankBaseActivity {

    private SharedPreferences prefs;

    private BankCard cardInfo;
    private TextView cardNoView;
    private TextView userNameView;
    private TextView currentScoreView;
    private TextView userSumScoreView;
    private TextView currentExchangeScoreView;
    private TextView currentAddScoreView;
    private TextView currentAdjustScoreView;
    private BankCard cardBean;
    private CSApplication app;
    /**
     * Holds the card's cardId, not its cardNo. queryScore sends it as CARDNBR, and the history
     * screen receives it as "cardId".
     */
    private String cardNumber;
    /**
     * Overwritten from the "flag" intent extra in onCreate before initViews reads it; stays true
     * when the extra is absent.
     */
    private boolean useDefaultCard = true;
    /**
     * Masked number shown in cardNoView and passed to the history screen as the "cardNumber"
     * extra.
     */
    private String displayCardNo;

    private void initViews() {
        cardNoView = (TextView) findViewById(R.id.card_no);
        userNameView = (TextView) findViewById(R.id.user_name);
        currentScoreView = (TextView) findViewById(R.id.curren_score);
        userSumScoreView = (TextView) findViewById(R.id.user_sum_score);
        currentExchangeScoreView = (TextView) findViewById(R.id.current_exchang_score);
        currentAddScoreView = (TextView) findViewById(R.id.current_add_score);
        currentAdjustScoreView = (TextView) findViewById(R.id.current_adjust_score);

        LinearLayout selectScoreView = (LinearLayout) findViewById(R.id.ll_card_no);
        selectScoreView.setOnClickListener(new ScoreManageCardListClickListener(this));
        if (useDefaultCard) {
            loadDefaultCard();
        } else {
            // Without auto selection, a BankCard must already be stored under "cardBean", or the
            // next line fails on null.
            cardBean = (BankCard) GlobalStore.getInstance().get("cardBean");
            // 默认显示需要传到计算积分
            cardNumber = cardBean.cardId;
            cardNoView.setText(cardBean.encryptedCardNo);
            displayCardNo = cardBean.encryptedCardNo;
            queryScore();
        }

    }

    /**
     * Each figure passes through AppUtils.stripLeadingZeros before it is shown. The name is
     * trimmed, so it must not be null.
     */
    private void showScoreInfo(PointsRecord pointsRecord) {
        userNameView.setText(pointsRecord.name.trim());
        currentScoreView.setText(AppUtils.stripLeadingZeros(pointsRecord.pointsBalance));// 当前积分
        userSumScoreView.setText(AppUtils.stripLeadingZeros(pointsRecord.points));// 累计积分
        currentExchangeScoreView.setText(AppUtils.stripLeadingZeros(pointsRecord.pointsClaimed));// 当前兑现积分
        currentAddScoreView.setText(AppUtils.stripLeadingZeros(pointsRecord.newPoints));// 当前需增加积分
        currentAdjustScoreView.setText(AppUtils.stripLeadingZeros(pointsRecord.pointsAdjusted));// 当前调整积分
    }

    /**
     * Uses the first card whose type equals "BCSDJ", ignoring case. With no account info or no
     * such card, nothing is shown and no query is sent.
     */
    private void loadDefaultCard() {

        UserInfo userInfo = app.getAccountInfo();
        if (userInfo != null) {
            for (BankCard card : (java.util.List<BankCard>) userInfo.cardList) {
                if (card.cardType.equalsIgnoreCase("BCSDJ")) {
                    // 默认显示需要传到计算积分
                    cardNoView.setText(card.encryptedCardNo);
                    displayCardNo = card.encryptedCardNo;
                    cardNumber = card.cardId;
                    queryScore();
                    break;
                }
            }
        }
    }

    /**
     * Account info must be present, because idNo is read without a null check. The query asks for
     * points with no PIN and uses the fixed flag strings shown.
     */
    private void queryScore() {
        String idNumberStr = app.getAccountInfo().idNo;
        try {

            JSONObject json = new JSONObject();
            json.put("TRXCODE", "1016");// 交易码
            json.put("SOURCE", "IB");// 源子系统
            json.put("CARDNBR", cardNumber);// 卡号
            json.put("PIN_FLAG", "0");// 密码校验标志
            json.put("PIN", "");// 密文密码
            json.put("TRANS_FLAG", "000000000000000");// 交易标志
            json.put("CHECKFLG", "100000000000000");// 返回标志
            // Only the id length decides the type: an 18-character id sends "01", and any other
            // length, such as 15, sends "02".
            if (idNumberStr.length() == 18) {
                json.put("IDTYPE", "01");// 证件类型 01:身份证
            } else {
                json.put("IDTYPE", "02");// 证件类型 02:机构证件
            }
            json.put("IDNO", idNumberStr);// 证件号码
            json.put("FLAG", "1");// 结果标志
            json.put("RESERVE", " ");// 备用
            BankClient.getInstance().queryCreditCardPoint(json.toString(), true, this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 301 is handled, whatever the request code. Unlike the initial path,
        // this one also keeps the card in cardInfo.
        if (resultCode == 301) {
            cardInfo = (BankCard) GlobalStore.getInstance().get("cardInfo");
            cardNumber = cardInfo.cardId;
            cardNoView.setText(cardInfo.encryptedCardNo);
            displayCardNo = cardInfo.encryptedCardNo;
            queryScore();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_score_manage);

        registerHeadComponent();
        setHeadTitle("积分管理");
        getRightLabel().setText("积分历史");

        app = (CSApplication) getApplication();
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
        useDefaultCard = getIntent().getBooleanExtra("flag", true);
        initViews();

    }

    @Override
    protected void onNetworkAction(int action, BaseResponse response) {
        if (action == 100007) {
            ExtendedDetailResponse pointsDetailResponse = (ExtendedDetailResponse) response;
            // State 1 fills the figures from detail. Any other state shows the server message and
            // leaves the previous figures on screen.
            if (pointsDetailResponse.getState() == 1) {
                showScoreInfo(pointsDetailResponse.detail);
            } else {
                showAlertDialog(pointsDetailResponse.getMessage());
            }
        }
    }

    @Override
    protected void onRightAction() {
        super.onRightAction();
        Intent intent = new Intent(this, CreditScoreRecordActivity.class);
        intent.putExtra("cardId", cardNumber);
        intent.putExtra("cardNumber", displayCardNo);
        startActivity(intent);
    }
}
