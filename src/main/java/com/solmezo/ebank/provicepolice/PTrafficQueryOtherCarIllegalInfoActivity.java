/*
 * Lists the violations for a car looked up by plate, with totals of fines and points. onCreate
 * takes the plate and type from the intent, and the violation list and history car from
 * GlobalStore under "illegalArr" and "historyCarBean". initViews then fills the adapter and
 * computes the totals. Network replies for action 13611 and results from started screens both end
 * this screen through onBackAction with a result code.
 */
package com.solmezo.ebank.provicepolice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.TrafficViolation;
import com.solmezo.ebank.model.VehicleRegistration;
import com.solmezo.ebank.response.EmptyFcResponse3;
import com.solmezo.ebank.ui.adapter.TrafficIllegalAdapter;
import com.bravobex.studio.module.GlobalStore;

import java.util.ArrayList;

public class PTrafficQueryOtherCarIllegalInfoActivity extends
        PTrafficBaseActivity
{
    private CSApplication app;
    private SharedPreferences preferences;

    private View updateTimeView;
    private TextView carNumberText;
    private TextView punishMoneyText;
    private View carBrandView;
    private TextView minScoreText;
    private ListView listView;

    TrafficIllegalAdapter illegalAdapter;

    String carNo, carType;

    /**
     * Running totals that start at 0 and are only added to, so initViews must run once per
     * instance.
     */
    private float totalPunishMoney;
    private float totalScore;

    /**
     * The empty list here is replaced in onCreate by whatever GlobalStore holds under
     * "illegalArr".
     */
    private ArrayList illegalList = new ArrayList();

    private VehicleRegistration historyCarBean = new VehicleRegistration();

    private void initViews()
    {
        updateTimeView = findViewById(R.id.view_update_time);
        updateTimeView.setVisibility(View.GONE);
        carNumberText = (TextView) findViewById(R.id.tv_car_number);
        punishMoneyText = (TextView) findViewById(R.id.tv_punish_money);
        carBrandView = findViewById(R.id.view_car_brand);
        minScoreText = (TextView) findViewById(R.id.tv_min_score);
        listView = (ListView) findViewById(R.id.list);

        illegalAdapter = new TrafficIllegalAdapter(this, itemClickListener);
        View emptyView = findViewById(R.id.view_empty);
        listView.setEmptyView(emptyView);
        listView.setAdapter(illegalAdapter);
        listView.setOnItemClickListener(new OtherCarIllegalItemClickListener(this));
        
        // Each entry must be a TrafficViolation whose fineAmount and scoreCode parse as floats.
        // Fines 200 and 50.5 give "250.50元". Scores 3 and 6 give "9分", and fractional totals are
        // truncated by the int cast.
        for (Object obj : illegalList)
        {
            TrafficViolation bean = (TrafficViolation) obj;
            // Every entry's count is set to 8 before it is added to the adapter.
            bean.count = 8;
            illegalAdapter.addItem(bean);

            totalPunishMoney += Float.parseFloat(bean.fineAmount);
            totalScore += Float.parseFloat(bean.scoreCode);
        }

        carNumberText.setText(carNo.toUpperCase());
        punishMoneyText
                .setText(new StringBuilder(String
                        .format("%.2f", totalPunishMoney)).append("元")
                        .toString());
        minScoreText.setText(new StringBuilder(String.valueOf((int) totalScore))
                .append("分").toString());
        carBrandView.setVisibility(View.GONE);
    }
    
    /**
     * Assigned when the activity is constructed, so it is already set when initViews passes it to
     * the adapter.
     */
    private View.OnClickListener itemClickListener = new OtherCarIllegalTagClickListener(this);
    
    @Override
    protected void onNetworkAction(int actionType, BaseResponse response)
    {
        if (actionType == 13611)
        {
            EmptyFcResponse3 rtnResponse = (EmptyFcResponse3) response;
            // Result code 0 closes the screen with onBackAction(709); any other code shows the
            // server message.
            if (rtnResponse.getResultCode() == 0)
            {
                onBackAction(709);
            } else
            {
                showAlertDialog(rtnResponse.getResultMessage());
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // When a started screen returns 703, this screen closes with the same code.
        if (resultCode == 703)
            onBackAction(703);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.screen_province_traffic_query_illegal_car);
        preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
                Activity.MODE_PRIVATE);

        app = (CSApplication) getApplication();

        carNo = getIntent().getStringExtra("carNo");
        carType = getIntent().getStringExtra("carType");

        illegalList = (ArrayList) GlobalStore.getInstance().get(
                "illegalArr");
        historyCarBean = (VehicleRegistration) GlobalStore.getInstance().get(
                "historyCarBean");

        registerHeadComponent();
        setHeadTitle("违法记录");
        // Hides only the right label; the right panel itself is left as the base class sets it.
        getRightLabel().setVisibility(View.GONE);

        initViews();
    }
}
