/*
 * Passes the whole BaseResponse2 body to the DriverLicenseInfo2 in transfer, whose parseJson reads
 * its fields and may throw JSONException.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.DriverLicenseInfo2;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferResponse extends BaseResponse2 {

    public DriverLicenseInfo2 transfer = new DriverLicenseInfo2();

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        transfer.parseJson(json);
    }

}
