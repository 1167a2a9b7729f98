/*
 * Lets the user pick a bank from a grouped, searchable list. Card data comes from the local
 * CardDao table when it holds rows. Otherwise BankClient.queryBankInfo is called, and its reply at
 * position 90442 fills the list, rebuilds the table and records the list version in shared
 * settings. Search typing and child-row taps are handled by same-package helpers built with this
 * activity.
 */
package com.solmezo.ebank.ui.screen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.response.CardListResponse;
import com.solmezo.ebank.ui.adapter.BankCardAdapter;
import com.solmezo.ebank.network.BankClient;
import com.bravobex.studio.ui.views.LetterView;

import java.util.ArrayList;

public class BankCardListActivity extends BankBaseActivity {

    private LetterView letterView;

    /**
     * Package-private, like adapter, so the same-package helpers built with this activity can
     * reach it.
     */
    EditText searchEdit;

    private ExpandableListView companyList;

    BankCardAdapter adapter;

    private CardDao cardDao;

    /**
     * Both listeners are built during field initialization, before onCreate, and hold this
     * activity. They are attached only in initViews.
     */
    private ExpandableListView.OnChildClickListener childClickListener = new BankCardChildClickListener(this);

    private TextWatcher textWatcher = new ChildItem(this);

    private void initViews(){
        this.searchEdit = (EditText) findViewById(R.id.et_key);
        this.searchEdit.addTextChangedListener(textWatcher);

        companyList = (ExpandableListView) findViewById(R.id.list_company);
        companyList.setGroupIndicator(null);
        companyList.setOnChildClickListener(childClickListener);
        companyList.setEmptyView(findViewById(R.id.tv_empty));

        this.adapter = new BankCardAdapter(this);
        companyList.setAdapter(adapter);


        this.letterView = (LetterView) findViewById(R.id.letter_view);
        // The letter index uses the search field's text size and starts hidden.
        this.letterView.setTextSize(this.searchEdit.getTextSize());
        this.letterView.setVisibility(View.GONE);

        this.letterView.setOnTouchLetterListener(new BankCardListListener(this));

        this.cardDao = new CardDao(this);

        ArrayList listCards = cardDao.queryAllCards();

        // A non-empty local table is shown directly and no network request is made. An empty table
        // triggers the query, whose reply arrives in onNetworkAction.
        if(listCards.size()>0){
            adapter.showCards(listCards);
        }else{
            //并未获取到本地银行卡列表，需要从网络更新列表
            BankClient.getInstance().queryBankInfo(this, "0", true, this);
        }

        // Expands every group the adapter holds at this point. onNetworkAction shows new cards
        // without expanding groups again.
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            companyList.expandGroup(i);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.screen_bankselected_list);
        this.registerHeadComponent();
        this.setHeadTitle("银行卡列表");


        this.initViews();
    }


    @Override
    protected void onNetworkAction(int positionCode, BaseResponse result) {
        if (90442 == positionCode){
            CardListResponse response = (CardListResponse) result;
            // Only a status of 0 with at least one card replaces anything; an empty or failed
            // reply keeps the current list and table.
            if(response.getStatus()==0&&response.cardList.size()>0){
                adapter.showCards(response.cardList);

                // The table is dropped and recreated before inserting, so it ends up holding
                // exactly the received cards. The version is saved only when the insert reports
                // success, so a failed insert leaves the old version in place.
                cardDao.dropTable();
                cardDao.createTable();
                if(cardDao.insertCards(response.cardList)){
                    SharedPreferences.Editor editor = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE).edit();
                    editor.putString("CARD_LIST_VER", response.version);
                    editor.commit();
                }
            }
        }
    }


}
