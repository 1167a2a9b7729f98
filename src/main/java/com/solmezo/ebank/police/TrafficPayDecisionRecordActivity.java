/*
 * Lists the customer's traffic-fine payment history ten records at a time. loadPage requests the
 * page at recordAdapter.position. onNetworkAction appends the returned items and advances that
 * position. A short page, or a failure after some items are already shown, marks the adapter
 * selectable and removes the load-more footer. The scroll listener class, built with this
 * activity, can call the package-visible loadPage to fetch the next page.
 */
package com.solmezo.ebank.police;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ListResponse2;
import com.solmezo.ebank.ui.adapter.TrafficPayRecordAdapter;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class TrafficPayDecisionRecordActivity extends BankBaseActivity
{
	private SharedPreferences userPrefs;
	private CSApplication app;

	TrafficPayRecordAdapter recordAdapter;

	private ListView recordList;
	private View loadMoreFooter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_traffic_query_pay_record);

		userPrefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		app = (CSApplication) getApplication();

		registerHeadComponent();
		setHeadTitle("缴费记录");
		getRightPanel().setVisibility(View.GONE);

		initView();

		// initView has to run first, because recordAdapter and its starting position are created
		// there.
		loadPage(recordAdapter.position);
	}

	private void initView()
	{
		recordList = (ListView) findViewById(R.id.list_pay_record);
		recordList.setEmptyView(findViewById(R.id.empty_layout));

		// The footer is added before setAdapter, which older ListView versions require.
		loadMoreFooter = inflate(R.layout.list_foot_more);
		recordList.addFooterView(loadMoreFooter);

		recordList.setOnItemClickListener(new PayDecisionRecordItemClick(this));
		recordList.setOnScrollListener(new PayDecisionRecordScrollListener(this));
		recordAdapter = new TrafficPayRecordAdapter(this);
		recordList.setAdapter(recordAdapter);
	}

	final void loadPage(int position)
	{
		String custNo = app.getAccountInfo().custNo;

		// Without a customer number no request is sent, only a toast is shown.
		if(StringUtils.isEmpty(custNo))
		{
			showToast("客户编号不能为空");
		}
		else
		{
			try
			{
				JSONObject params = new JSONObject();
				params.put("CUST_ID", custNo);
				params.put("PageSize", "10");
				// The offset is the page index times the page size, so position 2 asks from record
				// 20. It must stay in step with PageSize "10".
				params.put("StartIndex", position * 10);
				params.put("interfaceType", "01");
				BankClient.getInstance().getTrafficPaymentHistory(params.toString(), true, this);
			}
			catch(Exception e)
			{
				return;
			}
		}
	}

	@Override
	protected void onNetworkAction(int service, BaseResponse response)
	{
		switch(service)
		{
		case 91700:
		{
			ListResponse2 res = (ListResponse2) response;
			if(res.getStatus() == 1)
			{
				// pageSize comes from the reply; non-numeric text makes parseInt throw.
				int pagesize = Integer.parseInt(res.pageSize);

				// A page shorter than the page size is the last one: with a page size of 10 and 7
				// items, the footer goes away.
				if(res.items.size() < pagesize)
				{
					recordAdapter.selectable = true;
					recordList.removeFooterView(loadMoreFooter);
				}
				else
				{
					recordAdapter.selectable = false;
				}

				// The position is advanced on every successful page, so the next loadPage asks for
				// the following offset.
				recordAdapter.position++;
				recordAdapter.addItems(res.items);
			}
			else
			{
				// A failure after items are already shown is treated as the end of the list. A
				// failure with nothing shown displays the server's message instead.
				if(recordAdapter.getCount() != 0)
				{
					showToast("已经到最底端了哦");
					recordAdapter.selectable = true;
					recordList.removeFooterView(loadMoreFooter);
				}
				else
				{
					showAlertDialog(res.getMessage());
				}
			}
			break;
		}
		}
	}
}
