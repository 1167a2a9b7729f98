/*
 * Confirmation screen after registration, opened for a result from BankAuthorizeActivity. Its home
 * and gesture buttons get same-package listeners built with this activity.
 */
package com.solmezo.ebank.ui.screen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class BankSuccessActivity extends BankBaseActivity{

    private TextView successTipView;

    private void initViews(){
        this.successTipView = (TextView) this.findViewById(R.id.success_tip);
        this.successTipView.setText("恭喜您注册成功!");

        Button homeButton = (Button) this.findViewById(R.id.btn_home);
        homeButton.setOnClickListener(new BankSuccessBackListener(this));

        Button gestureButton = (Button) this.findViewById(R.id.btn_gesture);
        gestureButton.setOnClickListener(new BankSuccessGuideListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // A result of 200 from a screen started here is passed to onBackAction. This is the same
        // code BankAuthorizeActivity checks when this screen returns.
        if(resultCode==200){
            this.onBackAction(resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.screen_success_tip);

        this.registerHeadComponent();
        this.setHeadTitle("注册成功");

        this.initViews();
    }
}
