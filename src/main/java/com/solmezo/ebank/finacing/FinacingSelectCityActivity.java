/*
 * Shows a searchable region list with a letter bar for quick jumps, and lets the user pick a city.
 * onCreate sets the layout and header, then initViews wires the search box, list, letter bar and
 * left panel to listener classes that each receive this activity. The adapter is filled with one
 * built-in entry, 广州市, with sort key "G". selectByPrefix scrolls the list to the first filtered
 * item whose sort key begins with a given letter.
 */
package com.solmezo.ebank.finacing;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.CityArea;
import com.solmezo.ebank.ui.adapter.AreaListAdapter;
import com.bravobex.studio.ui.views.LetterView;

import java.util.ArrayList;

public class FinacingSelectCityActivity extends BankBaseActivity{
	AreaListAdapter adapter;
	EditText searchInput;
	private ListView listView;
	private LetterView letterView;
	
	private AdapterView.OnItemClickListener itemClickListener = new SelectCityItemClickListener(this);
	
	private TextWatcher textWatcher = new SelectCityTextWatcher(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finacing_selectcity);
		registerHeadComponent();
		setHeadTitle("地区选择");
		initViews();
	}
	
	private void initViews() {
		//填充查找框
		searchInput = (EditText) findViewById(R.id.et_key);
		searchInput.addTextChangedListener(textWatcher);

		//填充展示城市的listview
		listView = (ListView) findViewById(R.id.list_company);
		listView.setOnItemClickListener(itemClickListener);
		listView.setEmptyView(findViewById(R.id.tv_empty));
		adapter = new AreaListAdapter(this);
		listView.setAdapter(adapter);
		
		//绑定字母控制，用于快速定位城市
		letterView = (LetterView) findViewById(R.id.letter_view);
		letterView.setTextSize(searchInput.getTextSize()); // 字母栏字号与查找框一致
		letterView.setOnTouchLetterListener(new SelectCityCallbackListener(this));
		ArrayList<CityArea> list = new ArrayList<CityArea>();
		CityArea cityArea = new CityArea();
		cityArea.setAddtionalAreaName("广州市");
		cityArea.setCityName("广州市");
		cityArea.setSortKey("G");
		list.add(cityArea);
		
		// The list built just above holds exactly one entry, so the adapter is always cleared and
		// refilled here.
		if (list.size() > 0) {
			adapter.clear();
			adapter.addItems(list);
		}
		
		//左侧按钮的监听事件
		getLeftPanel().setOnClickListener(new SelectCityNextListener(this));
	}
	
	final void selectByPrefix(String letter) {
		int position = -1;
		// 从adapter中找出第一个以letter打头的item的position
		ArrayList<CityArea> items = adapter.getFilteredItems();
		// If the adapter has no filtered items, the list is left where it is.
		if (items == null)
			return;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			CityArea item = items.get(i);
			// Only the letter is uppercased; the sort key is compared as stored. For example, "g"
			// becomes "G" and matches 广州市 at position 0.
			if (item.getSortKey().startsWith(letter.toUpperCase())) {
				position = i;
				break;
			}
		}
		// When no sort key matches, the current scroll position is kept.
		if (position != -1) {
			listView.setSelection(position);
		}
	}
}
