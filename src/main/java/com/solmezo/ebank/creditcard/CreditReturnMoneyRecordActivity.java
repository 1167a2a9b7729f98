/*
 * Lists the signed-in customer's credit card repayments from the last six months, ten at a time.
 * onCreate reads the card extras. initViews wires up the list, the adapter and the listeners, then
 * queryRecords asks for the first page. Each reply with action 100009 is appended to the adapter
 * and advances currentPage while more records remain; it also switches between the list and the
 * empty view. A result code of 301 replaces the selected card but sends no new query.
 */
package com.solmezo.ebank.creditcard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.MapRecordsResponse;
import com.solmezo.ebank.ui.adapter.ReturnRecordAdapter;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 
 * Description: 信用卡还款记录
 */
public class CreditReturnMoneyRecordActivity extends BankBaseActivity {

    private SharedPreferences prefs;
    private String tmNumber;
    private String cardId;
    private TextView cardNoView;
    private BankCard cardInfo;

    private CSApplication app;
    private View listReturnView;
    private View emptyView;
    
    /**
     * The request offset is currentPage*pageSize. For example, after two pages that reported more
     * records, the next request starts at offset 20.
     */
    private int pageSize = 10;
    private int currentPage = 0;
    
    ReturnRecordAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_credit_return_money_record);

        registerHeadComponent();
        setHeadTitle("还款记录");
        getRightPanel().setVisibility(View.GONE);

        app = (CSApplication) getApplication();
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);

        cardId = getIntent().getStringExtra("cardId");
        tmNumber = getIntent().getStringExtra("TMNumber");
        initViews();

    }

    private void initViews() {
        cardNoView = (TextView) findViewById(R.id.card_no);
        listReturnView = findViewById(R.id.list_return);
        emptyView = findViewById(R.id.ll_empty);

        LinearLayout selectCardView = (LinearLayout) findViewById(R.id.select_card);
        selectCardView.setOnClickListener(new ReturnMoneyRecordCardListClickListener(this));

        ListView listView = (ListView) findViewById(R.id.list);
        // The empty view is hidden at first; onNetworkAction decides which view to show once a
        // reply arrives.
        listView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        recordAdapter = new ReturnRecordAdapter(this);
        listView.setAdapter(recordAdapter);
        listView.setOnItemClickListener(new ReturnMoneyRecordItemClickListener(this));
        listView.setOnScrollListener(new ReturnMoneyRecordScrollListener(this));
        queryRecords();

    }
    /**
     * The query window runs from six months before now to now, with both dates formatted by
     * CalendarUtils.format. NEXT_KEY is the record offset and PAGESIZE the page length. The method
     * is package-private and final, so other classes in this package can call it.
     */
    final void queryRecords(){
        System.out.println(currentPage+">>>>>>>>>>>>>>>>>currentPages");
        String custId = app.getAccountInfo().custNo;
        Calendar sCalendar = Calendar.getInstance();
        sCalendar.add(Calendar.MONTH, -6);
        Calendar eCalendar = Calendar.getInstance();
        System.out.println(CalendarUtils.format(sCalendar)+">>>>>>>>>>>>sDate");
        System.out.println(CalendarUtils.format(eCalendar)+">>>>>>>>>>>>eDate");
        
        try {
            JSONObject json = new JSONObject();
            json.put("CUST_ID", custId);
            json.put("STARTDATE",CalendarUtils.format(sCalendar) );
            json.put("ENDDATE", CalendarUtils.format(eCalendar));
            json.put("NEXT_KEY", currentPage*pageSize);
            json.put("PAGESIZE", pageSize);
            BankClient.getInstance().creditBillReturnMessage(json.toString(), true, this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 301 is handled. It takes the card stored under "cardInfo" and updates
        // the label, cardId and tmNumber.
        if (resultCode == 301) {
            cardInfo = (BankCard) GlobalStore.getInstance().get("cardInfo");
            cardNoView.setText(cardInfo.encryptedCardNo);
            cardId = cardInfo.cardId;
            tmNumber = cardInfo.encryptedCardNo;
        }
    }

    @Override
    protected void onNetworkAction(int action, BaseResponse response) {
        if (action == 100009) {
            MapRecordsResponse mapRecordsResponse = (MapRecordsResponse) response;
            if (mapRecordsResponse.getState() == 1) {
                // With state 1, a reply is only used when header.trxMessage is null. Otherwise
                // it is dropped with no message.
                if (mapRecordsResponse.header.trxMessage == null) {
                    // nextKey 为 "0" 或为空时表示已无更多记录
                    String nextKey = StringUtils.isEmpty(mapRecordsResponse.header.returnIndicator)?"0":mapRecordsResponse.header.returnIndicator;
                    
                    // A "0" sets the adapter's isEnabled to true and leaves currentPage as it is.
                    // Any other value sets isEnabled to false and moves currentPage on, so the
                    // next query starts one page further.
                    if (nextKey.equals("0")) {
                        recordAdapter.isEnabled=true;
                    }else {
                        recordAdapter.isEnabled=false;
                            currentPage++;
                    }
                    // Records are appended, never replaced, so the adapter holds every page
                    // received so far.
                    recordAdapter.addAll(mapRecordsResponse.records);
                    
                    // The count covers all pages received, so the empty view appears only when no
                    // page has returned any record.
                    if (recordAdapter.getCount()==0) {
                        listReturnView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        listReturnView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    
                   
                }
            } else {
                // Any state other than 1 shows the server message and leaves the loaded records as
                // they are.
                showAlertDialog(mapRecordsResponse.getMessage());
            }
        }
    }
}
