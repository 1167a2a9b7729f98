package com.solmezo.ebank.city;

import com.b.a.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

/**
 * names and childNames keep growing across calls on the same parser and are never cleared here.
 */
public class CityParser {
	public ArrayList names = new ArrayList();
	public ArrayList childNames = new ArrayList();

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList parseCities(String json, String rootnode) {
		ArrayList<CityItem> list = new ArrayList();
		g parser = new g();
		// Each entry under rootnode becomes one item: its key is the id and its value gives the
		// name.
		Set<Entry> et = (Set<Entry>) parser.a(json).i().a(rootnode).a();
		Iterator it = et.iterator();
		while (it.hasNext()) {
			Entry et2 = (Entry) it.next();
			CityItem item = new CityItem();
			String cityname = ((com.b.a.b_2) et2.getValue()).c();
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
		HashMap<String, ArrayList> allmap = new HashMap<String, ArrayList>();
		g parser = new g();
		Set<Entry> et = (Set<Entry>) parser.a(json).i().a(rootnode).a();
		Iterator it = et.iterator();
		while (it.hasNext()) {
			Entry infomap = (Entry) it.next();
			ArrayList list = new ArrayList();
			// Each value is an array of pairs where column 0 is the name and column 1 the id;
			// childNames collects the ids.
			com.b.a.a_2 arrayObj = ((com.b.a.b_2) infomap.getValue()).j();
			for (int i = 0; i < arrayObj.a(); i++) {
				CityItem item = new CityItem();
				String itemName = arrayObj.a(i).j().a(0).c();
				item.setCityName(itemName);
				String itemId = arrayObj.a(i).j().a(1).c();
				item.setId(itemId);
				childNames.add(arrayObj.a(i).j().a(1).c());
				list.add(item);
			}
			// A repeated key replaces the list stored earlier for it.
			allmap.put((String) infomap.getKey(), list);

		}
		return allmap;
	}

}
