/*
 * Pairs one vehicle type string with the CarTypeAdapter that created it.
 */
package com.solmezo.ebank.ui.adapter;

public class CarTypeItem {
	final CarTypeAdapter adapter;
	public String carType;

	public CarTypeItem(CarTypeAdapter cartypeadapter, String carType) {
		adapter = cartypeadapter;
		this.carType = carType;
	}
}
