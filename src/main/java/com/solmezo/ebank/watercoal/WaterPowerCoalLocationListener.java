/*
 * Receives a fix from the Baidu location SDK, shows the city name, and picks a default area from
 * the activity's area list. The city is matched by substring first against each area's city name
 * and, only if none match, against each area's region id. The first hit is passed to
 * setSelectedArea. A null location only shows a failure toast.
 */
package com.solmezo.ebank.watercoal;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solmezo.ebank.model.CityArea;

import java.util.Iterator;

public class WaterPowerCoalLocationListener implements BDLocationListener {
	final WaterPowerCoalBusinessActivity activity;

	public WaterPowerCoalLocationListener(WaterPowerCoalBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// 定位到的城市名称
			String city = location.getCity();
			this.activity.showToast("定位到当前城市为" + city);
			location.getProvince();
			CityArea selectarea = null;
			Iterator iterator = this.activity.getAreaList().iterator();
			while (iterator.hasNext()) {
				CityArea area = (CityArea) iterator.next();
				// 如果定位到的城市在城市地区数据中找到，就设置为默认地区
				if (city.indexOf(area.getCityName()) != -1) {
					selectarea = area;
					activity.setSelectedArea(selectarea);
					break;
				}
			}

			// 按城市名未匹配到时，再按地区编号匹配
			if (selectarea == null) {
				Iterator iterator1 = this.activity.getAreaList().iterator();
				while (iterator1.hasNext()) {
					CityArea area = (CityArea) iterator1.next();
					// The located city string is searched for the region id, not the other way
					// round.
					if (city.indexOf(area.getRegionId()) != -1) {
						selectarea = area;
						this.activity.setSelectedArea(selectarea);
						break;
					}
				}
			}
		} else {
			this.activity.showToast("GPS定位失败，请检查网络！");
		}
	}
}
