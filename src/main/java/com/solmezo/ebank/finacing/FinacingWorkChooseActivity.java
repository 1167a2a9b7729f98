/*
 * Lists eight fixed occupation categories in a plain single-line list for the user to choose from.
 * Item clicks and the header's left panel are handled by listener classes that each receive this
 * activity.
 */
package com.solmezo.ebank.finacing;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class FinacingWorkChooseActivity extends BankBaseActivity{
	private ListView listView;
	/**
	 * The list positions match these array indexes, from 0 to 7, because the ArrayAdapter shows
	 * the array in order.
	 */
	String [] workTypes = {"国家机关、党群组织、企业、事业单位负责人",
               		"专业技术人员","办事人员和有关人员","商业、服务业人员",
               		"农、林、牧、渔、水利业生产人员","生产、运输设备操作人员及有关人员",
               		"军人","不便分类的其他从业人员"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_workchoose);
		registerHeadComponent();
		setHeadTitle("工作选择");
		initViews();
	}
	
	private void initViews() {
		listView = (ListView)findViewById(R.id.lv_finacing_workchoose);
		listView.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,workTypes));
		listView.setOnItemClickListener(new WorkChooseItemClickListener(this));
		getLeftPanel().setOnClickListener(new WorkChooseNextListener(this));

	}
}
