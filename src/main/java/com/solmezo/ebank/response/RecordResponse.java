/*
 * Fills the VehicleInfo held in vehicle from the BaseResponse2 body through fromJson, keeping the
 * same object instance.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.VehicleInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordResponse extends BaseResponse2 {
    public VehicleInfo vehicle = new VehicleInfo();
    
    @Override
    public void parseJson(JSONObject json) throws JSONException {
        vehicle.fromJson(json);
    }
}
