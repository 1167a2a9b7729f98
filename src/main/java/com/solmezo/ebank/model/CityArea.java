/*
 * Describes one area entry with names, codes, a sort key and channel flags, held in private fields
 * behind getters and a few setters. fromJson fills most fields from same-named keys. The setters
 * let callers override the city name, the additional area name and the sort key afterwards, while
 * selected and separator stay public for direct use.
 */
package com.solmezo.ebank.model;

import org.json.JSONObject;

public class CityArea extends BaseModel {



    public String getMerchtCode() {
        return merchtCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setAddtionalAreaName(String addtionalAreaName) {
        this.addtionalAreaName = addtionalAreaName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getAreaName() {
        return areaName;
    }

    public  String getAreaCode() {
        return areaCode;
    }

    public String getAddtionalAreaName() {
        return addtionalAreaName;
    }

    public String getAddtionalAreaCode() {
        return addtionalAreaCode;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getChannelFlag() {
        return channelFlag;
    }

    private String regionId;


    private String areaName;

    private String areaCode;

    private String addtionalAreaCode;

    private String addtionalAreaName;

    private String cityName;


    private String status;

    private String id;
    private String sortKey;



    private String channelFlag;

    private String bizType;


    private String merchtCode;

    public boolean selected;

    public String  separator="#";



    public CityArea() {
    }

    /**
     * Each key defaults to null, so any field whose key is absent is set to null, overwriting
     * whatever a setter stored before this call. Call the setters after parsing if their values
     * must stick.
     */
    public void fromJson(JSONObject jsonobj) {

        this.id= jsonobj.optString("id", null);
        this.bizType= jsonobj.optString("bizType", null);
        this.areaName= jsonobj.optString("areaName", null);
        this.areaCode= jsonobj.optString("areaCode", null);

        this.addtionalAreaName= jsonobj.optString("addtionalAreaName", null);

        this.addtionalAreaCode=jsonobj.optString("addtionalAreaCode", null);

        this.status= jsonobj.optString("status", null);

        this.sortKey= jsonobj.optString("sortKey", null);
        this.channelFlag= jsonobj.optString("channelFlag", null);
        this.cityName= jsonobj.optString("cityName", null);
        this.merchtCode= jsonobj.optString("merchtCode", null);


    }

}
