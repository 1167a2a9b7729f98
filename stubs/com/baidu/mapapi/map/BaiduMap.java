// Stands in for the Baidu map SDK's map controller (com.baidu.mapapi.map.BaiduMap): keeps markers and the location layer in memory.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private MyLocationConfiguration myLocationConfiguration;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MapStatusUpdate mapStatus;
	private OnMarkerClickListener markerClickListener;

	BaiduMap() {
	}

	/** Removes every marker. */
	public void clear() {
		markers.clear();
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options.position, options.icon);
		markers.add(marker);
		return marker;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		this.myLocationConfiguration = configuration;
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		this.myLocationData = data;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		this.mapStatus = update;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		// Only stored: no tap ever reaches this listener here, while the SDK's map calls it when a
		// marker is tapped.
		this.markerClickListener = listener;
	}
}
