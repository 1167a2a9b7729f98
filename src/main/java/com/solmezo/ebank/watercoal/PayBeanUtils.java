/*
 * Static helpers that search raw ArrayLists of CityArea, matching either on getCityName, which can
 * repeat, or on getAddtionalAreaName. findByCode returns the first element whose additional area
 * name matches. filterByCodeOwner builds on it to collect every entry that shares that element's
 * city name. Elements are cast to CityArea, so a list holding anything else throws a
 * ClassCastException.
 */
package com.solmezo.ebank.watercoal;

import java.util.ArrayList;

import com.solmezo.ebank.model.CityArea;

public class PayBeanUtils {
	
	//判断是否存在有相同名字的公司名称
	public static boolean hasDuplicate(String cityName,ArrayList list){
		// Counts all matches, and only a count above one is a duplicate, so a name that occurs
		// once or not at all returns false.
		int count = 0;
		for(int i=0;i<list.size();i++) {
			if(((CityArea)list.get(i)).getCityName().equals(cityName)){
				count++;
			}
		}		
		if(count>1){
			return true;
		}
		return false;
	}
	
	public static boolean removeDuplicateAt(ArrayList list,int positon){
		boolean isResultok = false;		
		// Only elements before positon are compared. On the first earlier match, the element at
		// positon is removed, so the items after it shift down one index.
		for(int i=0;i<positon;i++) {
			if(((CityArea)list.get(i)).getCityName().equals(((CityArea)list.get(positon)).getCityName())){
				list.remove(positon);
				isResultok = true;
				break;
			}
		}		
		return isResultok;
	}
	
	//通过公司名称过滤，有些公司名称是重名的
	public static ArrayList filterByKey(String name,ArrayList list){
		ArrayList result=new ArrayList();
		for(int i=0;i<list.size();i++){
			if(((CityArea)list.get(i)).getCityName().equals(name)){
				result.add(((CityArea)list.get(i)));
			}
		}
		
		
		return result;
	}
	
	//通过二级公司的名称找到对应的bean
	public static CityArea findByCode(String name,ArrayList list){
		// Stays null when no element matches; the first match wins.
		CityArea ca = null;
		for(int i=0;i<list.size();i++){
			if(((CityArea)list.get(i)).getAddtionalAreaName().equals(name)){
				ca = ((CityArea)list.get(i));
				break;
			}
		}
		return ca;
	}
		
	public static ArrayList filterByCodeOwner(String com,ArrayList list){
		ArrayList result=new ArrayList();
		CityArea ca = null;
		ca = findByCode(com,list);
		// An unknown name yields an empty list rather than null.
		if(ca == null){
			return result;
		}
		// The result includes the found element itself, because its own city name matches.
		for(int i=0;i<list.size();i++){
			if(((CityArea)list.get(i)).getCityName().equals(ca.getCityName())){
				result.add(((CityArea)list.get(i)));
			}
		}
		return result;
	}	
}
