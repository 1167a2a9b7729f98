/*
 * Map overlay for POI search results. Tapping a marker runs the base handling, looks up that POI
 * by index in the current result and starts a detail search by its uid through the activity's
 * poiSearch. Returning true reports the click as handled.
 */
package com.solmezo.ebank.virtualbank;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

/**
 * POI事件监听类
 */
class PoiClickOverlay extends PoiOverlay {

	final MapLocationActivity activity;

	public PoiClickOverlay(final MapLocationActivity activity,
			final BaiduMap baiduMap) {
		super(baiduMap);
		this.activity = activity;
	}


	@Override
	public boolean onPoiClick(int index) {
		super.onPoiClick(index);
		PoiInfo poi = getPoiResult().getAllPoi().get(index);
		activity.poiSearch.searchPoiDetail(new PoiDetailSearchOption()
				.poiUid(poi.uid));
		return true;
	}

}
