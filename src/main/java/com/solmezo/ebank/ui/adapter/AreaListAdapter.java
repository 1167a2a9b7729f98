/*
 * Shows a searchable list of CityArea regions, with an initial-letter header on the first region
 * of each letter. addItems appends to the full list, reruns markInitialHeaders to set each area's
 * selected flag, then reapplies the current filter. That filter rebuilds the displayed list and
 * notifies the view. getCount, getItem and getView read only the filtered list, so rows appear
 * only after applyFilter has run.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.crypto.StringUtils;
import com.solmezo.ebank.model.CityArea;
import com.bravobex.studio.module.PinyinUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AreaListAdapter extends BaseAdapter {
	private ArrayList filteredItems;// 过滤后的数据源
	private LayoutInflater inflater;
	private ArrayList allItems;
	/**
	 * Last keyword, already uppercased; it starts empty so that the first addItems shows every
	 * area.
	 */
	private String filterText;
	private HashMap initialsSeen;

	public AreaListAdapter(Context context) {
		allItems = new ArrayList();
		filteredItems = new ArrayList();
		filterText = "";
		initialsSeen = new HashMap();
		inflater = LayoutInflater.from(context);
	}

	// 每个首字母只在第一项上显示
	private void markInitialHeaders() {
		// Walks allItems in order and sets selected = true only on the first area whose sort key
		// starts with a given character; later ones get false. For example, sort keys BEIJING,
		// BAODING, CHENGDE give true, false, true. Each sort key must be non-empty or substring
		// throws.
		initialsSeen.clear();
		CityArea area;
		String initial;
		for (Iterator iterator = allItems.iterator(); iterator.hasNext();) {
			area = (CityArea) iterator.next();
			area.getCityName();
			initial = area.getSortKey().substring(0, 1);
			if (initialsSeen.containsKey(initial)) {
				area.selected = false;
				continue;
			}
			area.selected = true;
			initialsSeen.put(initial, initial);
		}

	}

	public ArrayList getFilteredItems() {
		return filteredItems;
	}

	public void applyFilter(String keyword) {
		// The keyword is uppercased, and contains is case-sensitive, so it matches only uppercase
		// text in the fields below; a null keyword throws here.
		filterText = keyword.toUpperCase();
		filteredItems.clear();
		if (StringUtils.isBlank(filterText)){
			for (Iterator iterator = allItems.iterator(); iterator.hasNext(); filteredItems
					.add((CityArea) iterator.next()));
		}else{
			CityArea area;
			boolean found;
			for (Iterator iterator1 = allItems.iterator(); iterator1.hasNext();) {
				area = (CityArea) iterator1.next();
				// An area matches when its sort key, additional area name or separator contains
				// the keyword.
				if (!area.getSortKey().contains(filterText)
						&& !area.getAddtionalAreaName().contains(filterText)
						&& !area.separator.contains(filterText))
					continue;
				// 同名地区只加入一次
				found = true;
				// Linear scan of the areas already kept; the first match for each additional area
				// name wins, so two matching areas both named X yield one row.
				int i = 0;
				do {
					if (i >= filteredItems.size())
						break;
					if (((CityArea) filteredItems.get(i)).getAddtionalAreaName()
							.equals(area.getAddtionalAreaName())) {
						found = false;
						break;
					}
					i++;
				} while (true);
				if (found)
					filteredItems.add(area);
			}

		}
		notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	public void addItems(ArrayList newItems) {
		CityArea area;
		for (Iterator iterator = newItems.iterator(); iterator.hasNext(); allItems.add(area))
			area = (CityArea) iterator.next();

		// Header flags are computed over all items, not the filtered subset, so they stay as set
		// whatever the current filter hides.
		markInitialHeaders();
		applyFilter(filterText);
	}

	/**
	 * Does not notify the view itself; the display refreshes on the next addItems or applyFilter.
	 */
	public void clear() {
		filteredItems.clear();
		allItems.clear();
	}

	@Override
	public int getCount() {
		return filteredItems.size();
	}

	@Override
	public Object getItem(int position) {
		return filteredItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		AreaHolder holder = null;
		if (convertView == null) {
			holder = new AreaHolder(this);
			view = inflater.inflate(R.layout.list_item_water_power_coal_area,
					null);
			holder.nameText = (TextView) view.findViewById(R.id.area_name);
			holder.characterText = (TextView) view.findViewById(R.id.area_character);
			view.setTag(holder);
		} else {
			holder = (AreaHolder) convertView.getTag();
			view = convertView;
		}
		CityArea area = (CityArea) filteredItems.get(position);
		// The header letter comes from the pinyin of the city name rather than from the sort key
		// used for grouping, and it is visible only when selected is true.
		String sortKey = PinyinUtil.getPinyin(area.getCityName());
		String sepearator = sortKey.substring(0, 1);
		holder.characterText
				.setVisibility(!area.selected ? View.GONE : View.VISIBLE);
		holder.characterText.setText(sepearator.toUpperCase());
		holder.nameText.setText(area.getCityName());
		return view;
	}
}
