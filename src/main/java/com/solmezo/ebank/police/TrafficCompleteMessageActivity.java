/*
 * Walks the user through a two-page form. The first page takes a mobile number and a six-digit
 * transaction password. Once those pass validation, the second page is shown and an SMS code is
 * requested. The verify action sends the code with the customer number, and onNetworkAction moves
 * the chain on by message type. A successful 4080 sends the mobile-bind request, a successful 4060
 * stores the phone and asks for the card list, and a card-list response with code 0 saves the
 * cards and opens a follow-up screen for result. A result code 100 from any launched screen is
 * passed to onBackAction.
 */
package com.solmezo.ebank.police;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.Msg4060Handler;
import com.solmezo.ebank.response.Msg4080Handler;
import com.solmezo.ebank.response.PingResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.ui.tab1.BCashNoAQKActivity;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.KeyboardHelper;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.UnScrollViewPager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善信息,设置交易密码
 *
 */
public class TrafficCompleteMessageActivity extends BankBaseActivity {

    private EditText mobileInput;
    private TextView hintView;
    private Button verifyButton;
    /**
     * Holds the two pages in the order they are added: index 0 is the mobile and password page,
     * index 1 the SMS page.
     */
    private BannerPagerAdapter pagerAdapter;
    private TextView mobileView;
    private EditText verifyInput;
    /**
     * Package-visible, like confirmPasswordInput, and read by onPasswordNext.
     */
    EditText passwordInput;
    EditText confirmPasswordInput;
    private UnScrollViewPager pager; // 多页面切换效果
    private SharedPreferences prefs;
    private UserInfo customerInfo; // 用户信息持久化对象
    /**
     * A fresh 16-character random key is made for each activity instance and passed to
     * sendSmsCode.
     */
    private String randomKey = StringUtils.randomString(16);
    private CSApplication app; // 应用程序全局对象
    /**
     * Package-visible and may be null; onPasswordNext hides it only when set.
     */
    KeyboardHelper keyboardHelper;

    // 初始化页面
    private void initPager() {
        // initPasswordPage reads customerInfo, so onCreate must set it before this call.
        pager = (UnScrollViewPager) this.findViewById(R.id.vPager);
        pagerAdapter = new BannerPagerAdapter();
        pager.setAdapter(pagerAdapter);

        // 第一页
        View firstPage = this.inflate(R.layout.page_bcash_open1);
        initPasswordPage(firstPage);
        pagerAdapter.addPage(firstPage);

        // 第二页
        View secondPage = this.inflate(R.layout.page_bcash_open2);
        initVerifyPage(secondPage);
        // The add order makes setCurrentItem(1) in onPasswordNext land on the SMS page.
        pagerAdapter.addPage(secondPage);
    }

    // ***************** 1.1 初始化填写手机号和密码页面 *****************//

    private void initPasswordPage(View page) {
        mobileInput = (EditText) page.findViewById(R.id.et_mobile);
        hintView = (TextView) page.findViewById(R.id.textView2);
        hintView.setText("请先填写您的手机号，并设置交易密码");
        // A valid stored mobile is filled in and locked; otherwise the field stays editable and
        // empty.
        if (StringUtils.isValidMobile(customerInfo.mobileNo)) {
            mobileInput.setText(customerInfo.mobileNo);
            mobileInput.setEnabled(false); // 手机号已经存在不可编辑输入
        }
        mobileInput.setOnTouchListener(new CompleteMessageFirstTouchListener(this));
        passwordInput = (EditText) page.findViewById(R.id.et_pwd);
        // 屏蔽系统键盘
        if (Build.VERSION.SDK_INT <= 10) {
            passwordInput.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> tmp = EditText.class;
                Method method;
                // The method is looked up reflectively; if the lookup or the call throws, the
                // exception is only printed and the field keeps its default focus behaviour.
                method = tmp.getMethod("setShowSoftInputOnFocus", new Class[] {
                    boolean.class
                });
                method.setAccessible(true);
                method.invoke(passwordInput, false);

            } catch (Exception excp) {
                excp.printStackTrace();
            }
        }
        passwordInput.setOnTouchListener(new CompleteMessageInputTouchListener(this));

        this.confirmPasswordInput = (EditText) page.findViewById(R.id.et_confirm_pwd);
        // 屏蔽系统键盘
        if (Build.VERSION.SDK_INT <= 10) {
            confirmPasswordInput.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> tmp = EditText.class;
                Method method;
                method = tmp.getMethod("setShowSoftInputOnFocus", new Class[] {
                    boolean.class
                });
                method.setAccessible(true);
                method.invoke(confirmPasswordInput, false);

            } catch (Exception excp) {
                excp.printStackTrace();
            }
        }
        confirmPasswordInput.setOnTouchListener(new CompleteMessageSecondInputTouchListener(this));

        Button nextButton = (Button) page.findViewById(R.id.btn_sumbit);
        nextButton.setOnClickListener(new CompleteMessageSecondaryClickListener(this));
    }

    // 填写交易密码后点击下一页
    final void onPasswordNext() {
        String mobile = mobileInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String confirmPassword = confirmPasswordInput.getText().toString().trim();

        // The first failing check shows a toast: mobile format, empty password, mismatch, length
        // other than 6, weak password. A mismatch is reported before the length, so "12345"
        // against "1234" gets the mismatch message, while "12345" typed twice gets the length
        // message.
        if (!StringUtils.isValidMobile(mobile)) {
            showToast("请输入有效的手机号");
        } else if (StringUtils.isEmpty(password)) {
            showToast("请输入交易密码");
        } else if (!password.equals(confirmPassword)) {
            showToast("两次输入的密码不一致");
        } else if (password.length() != 6) {
            showToast("请输入6位交易密码");
        } else if (StringUtils.isWeakPassword(password)) {
            showToast("交易密码安全性太弱");
        } else {
            // The SMS page shows the number before the code is requested.
            mobileView.setText(mobile);
            if (keyboardHelper != null)
                keyboardHelper.hide();
            // Switching pages comes before the SMS request, so the countdown runs on the visible
            // verify button.
            pager.setCurrentItem(1);
            requestSmsCode();
        }
    }

    // ***************** 1.2 初始化输入短信验证码页面 *****************//

    private void initVerifyPage(View page) {
        mobileView = (TextView) page.findViewById(R.id.tv_mobile);
        verifyInput = (EditText) page.findViewById(R.id.et_verify);
        verifyButton = (Button) page.findViewById(R.id.btn_verify);
        verifyButton.setOnClickListener(new CompleteMessageTertiaryClickListener(this));

        Button nextButton = (Button) page.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new CompleteMessageQuaternaryClickListener(this));
    }

    /**
     * 向服务器请求短信验证
     */
    final void requestSmsCode() {
        // The countdown starts before the customer-number check, so it runs even when the request
        // is not sent.
        VerifyCodeTimer.getInstance().startCountdown(this, verifyButton);
        String mobile = mobileInput.getText().toString().trim();
        String custNo = app.getAccountInfo().custNo;
        if (StringUtils.isEmpty(custNo)) {
            showToast("客户编号不能为空");
            return;
        }
        // randomKey is the per-instance key created with the activity; the same key goes with
        // every SMS request from this screen.
        BankClient.getInstance().sendSmsCode(this, app, mobile, randomKey, "0000",
                "SM02", "", "N", true, this);
    }

    /**
     * 确认验证码
     */
    final void onVerifyClicked() {
            // Only forwards to verifySmsCode.
            verifySmsCode();
    }


    /**
     * Reached from the 4080 success branch. It reads the mobile field untrimmed and sends the
     * customer's name, ID number, mobile and customer number through openFinanceCard.
     */
    private void sendMobileBind() {

        String mobile = mobileInput.getText().toString();
        if (StringUtils.isValidMobile(mobile)) { //手机号已经填写并且符合规则
            // 绑定手机号
            try {
                // The customer number comes from the application's account info, while the name
                // and ID number come from customerInfo captured in onCreate.
                String customerId = app.getAccountInfo().custNo;
                if (StringUtils.isEmpty(customerId)) {
                    showToast("客户编号不能为空");
                    return;
                }
                JSONObject json = new JSONObject();

                json.put("customerName", customerInfo.custName); // 客户姓名
                json.put("customerId", customerInfo.idNo); // 证件号码
                json.put("customerMobile", mobile);
                json.put("CUST_ID", customerId); // 客户编号
                json.put("CHANNELTYPE", "02");
                BankClient.getInstance().openFinanceCard(json.toString(), true, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast("请输入有效的手机号");
        }
    }

    /**
     * 验证输入的短信验证码
     */
    private void verifySmsCode() {
        String mobile = mobileInput.getText().toString();
        String verifyCode = verifyInput.getText().toString().trim();
        // An empty customer number is checked before the code, so it wins when both are missing;
        // only a complete input sends the request.
        String custNo = app.getAccountInfo().custNo;
        if (StringUtils.isEmpty(custNo)) {
            showToast("客户编号不能为空");
            return;
        } else if (StringUtils.isEmpty(verifyCode)) {
            showToast("请输入短信验证码");
        } else {
            try {
                JSONObject json = new JSONObject();
                json.put("CUST_ID", custNo);
                json.put("customerMobile", mobile);
                json.put("VALICODE", verifyCode);
                json.put("CHANNELTYPE", "02");
                BankClient.getInstance().queryAccountLimit(json.toString(), true, this);

            } catch (Exception excp) {
                excp.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any launched screen that finishes with result code 100 makes this screen call
        // onBackAction(100), whatever the request code.
        if (resultCode == 100) {
            onBackAction(100);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_bcash_open_card);

        // 注册顶部标题栏
        registerHeadComponent();
        setHeadTitle("个人资料完善");

        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
        app = (CSApplication) getApplication(); // 应用程序全局对象
        // Set before initPager, whose first page reads customerInfo.mobileNo.
        customerInfo = app.getAccountInfo(); // 客户信息

        this.initPager();

    }

    /**
     * 处理网络请求结果
     *
     * @param msgType
     * 消息类型
     * @param response
     * 响应结果
     */
    @Override
    protected void onNetworkAction(int msgType, BaseResponse response) {
        // Handles types 4080, 4060, 77782, 4070 and 999992; any other type is ignored.
        if (msgType == 4080) {
            Msg4080Handler handler = (Msg4080Handler) response;
            if (handler.getResultCode() == 1) {
                // On success the account's userStatus is set to "0" before the bind request goes
                // out.
                app.getAccountInfo().userStatus = "0";
                sendMobileBind(); // 绑定手机号
            } else {
                // 接口返回数据异常
                this.showAlertDialog(handler.getResultMessage());
            }
        } else if (msgType == 4060) {
            Msg4060Handler handler = (Msg4060Handler) response;
            if (handler.getResultCode() == 1) {
                app.getAccountInfo();
                // The application's phone is stored under "key" in GlobalStore before the card
                // list is requested.
                GlobalStore.getInstance().put("key", app.getPhone());
                BankClient.getInstance().queryCardList(this, true, this);
            } else {
                // 接口返回数据异常
                this.showToast(handler.getResultMessage());
            }
        }else if (msgType == 77782) {
            // 获取客户卡列表
            CardListResponse4 cardResp = (CardListResponse4) response;
            // Success here is code 0, not 1; any other code is ignored without a message.
            if (cardResp.getResultCode() == 0) {
                // The cards are stored on the account info before the next screen opens.
                app.getAccountInfo().cardList = cardResp.cards;
                this.startActivityForResult(TrafficTicketTypeActivity.class,
                        100);
            }
        } else if (msgType == 4070) {
            PingResponse pingResponse = (PingResponse) response;
            if (pingResponse.getResultCode() == 1) {
                this.startActivityForResult(BCashNoAQKActivity.class,
                        100);
            } else {
                showToast(pingResponse.getResultMessage());
            }
        } else if (msgType == 999992) {
            SmsResponse smsResp = (SmsResponse) response;

            // Code 0 means the SMS was sent. In test mode the code from the response is shown in a
            // dialog and filled into the input; otherwise only a toast is shown.
            if (smsResp.getResultCode() == 0) {
                if (ApiConfig.testMode) {
                    this.showAlertDialog(smsResp.getSmsNo());
                    verifyInput.setText(smsResp.getSmsNo());
                } else {
                    showToast("验证码已发送");
                }

            } else {
                this.showToast(smsResp.getResultMessage());
            }
        }
    }
}
