/*
 * Walks the user through adding a bank card on three pager pages. The card page checks the number
 * and the prefilled holder name against the account's cards. The mobile page sends the number with
 * the account's ID number, and the verify page requests an SMS code and submits it with the card.
 * Server replies arrive in onNetworkAction, which advances the pager, shows the code or reloads
 * the card list. Fields captured on one page are read on a later one, so the steps must run in
 * page order, and the screen closes with a result code chosen from the launch flag.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardInfoQueryResponse;
import com.solmezo.ebank.response.BankNoResponse;
import com.solmezo.ebank.response.CardIdListResponse;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.DataOnlyResponse;
import com.solmezo.ebank.response.EmptyResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.UnScrollViewPager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 添加银行卡界面，提供给用户三个步骤来完成添加卡操作
 */
public class CardInfoActivity extends BankBaseActivity {

    /**
     * Set only by checkCardInfo, then reused by sendVerifyCode and submitVerifyCode; null until
     * page one has been checked.
     */
    private String cardNo;
    private String holderName;
    private UnScrollViewPager viewPager;
    private EditText nameEdit;
    EditText cardNoEdit;
    private EditText mobileEdit;
    private EditText verifyEdit;
    private Button verifyButton;
    private TextView mobileTip;
    private CheckBox agreeCheck;

    private CSApplication app;
    private UserInfo userInfo;
    private ArrayList<BankCard> cards;
    /**
     * A fresh 16-character random string is stored here on every SMS request.
     */
    private String requestSeq;
    /**
     * The number typed on page two, sent to addCard alongside, not instead of, the phone from
     * app.getPhone().
     */
    private String mobile;
    private String customerId;
    /**
     * Launch extra: "select" and "tab" map to result codes 401 and 402 in onBackAction, and a
     * blank value to 200.
     */
    private String flag;
    private BannerPagerAdapter pagerAdapter;
    /**
     * Stays empty unless fillBankName finds a bin match; submitVerifyCode compares it to pick the
     * channel.
     */
    private String bankName = "";//银行名称
    private CardBinDao bankCardDao;
    private CardDao cardRecordDao;
    private TextWatcher cardNoWatcher = new CardNumberWatcher(this);
    private SharedPreferences prefs;

    /**
     * Index 0 is the card page, 1 the mobile page and 2 the verify page, and every setCurrentItem
     * call depends on that order. All three are inflated here, so views such as mobileTip exist
     * before their page is shown.
     */
    private void initPages() {
        viewPager = (UnScrollViewPager) findViewById(R.id.vPager);

        pagerAdapter = new BannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        View firstView = inflate(R.layout.page_card_add);
        initCardPage(firstView);
        pagerAdapter.addPage(firstView);

        View secondView = inflate(R.layout.page_card_mobile);
        initMobilePage(secondView);
        pagerAdapter.addPage(secondView);

        View thirdView = inflate(R.layout.page_card_verify);
        initVerifyPage(thirdView);
        pagerAdapter.addPage(thirdView);
    }

    private void initCardPage(View panel) {
        nameEdit = (EditText) panel.findViewById(R.id.et_name);
        // The local variable shadows the field; the name comes from the account and the box is
        // disabled, so the field is filled only when checkCardInfo reads it back.
        String holderName = app.getAccountInfo().custName;
        nameEdit.setText(holderName);
        nameEdit.setEnabled(false);
        cardNoEdit = (EditText) panel.findViewById(R.id.et_cardno);
        cardNoEdit.addTextChangedListener(cardNoWatcher);

        Button nextButton = (Button) panel.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new CardInfoFirstClickListener(this));
    }

    /**
     * Checks run in order: blank number, blank name, then length. A number of 8 or more characters
     * is compared, ignoring case, with each card on the account, and a match keeps the user on
     * page one. A 7-character entry skips the scan and gets the correct-number toast.
     */
    final void checkCardInfo() {
        cardNo = cardNoEdit.getText().toString().trim();
        holderName = nameEdit.getText().toString().trim();

        if (StringUtils.isBlank(cardNo)) {
            showToast("请输入银行卡号");
        } else if (StringUtils.isBlank(holderName)) {
            showToast("请输入持卡号姓名");
        } else if (cardNo.length() >= 8) {
            for (BankCard card : (ArrayList<BankCard>) app.getAccountInfo().cardList) {
                if (card.cardNo.equalsIgnoreCase(cardNo)) {
                    showToast("该银行卡已存在");
                    return;
                }
            }

            viewPager.setCurrentItem(1);
        } else {
            showToast("请输入正确的银行卡号");
        }
    }

    private void initMobilePage(View panel) {
        mobileEdit = (EditText) panel.findViewById(R.id.et_mobile);
        agreeCheck = (CheckBox) panel.findViewById(R.id.check_agree);

        Button nextButton = (Button) panel.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new CardInfoSecondClickListener(this));
    }

    /**
     * Leaves bankName unchanged when no match is found, so the empty default or an earlier value
     * remains.
     */
    void fillBankName(String cardNo) {
        BankCard binInfo = findCardByNumber(cardNo);
        if (binInfo != null) {
            bankName = binInfo.shortBankName;
        }
    }

    /**
     * The tip on the verify page is filled with the masked number before the ID-number check, so
     * it is set even if that check fails. The request uses the cardNo and holderName captured by
     * checkCardInfo. The pager stays here; only onNetworkAction moves it, after a successful reply
     * with id 1040.
     */
    final void sendVerifyCode() {
        mobile = mobileEdit.getText().toString().trim();
        if (!StringUtils.isValidMobile(mobile)) {
            showToast("请输入有效的手机号");
        } else {
            mobileTip.setText("验证码已发送至手机" + MaskUtil.maskMobile(mobile) + ",请按提示操作。");
            String idNo = app.getAccountInfo().idNo;
            if (StringUtils.isBlank(idNo)) {
                showToast("身份证号不能为空");
            } else {
                BankClient.getInstance().updateCustomerMobile(cardNo, idNo, holderName, mobile, true, this);

            }
        }
    }


    private void initVerifyPage(View panel) {
        mobileTip = (TextView) panel.findViewById(R.id.tv_mobile);
        verifyEdit = (EditText) panel.findViewById(R.id.et_Verify);
        verifyButton = (Button) panel.findViewById(R.id.btn_verify);
        verifyButton.setOnClickListener(new CardInfoThirdClickListener(this));

        Button nextButton = (Button) panel.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new CardInfoFourthClickListener(this));
    }

    /**
     * The countdown starts before any check, so it runs even when the customer number is blank and
     * no SMS is requested. The card number is masked before it goes into the JSON payload with an
     * empty amount.
     */
    final void requestCardVerify() {
        VerifyCodeTimer.getInstance().startCountdown(CardInfoActivity.this, verifyButton);


        final String mobile = mobileEdit.getText().toString().trim();
        if (StringUtils.isBlank(app.getAccountInfo().custNo)) {
            showToast("客户编号不能为空");
        } else {
            try {
                JSONObject cardObj = new JSONObject();
                cardObj.put("cardno", MaskUtil.maskCardNo(cardNoEdit.getText().toString()));
                cardObj.put("amt", "");
                requestSeq = StringUtils.randomString(16);
                BankClient.getInstance().sendSmsCode(CardInfoActivity.this, app, mobile, requestSeq, "0000", "SM08", cardObj.toString(), "Y", true, CardInfoActivity.this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The call passes two phones: this.mobile from page two and the local mobile from
     * app.getPhone().
     */
    final void submitVerifyCode() {
        final String verifyCode = verifyEdit.getText().toString().trim();
        if (StringUtils.isBlank(verifyCode)) {
            showToast("请输入验证码");
        } else if (StringUtils.isBlank(userInfo.idNo)) {
            showToast("身份证号不能为空");
        } else {
            String mobile = app.getPhone();
            // With bankName still empty the channel is "NBCS"; only that exact short name gives
            // "BCS".
            String channel =  bankName.equals("示例金融") ? "BCS":"NBCS";
            BankClient.getInstance().addCard(getApplicationContext(), app, "00", cardNo, channel, "0", "", this.mobile, verifyCode, "", "", mobile, bankName, bankName, true, this);
        }
    }

    /**
     * The phone is put in GlobalStore under "key" before the list query is sent.
     */
    private void reloadCardList() {
        String custId = app.getPhone();
        GlobalStore.getInstance().put("key", custId);
        BankClient.getInstance().queryCardList(this, true, this);
    }

    private void fetchCardList() {
        BankClient.getInstance().queryAte(getApplicationContext(), true, this);
    }

    /**
     * Looks up the bin table by card number, then the card records for the first bin row's bankNo.
     * Only the first row of each query is used, and null comes back when either is empty.
     */
    public BankCard findCardByNumber(String cardNumber) {
        ArrayList<BankCard> binDatas = bankCardDao.queryByBinNo(cardNumber);
        if (binDatas.size() > 0) {
            BankCard binData = binDatas.get(0);
            ArrayList<BankCard> cards = cardRecordDao.queryCardsByBankNo(binData.bankNo);
            if (cards.size() > 0) {
                return cards.get(0);
            }
        }

        return null;
    }

    /**
     * On pages 1 and 2 back steps one page. On page 0 the screen closes with 401 for "select", 402
     * for "tab" or 200 for no flag; any other non-blank flag leaves it open.
     */
    @Override
    public void onBackAction() {
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            if (!StringUtils.isBlank(flag)) {
                if (flag.equals("select")) {
                   onBackAction(401);
                } else if (flag.equals("tab")) {
                   onBackAction(402);
                }
            } else {
                onBackAction(200);
            }
        }
    }

    /**
     * app and userInfo are set before initPages because initCardPage reads the account's customer
     * name.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (CSApplication) getApplication();
        userInfo = app.getAccountInfo();
        customerId = app.getPhone();
        cards = userInfo.cardList;
        setContentView(R.layout.screen_card_info);
        registerHeadComponent();
        setHeadTitle("添加银行卡");
        bankCardDao = new CardBinDao(CardInfoActivity.this);
        cardRecordDao = new CardDao(CardInfoActivity.this);
        flag = getIntent().getStringExtra("flag");
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);
        initPages();
    }

    /**
     * The countdown timer is a shared instance, so it is stopped when this screen goes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VerifyCodeTimer.getInstance().stopCountdown();
    }

    /**
     * Ids 1040, 1030 and 90008 treat code 1 as success, while 999992, 888871, 77782 and 888862
     * treat code 0 as success; other codes show the server message, and other ids are ignored.
     */
    @Override
    protected void onNetworkAction(int id, BaseResponse response) {
        if (id == 1040) {
            final CardInfoQueryResponse noOpResponse = (CardInfoQueryResponse) response;
            if (noOpResponse.getCode() == 1) {
                viewPager.setCurrentItem(2);
                requestCardVerify();
            } else {
                showAlertDialog(noOpResponse.getMessage());
            }
        } else if (id == 1030) {
            final BankNoResponse bankResponse = (BankNoResponse) response;
            if (bankResponse.getCode() == 1) {
                viewPager.setCurrentItem(1);
            } else {
                showToast(bankResponse.getMessage());
            }
        } else if (id == 90008) {
            final CardIdListResponse idResponse = (CardIdListResponse) response;
            if (idResponse.getCode() == 1) {
                // The returned list replaces the account's, and the screen closes with 200
                // whatever the flag.
                app.getAccountInfo().cardList = idResponse.cardIds;
                CardInfoActivity.this.onBackAction(200);
            } else {
                showToast(idResponse.getMessage());
            }
        } else if (id == 999992) {
            final SmsResponse smsResponse = (SmsResponse) response;
            if (smsResponse.getCode() == 0) {
                // In test mode the received code is shown in a dialog and filled into the code
                // box.
                if (ApiConfig.testMode) {
                    showAlertDialog(smsResponse.getSmsNo());
                    verifyEdit.setText(smsResponse.getSmsNo());
                } else {
                    showToast("验证码已发送");
                }
            } else {
                showToast(smsResponse.getMessage());
            }
        } else if (id == 888871) {
            final DataOnlyResponse dataOnlyResponse = (DataOnlyResponse) response;
            if (dataOnlyResponse.getCode() == 0) {
                // The reload goes through queryAte when app.hasBcsebankCard() is true, otherwise
                // through reloadCardList.
                if (app.hasBcsebankCard()) {
                    fetchCardList();
                } else {
                   reloadCardList();
                }
            }
            else {
                showAlertDialog(dataOnlyResponse.getMessage());
            }
        } else if (id == 77782) {
            CardListResponse4 response1 = (CardListResponse4) response;
            if (response1.getCode() == 0) {
                app.getAccountInfo().cardList = response1.cards;
                // Unlike onBackAction, a blank flag here closes with 401; only "tab", in any case,
                // gives 402.
                if (!StringUtils.isBlank(flag)) {
                    if (flag.equalsIgnoreCase("tab")) {
                        CardInfoActivity.this.onBackAction(402);
                    }
                    else {
                        CardInfoActivity.this.onBackAction(401);
                    }
                }
                else {
                    CardInfoActivity.this.onBackAction(401);
                }
            } else {
               showAlertDialog(response1.getMessage());
            }
        } else if (id == 888862) {
            final EmptyResponse emptyResponse = (EmptyResponse) response;
            if (emptyResponse.getCode() == 0) {
                reloadCardList();
            } else {
                showAlertDialog(emptyResponse.getMessage());
            }
        }
    }
}
