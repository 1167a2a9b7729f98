/*
 * Lets the user authorize cards for online banking: cards are listed through CardAdapter2, and the
 * confirm button is handled by a same-package listener built with this activity. When
 * BankSuccessActivity later returns result 200, this screen passes it on through onBackAction.
 */
package com.solmezo.ebank.ui.screen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.ui.adapter.CardAdapter2;

public class BankAuthorizeActivity extends BankBaseActivity{

    private TextView tipText;
    private CardAdapter2 adapter;


    private void initViews(){
        this.tipText = (TextView) findViewById(R.id.tv_author_tip);

        ListView listView = (ListView) findViewById(R.id.list_card);
        this.adapter = new CardAdapter2(this);
        listView.setAdapter(adapter);

        Button comfirmButton = (Button) findViewById(R.id.btn_comfirm);
        comfirmButton.setOnClickListener(new BankAuthorizeClickListener(this));
    }

    /**
     * Package-private, which lets same-package listeners such as BankAuthorizeClickListener open
     * the success screen with request code 100.
     */
    final void startSuccessActivity(){
        this.startActivityForResult(BankSuccessActivity.class,100);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent intent){
        super.onActivityResult(requestCode,resultCode,intent);
        // Only result 200 is forwarded. Any other result, including a plain back from the success
        // screen, leaves this screen open.
        if(resultCode==200){
            this.onBackAction(resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.screen_bank_authorize);

        this.registerHeadComponent();
        this.setHeadTitle("网银加挂卡授权");

        this.initViews();
    }

    @Override
    protected void onNetworkAction(int positionCode, BaseResponse result){

    }
}
