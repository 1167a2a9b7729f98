/*
 * Serializable id and display-name pair for one region entry; CityParser fills the id from a JSON
 * key or from an array's second element.
 */
package com.solmezo.ebank.city;

import java.io.Serializable;

public class CityItem implements Serializable {

	private String id;// 主键
	private String cityName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Override
	public String toString() {
		return "Cityinfo [id=" + id + ", city_name=" + cityName + "]";
	}
}
