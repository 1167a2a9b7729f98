/*
 * Shows, in a list, the signed-in user's cards whose cardType equals BCSDJ (ignoring case), taken
 * once from the account info held by CSApplication. onCreate sets up the header and then calls
 * initList. initList creates the adapter, attaches the row click listener and calls
 * loadCreditCards, which needs the adapter to exist already. onNetworkAction reacts only to action
 * 100003, and shows the server message in an alert when the result code is not 1.
 */
package com.solmezo.ebank.creditcard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.response.AccountLevelResponse;
import com.solmezo.ebank.ui.adapter.CreditCardAdapter;

import java.util.ArrayList;

public class CreditCardLlistActivity extends BankBaseActivity {

    private SharedPreferences preferences;
    private CSApplication app;

    CreditCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_card_list);
        registerHeadComponent();
        setHeadTitle("信用卡列表");
        getRightPanel().setVisibility(View.GONE);
        app = (CSApplication) getApplication();
        preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);

        initList();
    }


    private void initList() {
        ListView list = (ListView) findViewById(R.id.list);
        adapter = new CreditCardAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new CardListItemClickListener(this));
        loadCreditCards();
    }


    /**
     * Rebuilds the adapter contents. It clears first so a repeat call does not duplicate rows,
     * then adds matching cards in cardList order. The match ignores case, so "bcsdj" also passes.
     * With no account info the list stays empty.
     */
    private void loadCreditCards() {
        adapter.clear();
        UserInfo userInfo = app.getAccountInfo();
        if (userInfo != null) {
            for (BankCard card : (ArrayList<BankCard>) userInfo.cardList) {
                if (card.cardType.equalsIgnoreCase("BCSDJ")) {
                    adapter.add(card);
                }
            }
        }
    }

    @Override
    protected void onNetworkAction(int action, BaseResponse response) {
        // Only a result code of 1 counts as success here; any other code shows the server message
        // instead.
        if (action == 100003) {
            AccountLevelResponse accountLevelResponse = (AccountLevelResponse) response;
            if (accountLevelResponse.getResultCode() == 1) {
                ArrayList tmp = accountLevelResponse.records;
            } else {
                showAlertDialog(accountLevelResponse.getMessage());
            }
        }

    }


}
