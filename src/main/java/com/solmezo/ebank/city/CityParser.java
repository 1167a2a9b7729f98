/*
 * Turns region JSON into CityItem objects with Gson. parseCities reads one object of id-to-name
 * entries under a root key; parseChildren reads an object mapping each parent key to an array of
 * [name, id] pairs. Both also append ids to the public names and childNames lists, which keep
 * growing across calls on the same parser.
 */
package com.solmezo.ebank.city;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class CityParser {
	public ArrayList names = new ArrayList();
	public ArrayList childNames = new ArrayList();

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList parseCities(String json, String rootnode) {
		ArrayList<CityItem> list = new ArrayList();
		JsonParser parser = new JsonParser();
		// Expects {root: {"01": "A", ...}}: each key becomes the item's id and its string value
		// the name, so "01": "A" yields id 01, name A.
		Set<Entry> et = (Set) parser.parse(json).getAsJsonObject().getAsJsonObject(rootnode).entrySet();
		Iterator it = et.iterator();
		while (it.hasNext()) {
			Entry et2 = (Entry) it.next();
			CityItem item = new CityItem();
			String cityname = ((com.google.gson.JsonElement) et2.getValue()).getAsString();
			item.setCityName(cityname);
			String keyname = (String) et2.getKey();
			item.setId(keyname);
			names.add((String) et2.getKey());
			list.add(item);
		}
		return list;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public HashMap parseChildren(String json, String rootnode) {
		// Keyed by each parent id, with that parent's child items in JSON order.
		HashMap<String, ArrayList> allmap = new HashMap<String, ArrayList>();
		JsonParser parser = new JsonParser();
		Set<Entry> et = (Set) parser.parse(json).getAsJsonObject().getAsJsonObject(rootnode).entrySet();
		Iterator it = et.iterator();
		while (it.hasNext()) {
			Entry infomap = (Entry) it.next();
			ArrayList list = new ArrayList();
			com.google.gson.JsonArray arrayObj = ((com.google.gson.JsonElement) infomap.getValue()).getAsJsonArray();
			for (int i = 0; i < arrayObj.size(); i++) {
				CityItem item = new CityItem();
				// Each child is a two-element array, name first and id second, so ["B","0101"]
				// yields name B and id 0101.
				String itemName = arrayObj.get(i).getAsJsonArray().get(0).getAsString();
				item.setCityName(itemName);
				String itemId = arrayObj.get(i).getAsJsonArray().get(1).getAsString();
				item.setId(itemId);
				childNames.add(arrayObj.get(i).getAsJsonArray().get(1).getAsString());
				list.add(item);
			}
			allmap.put((String) infomap.getKey(), list);

		}
		return allmap;
	}

}
