/*
 * Lazily created, process-wide holder for province and city lists; the lists start empty and this
 * class never fills them.
 */
package com.solmezo.ebank.city;

import java.util.ArrayList;

/**
 * 地址选择
 */
@SuppressWarnings("rawtypes")
public class CityData {
	
	public static CityData instance;
	
	private CityData() {
		
	}
	
	private ArrayList provinceItems = new ArrayList();
	private ArrayList cityItems = new ArrayList();
	
	
	public ArrayList provinceNames = new ArrayList();
	public ArrayList cityNames = new ArrayList();
	
	
	public static CityData getInstance(){
		if(instance==null){
			instance = new CityData();
		}
		return instance;
	}
	

}
