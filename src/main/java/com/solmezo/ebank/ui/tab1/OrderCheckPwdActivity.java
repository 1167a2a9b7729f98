/*
 * Collects a six-digit payment password through a hidden EditText and mirrors each typed character
 * as "*" across six separate digit views. OrderCheckPwdTextWatcher is attached to the input and
 * OrderCheckPwdConfirmListener to the submit button; both are given this activity.
 * showMaskedPassword and validateInput are package-private finals, so those classes can call them.
 * Reply 6010 shows its message on success, and a child screen returning 200 closes this one with
 * the same code.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.response.EmptyCxResponse5;
import com.bravobex.studio.module.StringUtils;

public class OrderCheckPwdActivity extends BankBaseActivity {

    EditText pwdInput;

    private SharedPreferences prefs;

    private String mobile;

    private CSApplication app;

    private String idCard;

    private String realName;

    /**
     * Sets both the number of digit views and the required password length. The array below is
     * sized from it at construction, so changing it also needs matching view lookups in initViews.
     */
    private int pwdLength = 6;

    private TextView[] digitViews = new TextView[pwdLength];

    private void initViews() {
        digitViews[0] = (TextView) findViewById(R.id.et_pwd_no1);
        digitViews[1] = (TextView) findViewById(R.id.et_pwd_no2);
        digitViews[2] = (TextView) findViewById(R.id.et_pwd_no3);
        digitViews[3] = (TextView) findViewById(R.id.et_pwd_no4);
        digitViews[4] = (TextView) findViewById(R.id.et_pwd_no5);
        digitViews[5] = (TextView) findViewById(R.id.et_pwd_no6);

        pwdInput = (EditText) findViewById(R.id.et_pwd);
        pwdInput.setCursorVisible(false);
        pwdInput.addTextChangedListener(watcher);
        Button button = (Button) findViewById(R.id.btn_submit);
        button.setOnClickListener(new OrderCheckPwdConfirmListener(this));
    }

    /**
     * Created during field initialization, before onCreate, so it exists by the time initViews
     * registers it.
     */
    private TextWatcher watcher = new OrderCheckPwdTextWatcher(this);

    /**
     * Clears every digit view first, then stars the first len of them; e.g. "123" stars views 0 to
     * 2 and blanks 3 to 5. The input must not exceed pwdLength characters, or the index runs past
     * digitViews.
     */
    final void showMaskedPassword(String input) {
        int len = input.length();
        new StringBuffer(input);
        for (int i = 0; i < pwdLength; i++) {
            digitViews[i].setText("");
        }
        for (int i = 0; i < len; i++) {
            digitViews[i].setText("*");
        }
    }

    final void validateInput() {
        int len = pwdLength;
        String input = pwdInput.getText().toString().trim();
        // The trimmed input must be exactly pwdLength long; e.g. "12345" fails with the toast
        // asking for a six-digit password.
        if (StringUtils.isEmpty(input) || input.length() != len) {
            showToast("请输入" + len + "位密码");
            return;
        }

        // The ID number is taken from the application's account info, not from the IDCARD extra
        // read in onCreate.
        String personId = app.getAccountInfo().idNo;
        if (StringUtils.isEmpty(personId)) {
            showToast("身证号不能为空");
            return;
        }

    }

    @Override
    protected void onNetworkAction(int what, BaseResponse response) {
        switch (what) {
        // Only a successful 6010 reply shows its message; other result codes pass silently.
        case 6010:
            EmptyCxResponse5 resp = (EmptyCxResponse5) response;
            if (resp.getResultCode() == 1) {
                showToast(resp.getMessage());
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning 200 is passed straight back to this screen's caller through
        // onBackAction.
        if (resultCode == 200) {
            onBackAction(resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_paypwd_check);
        registerHeadComponent();
        setHeadTitle("验证支付密码");
        getRightPanel().setVisibility(View.GONE);

        mobile = getIntent().getStringExtra("MOBILE");
        idCard = getIntent().getStringExtra("IDCARD");
        realName = getIntent().getStringExtra("REALNAME");
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);
        // app must be set before any submit, because validateInput reads the account info through
        // it.
        app = (CSApplication) getApplication();

        initViews();
    }

}
