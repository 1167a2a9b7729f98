/*
 * Receives location fixes from the Baidu location SDK, redraws the user's position on
 * MapLocationActivity's map and then searches for nearby ATMs. The first fix stores its point as
 * currentLocation and animates the map there. Later fixes update the location marker but keep
 * searching around that first stored point, because currentLocation is written only while
 * firstLocate is true.
 */
package com.solmezo.ebank.virtualbank;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度地图服务事件监听实现类
 */
public class MapLocationListener implements BDLocationListener {

	final MapLocationActivity activity;

		public MapLocationListener(final MapLocationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix or a null static mapView ends the callback before the map is cleared or
			// touched.
			if (location == null || MapLocationActivity.mapView == null) {
				return;
			}
			// 清除覆盖物
			activity.baiduMap.clear();

			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(0.0F).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			activity.baiduMap.setMyLocationData(locData);

			// firstLocate is switched off right away, so the centring step runs only once per
			// activity instance.
			if (activity.firstLocate) {
				activity.firstLocate = false;

				activity.currentLocation = new LatLng(location.getLatitude(),
						location.getLongitude());

				MapStatusUpdate msu = MapStatusUpdateFactory
						.newLatLng(activity.currentLocation);
				// 移动至当前定位点
				activity.baiduMap.animateMapStatus(msu);
			}
			activity.searchNearbyAtm(activity.currentLocation);
		}
	}
