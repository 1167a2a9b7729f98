// Stands in for the Baidu search SDK's place search (com.baidu.mapapi.search.poi.PoiSearch): answers from pois.txt beside it.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Places come from the class-path resource com/baidu/mapapi/search/poi/pois.txt, one a line:
 * uid|name|address|city|latitude|longitude ('#' starts a comment). A nearby search keeps the
 * places whose name or address holds the keyword and that lie within the radius (great-circle
 * metres), nearest first when asked, at most pageCapacity of them. Answers reach the listener on
 * the main thread.
 */
public class PoiSearch {

	private OnGetPoiSearchResultListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		final LatLng centre = option.location;
		List<PoiInfo> hits = new ArrayList<PoiInfo>();
		for (PoiInfo poi : loadPlaces()) {
			boolean named = option.keyword == null || poi.name.contains(option.keyword)
					|| poi.address.contains(option.keyword);
			if (named && distance(centre, poi.location) <= option.radius) {
				hits.add(poi);
			}
		}
		if (option.sortType == PoiSortType.distance_from_near_to_far) {
			Collections.sort(hits, new Comparator<PoiInfo>() {
				@Override
				public int compare(PoiInfo x, PoiInfo y) {
					return Double.compare(distance(centre, x.location), distance(centre, y.location));
				}
			});
		}
		// Only the first page is ever answered here, while the SDK's nearby search can fetch later
		// pages through its page number option.
		final PoiResult result = new PoiResult(hits.size() > option.pageCapacity
				? new ArrayList<PoiInfo>(hits.subList(0, option.pageCapacity)) : hits);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		PoiInfo found = null;
		for (PoiInfo poi : loadPlaces()) {
			if (poi.uid.equals(option.uid)) {
				found = poi;
			}
		}
		final PoiDetailResult result = new PoiDetailResult(found);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiDetailResult(result);
				}
			}
		});
		return true;
	}

	/** Drops the listener; answers still on their way are not delivered. */
	public void destroy() {
		listener = null;
	}

	private static List<PoiInfo> loadPlaces() {
		InputStream in = PoiSearch.class.getResourceAsStream("pois.txt");
		if (in == null) {
			throw new IllegalStateException("com/baidu/mapapi/search/poi/pois.txt is not on the class path");
		}
		List<PoiInfo> places = new ArrayList<PoiInfo>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|");
				PoiInfo poi = new PoiInfo();
				poi.uid = f[0];
				poi.name = f[1];
				poi.address = f[2];
				poi.city = f[3];
				poi.location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
				places.add(poi);
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return places;
	}

	/** Great-circle distance in metres. */
	private static double distance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
