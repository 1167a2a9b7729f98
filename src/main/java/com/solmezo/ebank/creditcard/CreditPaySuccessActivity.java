package com.solmezo.ebank.creditcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 
 * Description: 信用卡还款成功页面
 */
public class CreditPaySuccessActivity extends BankBaseActivity {

    private void bindListeners() {
        Button backButton = (Button) findViewById(R.id.btn_confirm);
        backButton.setOnClickListener(new PaySuccessBackClickListener(this));
    }
    
    /**
     * Ends with the overload with 202. That is the request code the repayment screen uses to start
     * this page.
     */
    @Override
    public void onBackAction() {
        onBackAction(202);
    }
    
    /**
     * Both the back key and the back action end in onBackAction(202).
     */
    @Override
    public void onBackPressed() {
        onBackAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_pay_success);
        
        registerHeadComponent();
        setHeadTitle("信用卡还款");
        getRightPanel().setVisibility(View.GONE);
        
        bindListeners();
    }
}
