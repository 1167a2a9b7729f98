/*
 * Shows a choice screen with a mortgage option, a self-defined option and a cancel area, each
 * wired to a listener class that receives this activity. When a screen started from here returns
 * result code 212, this screen also closes with 212, so the caller gets the same code.
 * HelperHomeActivity reacts to 212 by clearing and reloading its list.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class HelperAddItemSelectActivity extends BankBaseActivity
{
    private Button mortgageButton;
    private Button selfPlanButton;
    private View cancelView;

    /**
     * Must run after setContentView, because findViewById looks up these views in the layout that
     * call installs.
     */
    private void initViews()
    {
        mortgageButton = (Button) findViewById(R.id.im_mortgage);
        selfPlanButton = (Button) findViewById(R.id.im_selfplan);
        cancelView = (View) findViewById(R.id.view_cancel);
        
        mortgageButton.setOnClickListener(new AddItemOpenSettingClickListener(this));
        
        //自定义
        selfPlanButton.setOnClickListener(new AddItemSelectEditClickListener(this));

        //取消
        cancelView.setOnClickListener(new AddItemSelectFinishClickListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code is ignored and the selection screen stays open.
        if (resultCode == 212)
        {
            onBackAction(212);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_mortage_plan_selcet);

        initViews();
    }

}
