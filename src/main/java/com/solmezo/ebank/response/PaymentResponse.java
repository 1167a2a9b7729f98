/*
 * Passes the whole BaseResponse2 body to the DriverLicenseDetail in payment, which reads its own
 * fields and may throw JSONException.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.DriverLicenseDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResponse extends BaseResponse2{
    
    public DriverLicenseDetail payment = new DriverLicenseDetail();
    
    @Override
    public void parseJson(JSONObject json) throws JSONException {
        payment.parseJson(json);
    }
}
