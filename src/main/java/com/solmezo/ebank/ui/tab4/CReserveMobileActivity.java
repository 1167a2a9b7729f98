/*
 * Shows the screen for entering the reserved mobile number. It inflates the layout and looks up
 * the card-type, mobile, agreement checkbox and agreement views. The only behaviour attached is
 * the next button's ReserveVerifyClickListener, which receives this activity.
 */
package com.solmezo.ebank.ui.tab4;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 填写预留手机界面
 */
public class CReserveMobileActivity extends BankBaseActivity {
    private TextView cardTypeView;
    private EditText mobileEdit;
    private CheckBox agreeCheck;
    private TextView agreementView;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_creserve_mobile);
        registerHeadComponent();
        setHeadTitle("填写预留手机号");

        initViews();
    }

    private void initViews() {
        cardTypeView = (TextView) findViewById(R.id.tv_card_type);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        agreeCheck = (CheckBox) findViewById(R.id.check_agree);
        agreementView = (TextView) findViewById(R.id.user_agreement);
        nextButton = (Button) findViewById(R.id.btn_next);

        // The listener gets the activity itself, so it can reach this screen's context when
        // clicked.
        nextButton.setOnClickListener(new ReserveVerifyClickListener(this));
    }
}
