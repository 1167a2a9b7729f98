/*
 * Lists the user's fine payment records one page at a time. onCreate builds the list with a
 * PayRecordAdapter, item-click and scroll listeners, and an empty view, then requests page 0
 * through loadRecords. The reply is handled in onNetworkAction under action 13606. It appends the
 * returned items and, based on the reply's rtnInd flag, sets the adapter's expanded flag and
 * advances the pageNo field. pageNo and adapter are package-visible, so other classes in this
 * package can read them.
 */
package com.solmezo.ebank.provicepolice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.RtnListResponse;
import com.solmezo.ebank.ui.adapter.PayRecordAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class PTrafficPayRecordAcitivity extends PTrafficBaseActivity
{

    private CSApplication app;
    private SharedPreferences preferences;
    PayRecordAdapter adapter;

    /**
     * The next page index; it starts at 0 and rises only after a reply whose rtnInd is "1".
     */
    int pageNo = 0;

    private void initList()
    {
        ListView listView = (ListView) findViewById(R.id.list_pay_record);
        listView.setEmptyView(findViewById(R.id.view_empty));
        adapter = new PayRecordAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PayRecordItemClickListener(this));
        listView.setOnScrollListener(new PayRecordScrollListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_ptraffic_pay_record);
        preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
                Activity.MODE_PRIVATE);

        app = (CSApplication) getApplication();

        registerHeadComponent();
        setHeadTitle("缴费记录");
        initList();

        loadRecords(pageNo);
    }

    final void loadRecords(int pageNo)
    {
        // Both the customer number and the ID number must be non-empty; otherwise a toast is shown
        // and no request is sent.
        String code = app.getAccountInfo().custNo;
        if (StringUtils.isEmpty(code))
        {
            showToast("客户号不能为空");
            return;
        }

        String licenseNo = app.getAccountInfo().idNo;
        if (StringUtils.isEmpty(licenseNo))
        {
            showToast("驾驶证不能为空");
            return;
        }

        // The phone number is stored in GlobalStore under "aesKey" before each request is issued.
        GlobalStore.getInstance().put("aesKey", app.getPhone());
        // The page comes from the parameter, not the field. This activity is passed as the last
        // argument, and the reply for this query is handled in onNetworkAction as action 13606.
        BankClient.getInstance().queryUserPaymentRecords(licenseNo, pageNo, "",
                app.getPhone(), true, this);
    }

    @Override
    protected void onNetworkAction(int actionType, BaseResponse response)
    {
        if (actionType == 13606)
        {
            RtnListResponse rtnResponse = (RtnListResponse) response;
            // A result code of 0 appends items. Any other code shows the server message and leaves
            // pageNo and expanded unchanged.
            if (rtnResponse.getResultCode() == 0)
            {
                // Items are added to those already held, so pages pile up in request order.
                adapter.addItems(rtnResponse.items);
                // "1" means further pages are available, "0" means the last page was reached
                if (!StringUtils.isEmpty(rtnResponse.rtnInfo.rtnInd))
                {
                    if (rtnResponse.rtnInfo.rtnInd.equals("1"))
                    {
                        // An rtnInd other than "1", "0" or empty leaves expanded as it was. An
                        // empty flag counts as the last page.
                        adapter.expanded = false;
                        pageNo++;

                    } else if (rtnResponse.rtnInfo.rtnInd.equals("0"))
                    {
                        adapter.expanded = true;
                    }
                } else
                {
                    adapter.expanded = true;
                }

            } else
            {
                showAlertDialog(rtnResponse.getResultMessage());
            }
        }
    }

}
