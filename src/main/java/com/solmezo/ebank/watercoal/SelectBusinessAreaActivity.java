/*
 * Lets the user pick a business area from a searchable, letter-indexed list. The list comes from
 * GlobalStore key "areaList" when present, otherwise from a network request whose answer arrives
 * in onNetworkAction as action 90512. Either way, a cloned copy is thinned with
 * PayBeanUtils.removeDuplicateAt before it reaches the adapter, and the source list itself is kept
 * whole. A child result of 220 is handed on through onBackAction(220), the same code
 * PaymentSelectActivity handles as a new area.
 */
package com.solmezo.ebank.watercoal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.CityArea;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ItemListResponse;
import com.solmezo.ebank.ui.adapter.AreaListAdapter;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.ui.views.LetterView;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectBusinessAreaActivity extends BankBaseActivity {

	EditText searchInput;
	LetterView letterView;
	AreaListAdapter areaAdapter;
	ArrayList areaList;

	private ArrayList filteredAreas;
	private ListView listView;
	boolean initialized = true;

	private AdapterView.OnItemClickListener itemClickListener = new SelectBusinessAreaItemClickListener(
			this);

	private TextWatcher searchWatcher = new SelectBusinessAreaTextWatcher(this);

	/**
	 * Selects the first row of the adapter's filtered items whose sort key starts with the
	 * upper-cased letter, so "c" jumps to the first "C" entry; with no match or no items the list
	 * position stays put.
	 */
	final void scrollToLetter(String letter) {
		ArrayList items = areaAdapter.getFilteredItems();
		int size;
		if (items != null) {
			size = items.size();
			for (int i = 0; i < size; i++) {
				CityArea area = (CityArea) items.get(i);

				if (!area.getSortKey().startsWith(letter.toUpperCase()))
					continue;
				listView.setSelection(i);
				break;
			}

		}

	}

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.et_key);
		searchInput.addTextChangedListener(searchWatcher);
		letterView = (LetterView) findViewById(R.id.letter_view);
		searchInput.setOnClickListener(new SelectBusinessAreaToggleListener(
				this));

		listView = (ListView) findViewById(R.id.list_company);
		listView.setOnItemClickListener(this.itemClickListener);
		listView.setEmptyView(findViewById(R.id.tv_empty));

		areaAdapter = new AreaListAdapter(this);
		listView.setAdapter(areaAdapter);

		letterView.setTextSize(searchInput.getTextSize());
		letterView.setOnTouchLetterListener(new SelectBusinessAreaTextListener(
				this));

		areaList = (ArrayList) GlobalStore.getInstance().get("areaList");
		if (areaList != null) {
			filteredAreas = (ArrayList) areaList.clone();
			// The index advances only when removeDuplicateAt returns false, so after a true result
			// the same index is checked again; the loop ends once every remaining index returns
			// false.
			int i = 0;
			while (i < filteredAreas.size()) {
				boolean result = PayBeanUtils.removeDuplicateAt(filteredAreas, i);
				if (!result) {
					i++;
				}
			}
		}
		// A null or empty list triggers the request; a non-empty one fills the adapter right away
		// from the de-duplicated copy.
		if ((areaList == null) || (areaList.size() <= 0)) {
			try {
				JSONObject content = new JSONObject();
				getIntent().getStringExtra("bizType");
				content.put("channelCode", "EBANK");
				content.put("osType", "ADR");
				content.put("appVersion", AppUtil.getVersionName(this));
				BankClient.getInstance().postToUrl(content.toString(),
						"lifePay/v1/getAreaBizCodeList.do", 90512,
						true, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			areaAdapter.clear();
			areaAdapter.addItems(filteredAreas);
		}
	}

	public void hideKeyboard() {
		// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; when nothing has focus, getCurrentFocus
		// returns null and the resulting exception is swallowed, so the call does nothing.
		try {
			((InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							2);
		} catch (Exception localException) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result 220 is forwarded through onBackAction(220); other results are ignored.
		if (resultCode == 220)
			onBackAction(220);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_service_selectarea);

		registerHeadComponent();
		setHeadTitle("地区选择");

		initViews();
	}

	@Override
	protected void onNetworkAction(int actionType, BaseResponse response) {
		// A successful but empty list leaves the adapter and areaList unchanged; a non-empty one
		// replaces areaList and refills the adapter with a de-duplicated copy. Other action types
		// are ignored.
		if (actionType == 90512) {
			ItemListResponse res = (ItemListResponse) response;
			if (res.getResultCode() == 0) {
				ArrayList list = res.getList();
				if (list.size() > 0) {
					areaList = list;
					areaAdapter.clear();
					filteredAreas = (ArrayList) list.clone();
					for (int i = 0; i < filteredAreas.size(); ) {
						boolean result = PayBeanUtils.removeDuplicateAt(
								filteredAreas, i);
						if (!result) {
							i++;
						}
					}
					areaAdapter.addItems(filteredAreas);
				}
			} else {
				this.showToast(res.getMessage() + "! ");
			}
			return;
		}

	}

}
