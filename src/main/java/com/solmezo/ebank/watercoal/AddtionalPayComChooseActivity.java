/*
 * Builds a tappable list of payment companies from the list stored in GlobalStore under
 * "addtioncomList". Each entry is cast to CityArea, and its additional-area name becomes one row.
 * Taps go to an AreaItemClickListener bound to this activity. The list must already be in
 * GlobalStore when this screen is created.
 */
package com.solmezo.ebank.watercoal;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.CityArea;
import com.bravobex.studio.module.GlobalStore;

import java.util.ArrayList;

public class AddtionalPayComChooseActivity extends BankBaseActivity {
    private ListView companyListView;
    ArrayList companies;
    String[] companyNames;

    /**
     * companyNames is filled index by index from companies, so row i of the adapter shows the name
     * of companies.get(i).
     */
    private void loadCompanies() {
        this.companies = (ArrayList) GlobalStore.getInstance().get("addtioncomList");
        this.companyNames = new String[this.companies.size()];
        for (int i = 0; i < this.companies.size(); i++) {
            this.companyNames[i] = ((CityArea) this.companies.get(i)).getAddtionalAreaName();
        }
        this.companyListView = (ListView) findViewById(R.id.lv_service_comchoose);
        this.companyListView.setAdapter(new ArrayAdapter(this, 17367043, this.companyNames));
        this.companyListView.setOnItemClickListener(new AreaItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_service_companychoose);
        registerHeadComponent();
        setHeadTitle("缴费公司选择");
        // Runs after setContentView because it looks up the ListView in the inflated layout.
        loadCompanies();
    }
}
