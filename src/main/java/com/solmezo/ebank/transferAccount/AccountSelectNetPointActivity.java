/*
 * Lets the user pick a province and a city from the bundled area.json asset, then search the
 * bank's branches in that city. The area data is parsed once into a province list and a map from
 * province id to its cities, and the first province and its first city are preselected. The
 * province and city lists appear in drop-down popups that are built on first use and anchored
 * under the header. queryNetPoints sends bankNo and the current cityCode, and the replies arrive
 * under 74189 and are added to the branch list adapter.
 */
package com.solmezo.ebank.transferAccount;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.city.ChildItem;
import com.solmezo.ebank.city.CityParser;
import com.solmezo.ebank.city.CityData;
import com.solmezo.ebank.city.CityItem;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.Msg74189Handler;
import com.solmezo.ebank.ui.adapter.CityAdapter;
import com.solmezo.ebank.ui.adapter.NetPointAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountSelectNetPointActivity extends BankBaseActivity {

	TextView   provinceText;
	TextView   cityText;
	NetPointAdapter  netPointAdapter;
	/**
	 * Replaced by loadAreaData with the parsed "area0" list before any code indexes into it.
	 */
	ArrayList       provinces = new ArrayList();
	ArrayList             cities = new ArrayList();
	
	private CityAdapter provinceAdapter;
	private CityData 						areaManager;
	private Button                 searchButton;
	private ListView               provinceListView;
	private ListView			 netPointListView;
	private ListView 				  cityListView;
	CityAdapter     cityAdapter;
	String 			provinceCode;
	String 				cityCode;
	/**
	 * Maps a province id to its list of CityItem cities, as parsed from the "area1" part of the
	 * file.
	 */
	private HashMap citiesByProvince = new HashMap();
	PopupWindow provincePopup;
	PopupWindow cityPopup;
	private String bankNo;
	private CSApplication application;
	
	/**
	 * Turns an adapter position into a province. The adapter's item id is used as an index into
	 * provinces, and an id of -1 falls back to 0, so for example an id of -1 returns the first
	 * province.
	 */
	CityItem getProvinceItem(final int pos)
	{
		int id = (int)provinceAdapter.getItemId(pos);
		if(-1 == id)
		{
			id = 0;
		}
		return (CityItem)provinces.get(id);		
	}

	/**
	 * Returns the map entry for the province id, or null when it has none; the new list made on
	 * the first line is always discarded.
	 */
	ArrayList getCitiesOf(final String province)
	{
		ArrayList list = new ArrayList();
		list = (ArrayList) citiesByProvince.get(province);
		return list;		
	}

	
	// view object
	private void setupViews()
	{
		provinceText = (TextView) findViewById(R.id.et_province);
		cityText = (TextView) findViewById(R.id.et_city);
		searchButton =(Button) findViewById(R.id.btn_search);
		netPointListView = (ListView) findViewById(R.id.list);
		
		// listener
		provinceText.setOnClickListener(new NetPointBackClickListener(this));
		cityText.setOnClickListener(new NetPointCancelClickListener(this));
		searchButton.setOnClickListener(new NetPointConfirmClickListener(this));
		netPointListView.setOnItemClickListener(new NetPointItemClickListener(this));
		
		// array adapters
		cityAdapter = new CityAdapter(this);
		provinceAdapter  = new CityAdapter(this);
		netPointAdapter = new NetPointAdapter(this);
		netPointListView.setAdapter(netPointAdapter);
		
		// load area data to memory
		loadAreaData();
		
		// set default city, province
		provinceAdapter.addAll(provinces);
		// loadAreaData must run before these lines. They take index 0 of both lists, so empty
		// province data, or a first province with no cities, makes setup throw.
		cities = getCitiesOf(((CityItem)provinces.get(0)).getId());
		// Only cityCode is set here, and it is the value queryNetPoints sends.
		cityCode = ((CityItem)cities.get(0)).getId();
		cityAdapter.addAll(cities);
		provinceText.setText(((CityItem)provinces.get(0)).getCityName());
		cityText.setText(((CityItem)cities.get(0)).getCityName());
	}


	/**
	 * Same -1 to 0 fallback as getProvinceItem, but it indexes the current cities list, which must
	 * match what cityAdapter holds.
	 */
	final CityItem getCityItem(final int pos)
	{
		int id = (int)cityAdapter.getItemId(pos);
		if(-1 == id)
		{
			id = 0;			
}
		return (CityItem)this.cities.get(id);		
	}

	// Shows the province drop-down.
	final void showProvincePopup()
	{
		// The popup and its list are built on first use and then reused, so the adapter and item
		// listener set here stay in place for every later show.
		if( null== provincePopup )
		{
			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final View v = inflater.inflate(R.layout.screen_select_city, null );
			provinceListView = (ListView) v.findViewById(R.id.list);
			provinceListView.setDividerHeight(1);
			provinceListView.setAdapter(provinceAdapter);
			provinceListView.setOnItemClickListener(new NetPointBranchClickListener(this));
			// -1 and -2 are the platform's match-parent width and wrap-content height.
			provincePopup = new PopupWindow(v, -1, -2);
		}

		// show popup
		provincePopup.setFocusable(true);
		provincePopup.setOutsideTouchable(true);
		// These settings are applied again on every show; a background drawable lets outside
		// touches dismiss the popup on platform versions that need one.
		provincePopup.setBackgroundDrawable(new BitmapDrawable());
		final WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		// Both popups drop down from the header with a 10-pixel offset in each direction.
		provincePopup.showAsDropDown(findViewById(R.id.layout_head), 10, 10);
	}

	// Shows the city drop-down.
	final void showCityPopup()
	{
		if( null== cityPopup )
		{
			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final View v = inflater.inflate(R.layout.screen_select_city, null );
			cityListView = (ListView) v.findViewById(R.id.list);
			cityListView.setDividerHeight(1);
			cityListView.setAdapter(cityAdapter);
			cityListView.setOnItemClickListener(new NetPointProvinceClickListener(this));
			cityPopup = new PopupWindow(v, -1, -2);
		}

		// show popup
		cityPopup.setFocusable(true);
		cityPopup.setOutsideTouchable(true);
		cityPopup.setBackgroundDrawable(new BitmapDrawable());
		final WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		cityPopup.showAsDropDown(findViewById(R.id.layout_head), 10, 10);
	}
	
	/**
	 * Reads area.json from the assets and parses the "area0" part into provinces and the "area1"
	 * part into citiesByProvince.
	 */
	private void loadAreaData()
	{
		final CityParser parser = new CityParser();
        final String sAreaFile = "area.json";
		final String sAreaText = ChildItem.readAssetFile(this, sAreaFile);
		provinces = parser.parseCities(sAreaText, "area0");
		citiesByProvince = parser.parseChildren(sAreaText, "area1");
	}
	
	final void queryNetPoints()
	{
		// Uses whatever cityCode holds when called, which is the preselected first city until it
		// is changed. The reply comes back under 74189.
		BankClient.getInstance().queryAccount(application, bankNo, cityCode, application.getPhone(), true, this);
	}
	
	@Override
	protected void onCreate(final Bundle state)
	{
		super.onCreate(state);
		// View
		setContentView(R.layout.screen_account_select_net_point);
		
		// api
		areaManager = CityData.getInstance();
		 // application and bankNo are both used by queryNetPoints, and both are set before
		 // setupViews runs.
		 application = (CSApplication) getApplication();
		 
		// request data
		bankNo = getIntent().getStringExtra("bankNo");
		
		// Head
		registerHeadComponent();
		setHeadTitle("开户网点");
		getRightPanel().setVisibility(View.GONE);

		setupViews();
	}

	@Override
	protected void onNetworkAction(final int requestCode, final BaseResponse response)
	{
		if (requestCode == 74189){
			final Msg74189Handler msg = (Msg74189Handler) response;
			if (msg.getResultCode() == 0){
				// Branches from a successful reply are passed to netPointAdapter.addAll; an error
				// shows the server message in a dialog.
				netPointAdapter.addAll(msg.netPoints);
			} else {
				this.showAlertDialog(msg.getResultMessage());
			}
		}
	}


}
