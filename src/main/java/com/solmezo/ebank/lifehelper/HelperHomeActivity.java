/*
 * Home screen that lists signed periodic-payment plans, fetched page by page from the server.
 * pageNumber is shared between loadData and the response handler: the page reply decides whether
 * to advance it and whether the list or the two entry views are shown. The list's item and scroll
 * listeners receive this activity. The right-panel action opens HelperAddItemSelectActivity, and
 * result code 212 from it clears the adapter and reloads from page 1.
 */
package com.solmezo.ebank.lifehelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.SignPageResponse;
import com.solmezo.ebank.ui.adapter.HelperQueryAdapter;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.network.http.response.BaseResponse;

public class HelperHomeActivity extends BankBaseActivity
{

    private View returnMortgageView;
    private View selfEditView;
    ListView listView;
    HelperQueryAdapter adapter;
    private View rightPanel;
    private String userId;
    private CSApplication app;

    /**
     * Starts at 1, grows by one after each reply whose signType is "0", and goes back to 1 on
     * result 212.
     */
    private int pageNumber = 1;

    private void initViews()
    {
        returnMortgageView = (View) findViewById(R.id.view_helper_return_mortgage);
        returnMortgageView.setOnClickListener(new HomeMortgageClickListener(this));

        selfEditView = (View) findViewById(R.id.view_helper_self_edit);
        selfEditView.setOnClickListener(new HomeSelfEditClickListener(this));

        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new HomeQueryItemClickListener(this));
        listView.setOnScrollListener(new HomeScrollListener(this));

        // Everything starts hidden; the first reply decides whether the entry views or the list
        // appear.
        returnMortgageView.setVisibility(View.GONE);
        selfEditView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);

        adapter = new HelperQueryAdapter(this);
        listView.setAdapter(adapter);

        // Called last so the adapter already exists when the reply adds items to it.
        loadData();
    }

    final void loadData()
    {
        String phone = app.getPhone();
        String deviceId = "ADR" + AppUtil.getDeviceId(this);

        // The phone number is stored under "aesKey" before the request, as on the add-card screen.
        GlobalStore.getInstance().put("aesKey", phone);

        BankClient.getInstance().querySignPlan(this, app, deviceId, userId, pageNumber, phone, true, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 212)
        {
            // Clearing first stops the reloaded page 1 from being appended after the items already
            // shown.
            adapter.clearItems();
            pageNumber = 1;

            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_helper_home);

        app = (CSApplication) getApplication();
        // app must be assigned first, since the id comes from its account info.
        userId = app.getAccountInfo().idNo;

        registerHeadComponent();

        setHeadTitle("周期付");

        this.getRightPanel().setVisibility(View.GONE);

        rightPanel = this.getRightPanel();

        initViews();
    }

    @Override
    protected void onNetworkAction(int actionId, BaseResponse response)
    {
        if (actionId == 74185)
        {
            SignPageResponse result = (SignPageResponse) response;
            if (result.getCode() == 0)
            {
                // Items are appended, so the count covers every page loaded so far. For example, 3
                // items from page 1 and 0 from page 2 give a count of 3, and the list stays
                // visible.
                adapter.addItems(result.signItems);
                if (adapter.getCount() == 0)
                {
                    returnMortgageView.setVisibility(View.VISIBLE);
                    selfEditView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                else
                {
                    returnMortgageView.setVisibility(View.GONE);
                    selfEditView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    this.getRightPanel().setVisibility(View.VISIBLE);
                    this.getRightLabel().setText("新增");
                }

                // "0": more pages follow, "1": last page reached
                if (result.signInfo.signType.equals("0"))
                {
                    // pageNumber moves on so the next loadData asks for the following page, e.g.
                    // from 1 to 2. signType values other than "0" and "1" change neither field.
                    adapter.checkable = false;
                    pageNumber++;
                }
                else if (result.signInfo.signType.equals("1"))
                {
                    adapter.checkable = true;
                }
            }
            else
            {
                // On failure the views keep their current visibility and pageNumber does not
                // change.
                showAlertDialog(result.getMessage());
            }
        }
    }

    @Override
    protected void onRightAction()
    {
        super.onRightAction();
        Intent intent = new Intent(this, HelperAddItemSelectActivity.class);
        // The reload in onActivityResult depends only on result code 212, not on this request
        // code.
        startActivityForResult(intent, 12);
    }
}
