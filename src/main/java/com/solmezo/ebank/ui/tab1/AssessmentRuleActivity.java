/*
 * Shows the high-net-worth assessment rules page with the standard header and an OK button wired
 * to AssessmentRuleCloseListener.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

/**
 * 高净值评测规则
 * 
 */
public class AssessmentRuleActivity extends BankBaseActivity
{

    /**
     * 绑定事件
     */
    private void bindOkButton()
    {
        Button btn = (Button)findViewById(R.id.btn_ok);
        btn.setOnClickListener(new AssessmentRuleCloseListener(this));

    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before registerHeadComponent and bindOkButton, since findViewById
        // on an unset content view returns null.
        setContentView(R.layout.screen_assessment_rules);
        registerHeadComponent();
        this.setHeadTitle("高净值评测规则");
        bindOkButton();
    }

}
