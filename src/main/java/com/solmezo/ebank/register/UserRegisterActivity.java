/*
 * Drives a two-page registration screen: page 0 takes a mobile number, an ID card number, a name
 * and an optional referee, and page 1 takes a 19-digit debit card number and a 6-digit PIN through
 * a PassGuardEdit. Each page checks its own fields, builds a JSON payload, wraps it with
 * AppUtils.buildSignedToken under a "data" key and sends it through BankClient with this activity
 * as the callback target. Replies come back in onNetworkAction, told apart by request id. A 308
 * reply carries customer details and, when a reserved mobile exists, feeds it into the same
 * registration-code request the phone page uses. A 309 reply is read against whichever page is
 * showing to open the next screen, and child screens report back through onActivityResult.
 */
package com.solmezo.ebank.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.CustomerInfo2;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardQueryResponse;
import com.solmezo.ebank.response.SignResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.KeyboardHelper;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterActivity extends BankBaseActivity {
    /**
     * Random 32-character key made once per activity instance, so pinEdit's cipher key and the
     * AESpin value in the card request are always the same string.
     */
    public String cipherKey = StringUtils.randomString(32);
    KeyboardHelper progressDialog;
    private CSApplication app;
    /**
     * Package-private, like refereeLayout, refereeArrow, chRefereeLayout and chArrow, so classes
     * in this package, such as the listeners built here, can reach them; onNetworkAction also uses
     * its current item to tell which form a 309 reply belongs to.
     */
    ViewPager viewPager;
    private View switchLayout;
    private Button ebankButton;
    private Button netbankButton;
    private BannerPagerAdapter pagerAdapter;
    /**
     * Created at field initialization, so it already exists when initViews attaches it to
     * viewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new UserRegisterPageChangeListener(this);
    /**
     * mobileNo, idNo and idType hold what the last requestRegisterCode call recorded, so the 309
     * handler can forward them; idNo and idType are also overwritten by a successful 308 reply.
     */
    private String mobileNo;
    private String idNo;
    private String idType;
    private String realName;

    private EditText mobileEdit;
    private EditText idCardEdit;
    private EditText nameEdit;
    private EditText refereePhoneEdit;
    /**
     * Kept after submitCardForm so the 308 and 309 handlers can put it in the next screen's
     * intent.
     */
    private String cardNo;
    /**
     * Shared by both forms: whichever submit ran last sets it, and that value is forwarded to the
     * next screen.
     */
    private String referNo;
    private CheckBox agreeCheck;
    LinearLayout refereeLayout;
    private LinearLayout addRefereeLayout;
    TextView refereeArrow;
    private EditText cardNoEdit;
    private PassGuardEdit pinEdit;
    /**
     * Set from pinEdit.getOutput1() only after the card length check passes.
     */
    private String pin;

    private EditText chRefereePhoneEdit;
    LinearLayout chRefereeLayout;
    private LinearLayout addChRefereeLayout;
    private CheckBox chAgreeCheck;

    TextView chArrow;
    private String custName;
    private String mobile;
    /**
     * Two separate 16-character random keys: cardSessionKey goes out as ak with the card request,
     * and sessionKey goes out with every registration-code request and is stored in GlobalStore
     * under "ak" before each of those.
     */
    public String cardSessionKey = StringUtils.randomString(16);
    public String sessionKey = StringUtils.randomString(16);
    /**
     * Passed to onBackAction whenever a child screen returns 200, 210 or 220; a hardware back
     * press passes 199 instead.
     */
    private int backResultCode = 220;

    // 初始化切换按钮和两个注册页面
    private void initViews() {

        switchLayout = findViewById(R.id.layout_switch);

        ebankButton = (Button) findViewById(R.id.btn_ebank);
        ebankButton.setOnClickListener(new UserRegisterTabFirstClickListener(
                this));

        netbankButton = (Button) findViewById(R.id.btn_netbank);
        netbankButton.setOnClickListener(new UserRegisterTabSecondClickListener(
                this));
        viewPager = (ViewPager) findViewById(R.id.vPager);
        // 设置ViewPager页面发生变化时的事件监听器
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Pages are added in order, so the phone page is index 0 and the card page is index 1;
        // onNetworkAction relies on these indices.
        pagerAdapter = new BannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // 手机页面初始化
        View phonePage = inflate(R.layout.page_register_phone);
        bindPhoneView(phonePage);
        pagerAdapter.addPage(phonePage);
        // 借记卡页面初始化
        View cardPage = inflate(R.layout.page_register_tcard);
        bindCardView(cardPage);
        pagerAdapter.addPage(cardPage);
        // Highlights the first tab to match the ViewPager's starting page 0.
        switchTab(true);

    }

    private void bindPhoneView(View phonePage) {
        // 页面的输入框
        mobileEdit = (EditText) phonePage.findViewById(R.id.et_mobile);
        idCardEdit = (EditText) phonePage.findViewById(R.id.et_idcard);
        nameEdit = (EditText) phonePage.findViewById(R.id.et_name);
        refereePhoneEdit = (EditText) phonePage
                .findViewById(R.id.et_referee_phone);
        refereeLayout = (LinearLayout) phonePage
                .findViewById(R.id.register_referee);
        refereeArrow = (TextView) phonePage.findViewById(R.id.regi_arrow);
        agreeCheck = (CheckBox) phonePage.findViewById(R.id.check_agree);

        Button nextButton = (Button) phonePage.findViewById(R.id.btn_next);
        nextButton
                .setOnClickListener(new UserRegisterSubmitClickListener(this));
        // 注册e钱庄推荐人
        addRefereeLayout = (LinearLayout) phonePage
                .findViewById(R.id.tx_add_referee);
        addRefereeLayout
                .setOnClickListener(new UserRegisterArrowClickListener(this));
        TextView textView = (TextView) phonePage.findViewById(R.id.tv_agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder(
                textView.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.color_gray));
        // Grays characters 0 to 6 of the agreement text, so the layout text must be at least seven
        // characters long or setSpan throws.
        builder.setSpan(foregroundColorSpan, 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the agreement text has its own listener, separate from the checkbox whose state
        // submitPhoneForm reads.
        textView.setOnClickListener(new UserRegisterClickListener(this));
        textView.setText(builder);
    }

    private void requestRegisterCode(String mobile, String id, String type) {
        // The values are recorded before the network call so the reply handler can forward the
        // same mobile and ID once the answer arrives.
        this.mobileNo = mobile;
        this.idNo = id;
        this.idType = type;
        try {
            JSONObject data = new JSONObject();
            JSONObject datat = new JSONObject();
            datat.put("channelCode", "EBANK");
            datat.put("osType", "ADR");
            datat.put("appVersion", AppUtil.getVersionName(this));
            datat.put("mobileNo", mobile);
            datat.put("idNo", id);
            datat.put("idType", "01");
            datat.put("rocket", AppUtils.buildRequestId(app, "U", "01"));
            datat.put("ak", sessionKey);
            // Only the result of buildSignedToken is sent, nested under "data"; the reply reaches
            // onNetworkAction on this activity.
            data.put("data", AppUtils.buildSignedToken(
                    app, 16, datat.toString()));
            BankClient.getInstance().loginCku(data.toString(), true, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restyles only the switch background and the two button colors; it never moves the ViewPager.
     */
    void switchTab(boolean ebank) {
        if (ebank) {
            switchLayout.setBackgroundResource(R.drawable.register_switch_ebank);

            ebankButton.setTextColor(getResources()
                    .getColor(R.color.color_white));
            netbankButton.setTextColor(getResources().getColor(
                    R.color.color_font));

        } else {
            switchLayout
                    .setBackgroundResource(R.drawable.register_switch_netbank);

            ebankButton.setTextColor(getResources()
                    .getColor(R.color.color_font));
            netbankButton.setTextColor(getResources().getColor(
                    R.color.color_white));
        }
    }

    /**
     * Not private, so listeners in this package can open the protocol page with its title and
     * bundled asset.
     */
    final void openProtocol() {
        Intent intent = new Intent(this, ProtocolsActivity.class);
        intent.putExtra("title", "网络银行个人客户服务协议");
        intent.putExtra("url", "file:///android_asset/ebankprotocol.html");
        startActivity(intent);
    }

    // 输入卡号和密码界面
    private void bindCardView(View cardPage) {

        cardNoEdit = (EditText) cardPage.findViewById(R.id.et_card);

        cardNoEdit.setOnTouchListener(new UserRegisterTouchListener(this));

        pinEdit = (PassGuardEdit) cardPage.findViewById(R.id.user_get_pwd);
        pinEdit.setCipherKey(cipherKey);
        // Caps the PIN at six characters, matching the check against 6 in submitCardForm.
        pinEdit.setMaxLength(6);

        pinEdit.setEncrypt(true);
        pinEdit.setButtonPress(true);
        pinEdit.a(true);
        pinEdit.setLongClickable(false);
        if (ApiConfig.enabled)
            pinEdit.setReorder(PassGuardEdit.b);
        else
            pinEdit.setReorder(PassGuardEdit.a);
        pinEdit.setPublicKey("30818902818100B8D59FD11E80B996E05124B7851B0C4BF755584FF23C3EB3A10CA991BCBC54242D53FCBD63037F3ED2D7F1061CFC467A702B4B9DC5E72C83E516F8388A957419642EB41D36E1D321AA34A0B91453EE544D771C7C531C34CF99D4373F3E9C70E538B2D2DCC4157BB702D6D6B4C6945D51A8325371D85366B53CB203E9E6D656710203010001");
        pinEdit.c();
        pinEdit.setOnTouchListener(new UserRegisterTouchListener2(this));
        // 注册e钱庄推荐人
        chRefereePhoneEdit = (EditText) cardPage
                .findViewById(R.id.refe_ch_phone);
        chRefereeLayout = (LinearLayout) cardPage
                .findViewById(R.id.regi_ch_referee);
        addChRefereeLayout = (LinearLayout) cardPage
                .findViewById(R.id.add_ch_referee);
        chArrow = (TextView) cardPage.findViewById(R.id.ch_arrow);
        addChRefereeLayout
                .setOnClickListener(new UserRegisterArrowClickListener2(this));
        // The card page reuses the check_agree and tv_agreement ids, but each lookup is scoped to
        // its own page view, so these widgets never clash with the phone page's.
        chAgreeCheck = (CheckBox) cardPage.findViewById(R.id.check_agree);
        TextView textView = (TextView) cardPage.findViewById(R.id.tv_agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder(
                textView.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.color_gray));
        // Same seven-character gray span as the phone page, with the same minimum text length.
        builder.setSpan(foregroundColorSpan, 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setOnClickListener(new UserRegisterNextClickListener(this));
        textView.setText(builder);
        Button nextBtn = (Button) cardPage.findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(new UserRegisterAccountClickListener(this));

    }

    //验证请求验证码表单数据
    final void submitPhoneForm() {
        String mobile = mobileEdit.getText().toString().trim();
        // Trimmed and uppercased before validation, so a trailing lowercase x is both checked and
        // sent as X.
        String id = idCardEdit.getText().toString().trim().toUpperCase();
        realName = nameEdit.getText().toString().trim();
        referNo = refereePhoneEdit.getText().toString().trim();
        boolean agree = agreeCheck.isChecked();
        // Checks run in a fixed order and stop at the first failure with a single toast: mobile,
        // ID, referee, name, then agreement.
        if (!StringUtils.isMobileNo(mobile)) {
            showToast("请输入有效的手机号");
        } else if (!StringUtils.isIdCardNo(id)) {
            showToast("请输入有效身份证号");
        } else {
            // The referee is optional: empty passes, 11 characters must pass isMobileNo, exactly 4
            // characters pass with no further check, and any other length, such as 6, is rejected.
            if (!referNo.equals("")) {
                if (referNo.length() == 11) {// 手机号码
                    if (!StringUtils.isMobileNo(referNo)) {
                        showToast("请输入有效的手机号");
                        return;
                    }
                } else if (referNo.length() != 4) {// 4位工号或11位手机号码
                    showToast("请输入4位工号或11位手机号码");
                    return;
                }
            }
            if (StringUtils.isEmpty(realName)) {
                showToast("请输入您的姓名");
            } else if (!agree) {
                showToast("您未同意e钱庄协议");
            } else {
                // The key is stored globally before the request goes out, so it is in GlobalStore
                // before any reply returns.
                GlobalStore.getInstance().put("ak", sessionKey);
                requestRegisterCode(mobile, id, "01");
            }
        }
    }

    //验证借记卡表单数据
    final void submitCardForm() {
        // Captured into the field before validation, so the 308 handler later forwards exactly
        // what was submitted.
        cardNo = cardNoEdit.getText().toString().trim();
        // The value from getOutput3 gates the PIN: 0 gives the enter-PIN toast at once, and after
        // the card check anything other than 6 gives the six-digit toast.
        int num = pinEdit.getOutput3();
        if (StringUtils.isEmpty(cardNo)) {
            showToast("请输入借记卡号");
        } else if (num == 0) {
            showToast("请输入取款密码");
        } else {
            referNo = chRefereePhoneEdit.getText().toString().trim();
            boolean agree = chAgreeCheck.isChecked();
            // Only exactly 19 characters pass; 18 and 20 both get the same toast.
            if (cardNo.length() != 19) {
                showToast("借记卡号不能少于19位！");
            } else {
                pin = pinEdit.getOutput1().toString().trim();
                // An empty PIN string also fails here, even when num is 6.
                if (StringUtils.isEmpty(pin) || num != 6) {
                    showToast("请输入银行卡6位取款密码");
                } else {
                    // Same referee rule as the phone form: empty, a valid 11-digit mobile, or any
                    // 4 characters.
                    if (!referNo.equals("")) {
                        if (referNo.length() == 11) {// 手机号码
                            if (!StringUtils.isMobileNo(referNo)) {
                                showToast("请输入有效的手机号");
                                return;
                            }
                        } else if (referNo.length() != 4) {// 4位工号或11位手机号码
                            showToast("请输入4位工号或11位手机号码");
                            return;
                        }
                    }

                    if (!agree) {
                        showToast("您未同意e钱庄协议");
                    } else {
                        try {
                            JSONObject data = new JSONObject();
                            JSONObject datat = new JSONObject();
                            datat.put("channelCode", "EBANK");
                            datat.put("osType", "ADR");
                            datat.put("appVersion", AppUtil.getVersionName(this));
                            datat.put("cardNo", cardNo);
                            datat.put("pin", pin);
                            // cipherKey travels alongside the PIN as AESpin, and uniKey is "ADR"
                            // followed by the device id.
                            datat.put("AESpin", cipherKey);
                            datat.put("rocket", AppUtils.buildRequestId(app,
                                    "U", "01"));
                            datat.put("uniKey", "ADR" + AppUtil.getDeviceId(this));
                            datat.put("mac", AppUtil.getMacAddress(this));
                            // Uses cardSessionKey, not sessionKey, and nothing here stores it in
                            // GlobalStore.
                            datat.put("ak", cardSessionKey);

                            data.put(
                                    "data",
                                    AppUtils.buildSignedToken(app,
                                            16, datat.toString()));

                            BankClient.getInstance().verifyBcsCard(data.toString(), true, this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取页面提交返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of 200, 210 or 220 from a child ends this flow with backResultCode (220); every
        // other code leaves this screen open.
        if (resultCode == 210) {
            onBackAction(backResultCode);
        } else if (resultCode == 220) {
            onBackAction(backResultCode);
        } else if (resultCode == 200) {
            onBackAction(backResultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces default back handling with onBackAction(199), so a user back press reports a
        // different code than a finished child flow.
        onBackAction(199);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_user_register);
        registerHeadComponent();
        setHeadTitle("注册e钱庄");

        // app must be set before any submit, because both request builders pass it to AppUtils.
        app = (CSApplication) this.getApplication();
        // Runs after setContentView and the header setup, since it looks up views in the inflated
        // layout.
        initViews();

    }

    /*
     * 处理服务器返回结果
     */
    @Override
    protected void onNetworkAction(int requestId, BaseResponse response) {
        if (requestId == 308) { // 签约预留手机号验证
            SignResponse res2 = (SignResponse) response;
            // Result code 0 means success; the returned info then fills custName, idNo, idType and
            // mobile.
            if (res2.getResultCode() == 0) {
                CustomerInfo2 info = res2.info;

                custName = info.custName;
                idNo = info.idNo;
                idType = info.idType;
                String str = info.leftNum;
                mobile = info.mobileNo;
                // With a reserved mobile, the card flow chains into the same requestRegisterCode
                // call as the phone form, using the returned ID; the pager is not moved, so page 1
                // stays current.
                if (!StringUtils.isEmpty(mobile)) {
                    GlobalStore.getInstance().put("ak", sessionKey);
                    requestRegisterCode(mobile, idNo, "01");
                } else {
                    // Without a reserved mobile, the collected details go to
                    // NoObligatePhoneActivity with request code 100, and its result is handled in
                    // onActivityResult like any other.
                    showToast("无预留手机号");
                    Intent intent = new Intent(this, NoObligatePhoneActivity.class);
                    intent.putExtra("custName", custName);
                    intent.putExtra("idNo", idNo);
                    intent.putExtra("idType", idType);
                    intent.putExtra("cardNo", cardNo);
                    intent.putExtra("referNo", referNo);
                    startActivityForResult(intent, 100);
                }
            } else {
                showToast(res2.getResultMessage());
                // On failure the server message is shown and pinEdit.e() is called before the user
                // tries again.
                pinEdit.e();
            }
        }

        // Not an else-if, but a reply carries one requestId, so at most one branch runs.
        if (requestId == 309) {
            CardQueryResponse res = (CardQueryResponse) response;
            if (res.getResultCode() == 0) {
                // The page index decides which flow this reply belongs to: 0 is the phone form and
                // 1 is the card form.
                if (viewPager.getCurrentItem() == 0) {
                    // returnCode "0" opens the next step; "1" and any other value, including null,
                    // show the already-registered toast.
                    if ("1".equals(res.returnCode)) {
                        showToast("该身份证或手机号码已注册");
                    } else if ("0".equals(res.returnCode)) {
                        Intent intent = new Intent(this,
                                UserRegisterEBankActivity.class);
                        intent.putExtra("MOBILE", mobileNo);
                        intent.putExtra("IDCARD", idNo);
                        intent.putExtra("REALNAME", realName);
                        intent.putExtra("referNo", referNo);
                        System.out.println(referNo);
                        // The e-bank step is started with request code 201, and its result comes
                        // back through onActivityResult.
                        startActivityForResult(intent, 201);

                    } else {
                        showToast("该身份证或手机号码已注册");
                    }
                } else if (viewPager.getCurrentItem() == 1) {
                    // On the card page only "0" continues; custName, idNo, idType and mobile come
                    // from the earlier 308 reply, not from the phone form.
                    if ("0".equals(res.returnCode)) {
                        Intent intent = new Intent(this,
                                UserRegisterCardActivity.class);
                        intent.putExtra("custName", custName);
                        intent.putExtra("idNo", idNo);
                        intent.putExtra("idType", idType);
                        intent.putExtra("tvMobile", mobile);
                        intent.putExtra("cardNo", cardNo);
                        intent.putExtra("referNo", referNo);
                        startActivityForResult(intent, 200);
                    } else
                        showToast("你已注册过E钱庄，请直接登录");
                }
            } else {
                // Any non-zero result code is reported as wrong identity details, whichever page
                // is showing.
                showToast("您的身份信息输入有误，请重新输入");
            }
        }

    }

}
