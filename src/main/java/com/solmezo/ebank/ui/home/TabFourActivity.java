/*
 * Drives the "我的" tab: it shows the user's name, card count, electronic-account state and balance,
 * and routes the menu entries to other screens through listener objects that receive this
 * activity. Every onResume calls refreshUserInfo, which reads the session's UserInfo, derives
 * accountState through getEbankState and fills the views. When the account is active (state 2), it
 * calls loadBalance, whose network reply comes back through onNetworkAction. onNetworkAction tells
 * its replies apart by integer code and casts each one to the response class tied to that code.
 * The fields accounts, accountState, encryptKey, randomKey and inputDialog carry state between
 * these calls. For example, showInputDialog must run before submitPayment, and loadBalance before
 * the 888870 reply is decrypted.
 */
package com.solmezo.ebank.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BaseSessionActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.finacing.FinacingOutputActivity;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardInfo;
import com.solmezo.ebank.model.FundAccount;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.ActionResponse2;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.DataResponse;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.response.StatusResponse;
import com.solmezo.ebank.response.EmptyResponse;
import com.solmezo.ebank.crypto.AesUtil;
import com.solmezo.ebank.totalamt.TotalAmtMainViewActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.solmezo.ebank.ui.tab4.SystemSettingActivity;
import com.solmezo.ebank.ui.tab4.TabFourOutputActivity;
import com.solmezo.ebank.ui.views.TradePwdPopup;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TabFourActivity extends BaseSessionActivity {

    TextView headTitleView;
    private ImageView userIcon;
    private TextView cardNumberView;
    private TextView userNameView;
    private ImageView vipIcon;
    private RelativeLayout vipBackground;
    private TextView totalAmountView;
    private TextView earningView;
    CSApplication app;
    private SharedPreferences prefs;
    /**
     * Assigned from userInfo.cardList in refreshUserInfo, so it is the same list object, and
     * changes made through it, such as the state update after activation, happen in that list.
     */
    private ArrayList accounts;

    private View headBar;
    private TextView balanceView;
    private TextView accountStateView;
    int accountState = 0;// 电子账户状态：0 未开通，1、3 未激活，2 已激活
    private Button inputButton;
    private Button outputButton;

    private UserInfo userInfo;
    /**
     * Set to the phone number in loadBalance and used as the AES key bytes when the 888870 reply
     * is decrypted, so that branch depends on loadBalance having run first.
     */
    private String encryptKey;
    /**
     * Read by showInputDialog as the popup's cipher key and by submitPayment as the key sent with
     * the password; nothing in this class assigns it, so it must be set before either runs.
     */
    String randomKey;
    private TradePwdPopup inputDialog;
    /**
     * Records which route the 93011 reply took: "10" when this device is in the list, "11" when
     * the list is non-empty but has no match, "12" when the list is empty or the status is not 1.
     */
    private String financingFlag = "";

    /**
     * An empty value or the exact string "0" shows 0.00 without parsing; otherwise the value is
     * parsed and shown to two places, e.g. availBal "1234.5" gives "1234.50". A non-numeric value
     * throws NumberFormatException.
     */
    private void showAccountAmounts(FundAccount account) {
        double total = 0.00;
        float income = 0.00f;

        if (StringUtils.isEmpty(account.availBal)
                || account.availBal.equals("0")) {
            totalAmountView.setText(String.format("%.2f", 0f));
        } else {
            total = Double.parseDouble(account.availBal);
            totalAmountView.setText(String.format("%.2f", total));
        }
        if (StringUtils.isEmpty(account.lastIncome)
                || account.lastIncome.equals("0")) {
            earningView.setText("0.00");
        } else {
            income = Float.parseFloat(account.lastIncome);
            earningView.setText(String.format("%.2f", income));
        }
    }

    // 是否有绑定的银行卡
    private boolean hasBankCard(ArrayList cards) {
        if (cards.size() == 0) {
            return false;
        }
        if (cards.size() == 1
                && ((BankCard) cards.get(0)).cardType.equals("BCSEBANK")
                && !((BankCard) cards.get(0)).state.equals("0")) {
            return false;
        }
        return true;
    }

    /**
     * Must run after setContentView, since every lookup targets the tab_four layout; the account
     * label starts as the underlined inactive text until refreshUserInfo replaces it.
     */
    private void bindViews() {
        accountStateView = (TextView) findViewById(R.id.tv_tabfour_account);
        accountStateView.setText(Html.fromHtml("<u>" + "未激活" + "</u>"));
        balanceView = (TextView) findViewById(R.id.tv_balance);
        totalAmountView = (TextView) findViewById(R.id.tv_total);
        cardNumberView = (TextView) findViewById(R.id.tv_card_number);
        earningView = (TextView) findViewById(R.id.tv_earning);
        userNameView = (TextView) findViewById(R.id.user_name);
        userIcon = (ImageView) findViewById(R.id.user_def_icon);
        vipIcon = (ImageView) findViewById(R.id.vip_icon);
        vipBackground = (RelativeLayout) findViewById(R.id.vipbg);
        userIcon.setOnClickListener(new TabFourUserCenterClickListener(this));

        this.findViewById(R.id.layout_lck).setOnClickListener(
                new TabFourLiCaiClickListener(this));
        this.findViewById(R.id.layout_trade).setOnClickListener(
                new TabFourTradeQueryClickListener(this));
        this.findViewById(R.id.layout_cards).setOnClickListener(
                new TabFourCardListClickListener(this));
        this.findViewById(R.id.layout_score).setOnClickListener(
                new TabFourScoreInfoClickListener(this));
        this.findViewById(R.id.layout_suggest).setOnClickListener(
                new TabFourSuggestClickListener(this));
        this.findViewById(R.id.layout_contact_us).setOnClickListener(
                new TabFourContactClickListener(this));

        // The total-assets row is hidden here but still gets its listener, so making it visible is
        // enough to enable it.
        View totalAmtLayout = findViewById(R.id.layout_totalamt);
        totalAmtLayout.setVisibility(View.GONE);
        totalAmtLayout.setOnClickListener(new TabFourDClickListener(this));

        this.findViewById(R.id.layout_message).setOnClickListener(
                featureClickListener);
        this.findViewById(R.id.layout_online_msg).setOnClickListener(
                featureClickListener);
        this.findViewById(R.id.layout_good_friend).setOnClickListener(
                featureClickListener);
        this.findViewById(R.id.layout_close_friend).setOnClickListener(
                featureClickListener);
        this.findViewById(R.id.layout_audit_manage).setOnClickListener(
                featureClickListener);
        inputButton = (Button) findViewById(R.id.btn_tabfour_input);
        inputButton.setOnClickListener(new TabFourOpenAccountClickListener(this));
        outputButton = (Button) findViewById(R.id.btn_tabfour_output);
        outputButton.setOnClickListener(new TabFourOutputClickListener(this));
        accountStateView.setOnClickListener(new TabFourActionClickListener(this));

    }

    /**
     * A field initializer runs at construction, before onCreate, so this listener is already set
     * when bindViews hands it to the five feature rows.
     */
    private View.OnClickListener featureClickListener = new TabFourMenuClickListener(
            this);

    /**
     * Takes the card number of the BCSEBANK card; the loop does not break, so with several such
     * cards the last one wins, and with none an empty accountNo is sent. Passing this makes
     * onNetworkAction receive the reply.
     */
    private void loadBalance() {

        int i;
        String accountNo = "";
        String tranPwd = "799";
        String bizType = "";
        String currency = "01";
        this.encryptKey = app.getPhone();
        for (i = 0; i < accounts.size(); i++) {
            BankCard card = (BankCard) accounts.get(i);
            // Only this lookup trims cardType; getEbankState and the 888862 branch compare it
            // untrimmed.
            if (card.cardType.trim().equals("BCSEBANK"))
                accountNo = card.cardNo;
        }
        BankClient
                .getInstance()
                .queryCardInfos(getApplicationContext(), this.app, accountNo,
                        tranPwd, bizType, currency, encryptKey, true, this);

    }

    /**
     * Not called inside this class. Without a session it opens login; with a session it opens the
     * assets view only if hasBankCard accepts the session's card list, otherwise it shows the
     * add-card dialog.
     */
    final void onAssetsClick() {
        if (app.isSessionValid()) {
            if (hasBankCard(this.app.getAccountInfo().cardList)) {
                startActivity(TotalAmtMainViewActivity.class);
            } else {
                String message = "您的账户还未添加银行卡，资产试图需在完成加挂后才可使用。请点击“加挂银行卡”按钮去添加银行卡。";
                showAddBankCardDialog(message, 1);
            }
        } else {
            startActivity(UserLoginActivity.class);
        }
    }

    /**
     * A new popup is created on each call and kept in inputDialog so submitPayment can read the
     * entered password from it.
     */
    final void showInputDialog() {
        inputDialog = new TradePwdPopup(this, new TabFourFirstClickListener(this));
        inputDialog.setCipherKey(this.randomKey);
        inputDialog.show(this.getWindow().getDecorView(), Gravity.CENTER);
    }

    /**
     * Requires showInputDialog to have run first, otherwise inputDialog is null; the password is
     * sent with the same randomKey the popup was given.
     */
    final void submitPayment() {
        BankClient.getInstance().verifyEpin(getApplicationContext(), this.app,
                inputDialog.getPassword(), randomKey, app.getPhone(), true, this);

    }

    private void loadCardInfo() {
        BankClient.getInstance().queryAte(getApplicationContext(), true, this);
    }

    // 产生一个随机的密钥
    final String generateRandomKey() {
        return StringUtils.randomString(32);
    }

    /**
     * Result code 220 switches the container to position 0 and 301 to position 1 (the tab holding
     * TabTwoActivity); other codes change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 220) {
            ContainerActivity.selectTab(0);
        } else if (resultCode == 301) {
            ContainerActivity.selectTab(1);
        }

    }

    /**
     * super is not called, so Back never finishes this tab; it only returns the container to
     * position 0.
     */
    @Override
    public void onBackPressed() {
        ContainerActivity.selectTab(0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (CSApplication) this.getApplication();
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
        this.setContentView(R.layout.screen_tab_four);

        // The head component is registered after setContentView so that getHeadBar, getRightImg
        // and getLeftPanel find their views in this layout.
        this.registerHeadComponent();
        this.setHeadTitle("我的");
        headBar = getHeadBar();
        headTitleView = (TextView) headBar.findViewById(R.id.top_center_label);
        getRightImg().setImageResource(R.drawable.set_icon);
        getLeftPanel().setVisibility(View.GONE);
        this.bindViews();
    }

    /**
     * Each code is tied to one response class, and a reply of a different class under that code
     * throws ClassCastException at the cast.
     */
    @Override
    protected void onNetworkAction(int code, BaseResponse response) {
        if (code == 4005) {
            ActionResponse2 resp = (ActionResponse2) response;

            if (resp.getStatus() == 1) {
                String message = resp.getMessage();
                showReloginDialog(message);
            }
        } else if (code == 888862) {
            EmptyResponse activateResponse = (EmptyResponse) response;
            // On success the first BCSEBANK card in accounts is marked state "0", and recomputing
            // accountState then yields 2, so later taps treat the account as active without a
            // reload.
            if (activateResponse.getStatus() == 0) {
                showAlertDialog("e账户激活成功");
                // -1 is the int colour with every bit set, i.e. opaque white, the same colour
                // refreshUserInfo uses for an active account.
                accountStateView.setTextColor(-1);
                accountStateView.setText(app.findBcsebankCard().cardNo);
                for (int i = 0; i < accounts.size(); i++) {
                    BankCard card = (BankCard) accounts.get(i);
                    if (card.cardType.equals("BCSEBANK")) {
                        card.state = "0";
                        accountState = getEbankState();
                        break;
                    }
                }
            } else {
                String msg = activateResponse.getMessage();
                showAlertDialog(msg);
            }
        } else if (code == 888870) {
            DataResponse dr = (DataResponse) response;
            if (dr.getStatus() == 0) {
                String str = dr.getData();
                try {
                    // The data string passes through a_2.a and the result is AES-decrypted with
                    // the phone-number key from loadBalance; any failure, including a null
                    // encryptKey, is caught and leaves the balance text unchanged.
                    byte[] des = com.tencent.mm.a.a_2.a(str);
                    byte[] req_bytes = AesUtil.decrypt(des,
                            encryptKey.getBytes());
                    String response_str = new String(req_bytes, "utf-8");
                    CardInfo cardInfo = new CardInfo();
                    cardInfo.parseJson(new JSONObject(response_str));
                    // Balances of 10 or 11 characters get size 14 and all other lengths get 18;
                    // e.g. "1234567.89" (10 characters) is shown at 14.
                    if (cardInfo.getOnlineBalance().length() > 9
                            && cardInfo.getOnlineBalance().length() < 12) {
                        balanceView.setTextSize(14);
                    } else {
                        balanceView.setTextSize(18);
                    }
                    balanceView.setText(cardInfo.getOnlineBalance());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                String msg = dr.getMessage();
                showToast(msg);
            }
        }

        else if (code == 93011) {
            AccountListResponse accBudResponse = (AccountListResponse) response;
            if (accBudResponse.getStatus() == 1) {
                // 设备列表

                String myDeviceId = AppUtil.getDeviceId(this);
                if (accBudResponse.deviceList.size() != 0) {
                    // Compares each listed device id with this device's id; the first match starts
                    // the output screen with request 300 and sets the flag that the check below
                    // reads to skip the fallback.
                    for (DeviceInfo device : (ArrayList<DeviceInfo>) accBudResponse.deviceList) {
                        if (myDeviceId.equals(device.getDeviceId())) {

                            financingFlag = "10";
                            Intent intent = new Intent(this, FinacingOutputActivity.class);
                            intent.putExtra("intentflag", "ebank");
                            this.startActivityForResult(intent, 300);
                            break;
                        }
                    }

                    if (!financingFlag.equalsIgnoreCase("10")) {
                        financingFlag = "11";
                        startActivityForResult(TabFourOutputActivity.class, 400);
                    }

                } else {
                    financingFlag = "12";
                    startActivityForResult(TabFourOutputActivity.class, 400);
                }

            } else {
                financingFlag = "12";
                startActivityForResult(TabFourOutputActivity.class, 400);
            }
        } else if (code == CODE_ACTIVATION) {
            StatusResponse statusResponse = (StatusResponse) response;
            if (statusResponse.getStatus() == 0) {
                // On success, state 1 opens CardInfoActivity with request 401, state 3 queries
                // again through loadCardInfo, and states 0 and 2 do nothing.
                if (accountState == 1) {
                    Intent intent = new Intent(this, CardInfoActivity.class);
                    intent.putExtra("flag", "tab");
                    startActivityForResult(intent, 401);
                } else if (accountState == 3) {
                    loadCardInfo();
                }
            } else {
                showAlertDialog(statusResponse.getMessage());
            }
        } else if (code == CODE_QUERYATE) {
            CardListResponse4 cardListResponse = (CardListResponse4) response;
            if (cardListResponse.getStatus() == 0) {
                // Replaces the session's card list; the accounts field keeps the old list until
                // refreshUserInfo runs again.
                app.getAccountInfo().cardList = cardListResponse.cards;
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println(this.toString());
        if (app.isSessionValid()) {
            // VIP requires vipLevel to be exactly "1"; the gold title is set on headTitleView,
            // while the other branches go through setHeadTitle.
            if ("1".equals(app.getAccountInfo().vipLevel)){ //如果是vip用户
                headTitleView.setText(Html.fromHtml("<font color = '#E4BD5A'>" + "我的" + "</font>"));
                getHeadBar().setBackgroundResource(R.color.vip_color);
            } else {
                setHeadTitle("我的");
                getHeadBar().setBackgroundResource(R.color.navigation_bgcolor_normal);
            }
        } else {
            setHeadTitle("我的");
            getHeadBar().setBackgroundResource(R.color.navigation_bgcolor_normal);
        }

        // Runs on every resume, so a login, activation or card change made on another screen shows
        // up when the user returns here.
        refreshUserInfo();

    }

    final static int CODE_ACTIVATION = 999962;
    final static int CODE_QUERYATE = 77782;

    /**
     * Only the first BCSEBANK card decides: state "0" gives 2; any other state gives 3 if
     * findBcsCard finds a card and 1 if it returns null; no BCSEBANK card gives 0. Reads the
     * accounts field, so refreshUserInfo must have set it.
     */
    private int getEbankState() {
        int state = 0;
        for (int i = 0; i < accounts.size(); i++) {
            BankCard card = (BankCard) accounts.get(i);
            if (card.cardType.equals("BCSEBANK")) {
                if (card.state.equals("0")) {
                    state = 2;
                } else {
                    BankCard cd1 = app.findBcsCard();
                    if (cd1 == null) {
                        state = 1;
                    } else {
                        state = 3;
                    }
                }
                break;
            }
        }

        return state;
    }

    // 返回正常显示的银行卡的数量
    private int getNormalCardCount() {
        // Reads the session's card list directly, not the accounts field.
        BankCard ebankCard = app.findBcsebankCard();
        ArrayList cards = app.getAccountInfo().cardList;

        int size = cards.size();

        // With an inactive e-account card, that card and the LCK cards are left out; otherwise LCK
        // and BCS_P cards are left out. Example: five cards with one inactive BCSEBANK and one LCK
        // give 3; five cards with one LCK, one BCS_P and an active BCSEBANK also give 3.
        if (ebankCard != null && !ebankCard.state.equalsIgnoreCase("0")) {
            return size - 1 - countLckAccounts();
        } else {
            return size - countLckAccounts() - countBcsPAccounts();
        }

    }

    // 返回理财账号数量
    private int countLckAccounts() {
        // Matches "LCK" ignoring case; the list is built only for its size.
        ArrayList<BankCard> lcks = new ArrayList<BankCard>();
        for (BankCard card : (ArrayList<BankCard>) app.getAccountInfo().cardList) {
            if (card.cardType.equalsIgnoreCase("LCK"))
                lcks.add(card);
        }
        return lcks.size();
    }

    // 返回BCS_P类型卡的数量
    private int countBcsPAccounts() {
        ArrayList<BankCard> lcks = new ArrayList<BankCard>();
        for (BankCard card : (ArrayList<BankCard>) app.getAccountInfo().cardList) {
            if (card.cardType.equalsIgnoreCase("BCS_P"))
                lcks.add(card);
        }
        return lcks.size();
    }

    final void showActivateDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setMessage("小e发现您还未激活e账户，请先激活e账户");
        dialog.setTitle("温馨提示");
        dialog.setIconRes(R.drawable.alert_ic);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        dialog.setOkButton("激活e账户", new TabFourRefreshClickListener(this));
        dialog.setCancelButton("取消", new TabFourEmptyClickListener2(this));
        // As in the other dialogs here, show is skipped once the activity is finishing.
        if (!this.isFinishing()) {
            dialog.show(this.getWindow().getDecorView(), -1, -1);
        }
    }

    public void refreshUserInfo() {
        System.out.println("更新UI");
        int color = getResources().getColor(R.color.tabfour_ebankstate);
        if (app.isSessionValid()) {
            // userInfo and accounts are set again on every call, so they follow whatever UserInfo
            // the session holds now.
            this.userInfo = this.app.getAccountInfo();
            this.accounts = this.userInfo.cardList;
            for (int i = 0; i < accounts.size(); i++) {
                BankCard card = (BankCard) accounts.get(i);
            }

            accountState = getEbankState();
            System.out.println("LoadUserInfo---" + accountState);
            if (this.accountState == 0) {
                accountStateView.setText(Html.fromHtml("<u>" + "未开通" + "</u>"));
                accountStateView.setTextColor(color);
            } else if (this.accountState == 1
                    || this.accountState == 3) {
                accountStateView.setText(Html.fromHtml("<u>" + "未激活" + "</u>"));
                accountStateView.setTextColor(color);
            } else if (this.accountState == 2) {
                accountStateView.setTextColor(-1);
                accountStateView.setText(app.findBcsebankCard().cardNo);
            }

            // 刷新界面显示
            UserInfo user = app.getAccountInfo();
            // When only the mobile number is missing, the raw name is shown; when only the name is
            // missing, "已登录" is shown; with both present, the masked name and masked number are
            // shown.
            if (user.custName == null || user.mobileNo == null) {
                if (user.mobileNo == null) {
                    userNameView.setText(user.custName);
                } else {
                    userNameView.setText("已登录");
                }
            } else {
                userNameView.setText(MaskUtil.maskName(user.custName) + "("
                        + MaskUtil.maskMobile(user.mobileNo) + ")");
            }

            cardNumberView.setText(getNormalCardCount() + "张");

            String idNo = app.getAccountInfo().idNo;

            if (!StringUtils.isEmpty(idNo)) {
                // Takes the second-to-last character of idNo; e.g. "AB47" gives "4", which is
                // even, so user_login_w is chosen. If that character is not numeric, the icon is
                // left as it was.
                String idNoSec = idNo.substring(idNo.length() - 2,
                        idNo.length() - 1);
                if (StringUtils.isNumeric(idNoSec)) {
                    int justOrDue = Integer.parseInt(idNoSec) % 2;
                    if (justOrDue == 0) {
                        userIcon.setImageResource(R.drawable.user_login_w);
                    } else {
                        userIcon.setImageResource(R.drawable.user_login_icon);
                    }
                }
            } else {
                userIcon.setImageResource(R.drawable.user_login_icon);
            }

            if ("1".equals(app.getAccountInfo().vipLevel)){
                vipIcon.setVisibility(View.VISIBLE);
                vipBackground.setBackgroundResource(R.drawable.vipmybg);
            } else {
                vipIcon.setVisibility(View.GONE);
                vipBackground.setBackgroundResource(R.color.mine_bg);
            }

            // The balance is fetched only for an active account, so inactive or missing accounts
            // keep the balance text they already had.
            if (accountState == 2) {
                this.loadBalance();
            }

        } else {
            // Without a session every field is reset, so data from a previous login does not stay
            // on screen.
            userIcon.setImageResource(R.drawable.user_icon);
            userNameView.setText("未登录，请登录");
            cardNumberView.setText("");
            totalAmountView.setText(String.format("%.2f", Float.valueOf(0.0F)));
            earningView.setText("0.00");
            vipIcon.setVisibility(View.GONE);
            vipBackground.setBackgroundResource(R.color.mine_bg);
            balanceView.setText("0.00");
            accountStateView.setTextColor(color);
            accountStateView.setText(Html.fromHtml("<u>" + "未激活" + "</u>"));
        }

    }

    /**
     * The dialog carries an add-card button and a back-to-home button whose listeners receive this
     * activity.
     */
    protected void showAddBankCardDialog(String msg, final int flag) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setOkButton("加挂银行卡", new TabFourCardInfoClickListener(this));
        dialog.setCancelButton("返回首页", new TabFourNoOpClickListener(this));
        dialog.setTitle("温馨提示");
        dialog.setMessage(msg);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        if (!this.isFinishing()) {
            dialog.show(this.getWindow().getDecorView(), -1, -1);
        }
    }

    /**
     * Offers the open-account action through TabFourSetTransPwdClickListener; the dialog title is
     * the fixed "提示".
     */
    protected void showOpenAccountDialog(String msg, String title) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        dialog.setOkButton("马上开通", new TabFourSetTransPwdClickListener(this));
        dialog.setCancelButton("暂不开通", new TabFourEmptyClickListener(this));
        if (!this.isFinishing()) {
            dialog.show(this.getWindow().getDecorView(), -1, -1);
        }
    }


    /**
     * The right head-bar image, set to set_icon in onCreate, opens the system settings.
     */
    @Override
    public void onRightAction() {
        startActivity(SystemSettingActivity.class);
    }
}
