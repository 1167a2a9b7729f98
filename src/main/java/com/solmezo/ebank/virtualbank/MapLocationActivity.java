/*
 * Shows a Baidu map that follows the device's position and marks ATMs on it, either from nearby
 * POI search results or from a branch list delivered through onNetworkAction. onCreate builds the
 * map, location client and search objects in initMap before any search can run, and onDestroy
 * releases them again. POI results arrive in onGetPoiResult, which clears the map and redraws the
 * markers. A failed branch-list response falls back to the same nearby POI search. The map, the
 * location client and currentLocation are fields shared by these callbacks and the location
 * listener.
 */
package com.solmezo.ebank.virtualbank;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import cn.com.solmezo.R;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.BranchInfo;
import com.solmezo.ebank.response.AccountListResponse2;
import com.network.http.response.BaseResponse;

import java.util.List;

public class MapLocationActivity extends BankBaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
	
	

	private LocationMode locationMode;
	LocationClient locationClient;
	
	BaiduMap baiduMap;
	
	/**
	 * Built at field initialization with this activity, then registered on the location client in
	 * initMap.
	 */
	public MapLocationListener locationListener = new MapLocationListener(this);
	
	boolean firstLocate = true;
	
	/**
	 * Static, so one reference is shared by every instance; onDestroy destroys the view and resets
	 * this field to null.
	 */
	public static MapView mapView = null;
	private BitmapDescriptor myLocationIcon;
	
	/**
	 * Starts as null; searchNearbyAtm sends nothing while it is null.
	 */
	public LatLng currentLocation = null;
	
	GeoCoder geoCoder = null;
	
	PoiSearch poiSearch = null;
	
	private SuggestionSearch suggestionSearch = null;
	
	private AutoCompleteTextView searchInput = null;
	
	private ArrayAdapter suggestionAdapter = null;
	

	
	/**
	 * Asks for up to 50 matching POIs within 2000 metres of the point, nearest first. Results come
	 * back asynchronously in onGetPoiResult, and a null point skips the request.
	 */
	final void searchNearbyAtm(LatLng location){
		if(location != null){
			poiSearch.searchNearby((new PoiNearbySearchOption()).keyword("云杉金融ATM").location(location).radius(2000).pageCapacity(50).sortType(PoiSortType.distance_from_near_to_far));
		}
	}
	
	/**
	 * Adds one marker for the branch at the given index. pointX is used as latitude and pointY as
	 * longitude, and both must parse as doubles or Double.parseDouble throws
	 * NumberFormatException.
	 */
	private void addAtmMarker(List list, int index) {
		// 定义Maker坐标点
		String pointXStr = ((BranchInfo)list.get(index)).pointX;
		String pointYStr = ((BranchInfo)list.get(index)).pointY;
		
		LatLng locationPoint = new LatLng(Double.parseDouble(pointXStr), Double.parseDouble(pointYStr));  
		// 构建MarkerOption，用于在地图上添加Marker   
		BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.nearby_atm);
		MarkerOptions option = new MarkerOptions().position(locationPoint).icon(markerIcon); 
		// 在地图上添加Marker，并显示   
		baiduMap.addOverlay(option);
	}
	
	
	private void initMap(){
		mapView = (MapView)findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		
		// FOLLOWING keeps the map centred on the user's position as new fixes arrive.
		locationMode = LocationMode.FOLLOWING;
		
		View myLocationView = getLayoutInflater().inflate(R.layout.mylocation_view, null);
		myLocationIcon = BitmapDescriptorFactory.fromView(myLocationView);
		MyLocationConfiguration config = new MyLocationConfiguration(locationMode, true, myLocationIcon);
		baiduMap.setMyLocationConfigeration(config);
		baiduMap.setMyLocationEnabled(true);
		
		locationClient = new LocationClient(getApplicationContext());
		
		// The listener is registered before start so that the first fix reaches it.
		locationClient.registerLocationListener(locationListener);
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll requests Baidu's own latitude/longitude coordinates, which are the ones the map
		// draws in.
		option.setCoorType("bd09ll");
		option.setIgnoreKillProcess(false);
		locationClient.setLocOption(option);
		locationClient.start();
		
		
		// Both searches report back to this activity through the listener interfaces it
		// implements.
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		
	}
	
	public void stopLocation() {
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
	}
	
	@Override
	public void onBackAction() {
		finish();
		super.onBackAction();
	}
	



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_map_location);
		registerHeadComponent();
		setHeadTitle("附近ATM");
		
		initMap();
		// Sends nothing if currentLocation is still null at this point.
		searchNearbyAtm(currentLocation);
		
	}

	@Override
	protected void onDestroy() {
		// The searches are destroyed and location updates stopped before the map view goes, and
		// the static mapView is cleared after the view is destroyed.
		poiSearch.destroy();
		suggestionSearch.destroy();
		stopLocation();
		baiduMap.setMyLocationEnabled(false);
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if(result.error != ERRORNO.NO_ERROR){
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, ""+result.getName()+": "+result.getAddress(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result or RESULT_NOT_FOUND only shows a toast and leaves the existing markers;
		// error codes other than the three handled here are ignored.
		if(result == null || result.error == ERRORNO.RESULT_NOT_FOUND){
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		} else if(result.error == ERRORNO.NO_ERROR){
			if(baiduMap != null){
				// Clearing first removes markers from earlier searches or from the branch list, so
				// only this result is shown.
				baiduMap.clear();
			}
			// The overlay draws the POIs and receives marker taps through PoiClickOverlay, and
			// zoomToSpan fits the camera around all of them.
			PoiOverlay overlay = new PoiClickOverlay(this, baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result);
			overlay.addToMap();
			overlay.zoomToSpan();
			
			BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.nearby_atm);
			// Each POI then also gets a separate marker with the ATM icon at the same point as the
			// overlay's own marker.
			for(int i=0; i<result.getAllPoi().size(); i++){
				MarkerOptions option = new MarkerOptions().position(result.getAllPoi().get(i).location).icon(markerIcon);
				baiduMap.addOverlay(option);
			}
		} else if(result.error == ERRORNO.AMBIGUOUS_KEYWORD){
			// Lists the suggested cities, each followed by a comma; for cities A and B the toast
			// reads "在A,B,找到结果".
			String message = "在";
			
			for(CityInfo cityInfo : result.getSuggestCityList()){
				message = message + cityInfo.city;
				message = message + ",";
			}
			
			Toast.makeText(this, message+"找到结果", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		// With no result or no suggestion list, the adapter is left as it was.
		if (result == null || result.getAllSuggestions() == null) {
	        return;
	    }
	    // The adapter's contents are replaced; entries with a null key are dropped and the rest
	    // keep the service's order.
	    suggestionAdapter.clear();
	    for (SuggestionInfo info : result.getAllSuggestions()) {
	        if (info.key != null)
	            suggestionAdapter.add(info.key);
	    }
	    suggestionAdapter.notifyDataSetChanged();
		
	}




	@Override
	protected void onNetworkAction(int method, BaseResponse response)
	{

		// The response is cast to AccountListResponse2 without a check. Result code 1 means
		// success, and its items then replace all markers on the map.
		final AccountListResponse2 accountListResponse = (AccountListResponse2) response;
		if(accountListResponse.getResultCode() == 1) {
			List<BranchInfo> list = accountListResponse.items;
			
			baiduMap.clear();
			for(int i=0; i<list.size(); i++){
				addAtmMarker(list, i);
			}
		}else{
			// On any other code the screen falls back to the nearby POI search and shows the
			// server's message.
			searchNearbyAtm(currentLocation);
			showToast(accountListResponse.getResultMessage());
			
		}
	}
	
	@Override
	protected void onPause() { 
		// The MapView is forwarded the activity's pause and resume so that it follows the activity
		// lifecycle.
		mapView.onPause();
		super.onPause();
	}

	@Override 
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() { 
		mapView.onResume();
		super.onResume();
	}
	@Override 
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}
}
