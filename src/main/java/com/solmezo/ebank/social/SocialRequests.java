/*
 * Builds JSON request bodies for payment queries and hands them to BankClient, passing the
 * caller's RequestCallback along for the reply. Each body starts with the three keys from
 * addCommonParams. The identity methods mostly add "idno" and "custid", while the date methods add
 * "startdate" and "enddate" and also pass both dates as separate arguments. One lazily created
 * instance is shared through getInstance. An exception while building or sending is printed and
 * not rethrown, so the caller is not told.
 */
package com.solmezo.ebank.social;

import android.content.Context;

import com.lib.net.request.RequestCallback;
import com.solmezo.ebank.network.BankClient;
import com.bravobex.studio.module.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialRequests {

    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static SocialRequests instance;

    private SocialRequests() {
    }

    public static SocialRequests getInstance() {
        if (instance == null) {
            instance = new SocialRequests();
        }
        return instance;
    }

    /**
     * The accno argument is sent under the key "custid". The body goes to endowEnt.
     */
    public void queryByIdno(Context context, RequestCallback listener, String idno, String accno) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            json.put("idno", idno);
            json.put("custid", accno);

            BankClient.getInstance().endowEnt(json.toString(), true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A JSONException propagates to the calling method, whose catch block then drops that request.
     * The keys have the same values in every body: channel "EBANK", OS "ADR" and the app's version
     * name.
     */
    public void addCommonParams(Context context, JSONObject json) throws JSONException {
        json.put("channelCode", "EBANK");
        json.put("osType", "ADR");
        json.put("appVersion", AppUtil.getVersionName(context));
    }

    /**
     * SocialRecordActivity calls this for index 1, with dates already formatted by
     * CalendarUtils.toQueryDate. The dates go both into the body and as arguments to
     * endowEntDetail.
     */
    public void queryFeeByDate(Context context, RequestCallback listener, String startDate, String endDate) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            json.put("startdate", startDate);
            json.put("enddate", endDate);
            BankClient.getInstance().endowEntDetail(json.toString(), startDate, endDate, true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as queryByIdno, sent through endowCity.
     */
    public void queryPaymentByIdno(Context context, RequestCallback listener, String idno, String accno) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            json.put("idno", idno);
            json.put("custid", accno);
            BankClient.getInstance().endowCity(json.toString(), true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for index 2: the same date body as queryFeeByDate, sent through endowCityDetail.
     */
    public void queryPaymentByDate(Context context, RequestCallback listener, String startDate, String endDate) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            json.put("startdate", startDate);
            json.put("enddate", endDate);
            BankClient.getInstance().endowCityDetail(json.toString(), startDate, endDate, true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same identity body, sent through birthIns.
     */
    public void queryDeductionByIdno(Context context, RequestCallback listener, String idno, String accno) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            json.put("idno", idno);
            json.put("custid", accno);
            BankClient.getInstance().birthIns(json.toString(), true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body carries only the three common keys before it goes to birthInsType.
     */
    public void queryAllRecords(Context context, RequestCallback listener, String idno, String accno) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            BankClient.getInstance().birthInsType(json.toString(), true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for index 3: the date body is sent through birthInsDetail.
     */
    public void queryItemByDate(Context context, RequestCallback listener, String startDate, String endDate) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            json.put("startdate", startDate);
            json.put("enddate", endDate);
            BankClient.getInstance().birthInsDetail(json.toString(), startDate, endDate, true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same identity body, sent through noJob.
     */
    public void queryInsuranceByIdno(Context context, RequestCallback listener, String idno, String accno) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            json.put("idno", idno);
            json.put("custid", accno);
            BankClient.getInstance().noJob(json.toString(), true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for index 4: the date body is sent through noJobDetail.
     */
    public void queryInsuranceByDate(Context context, RequestCallback listener, String startDate, String endDate) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            json.put("startdate", startDate);
            json.put("enddate", endDate);
            BankClient.getInstance().noJobDetail(json.toString(), startDate, endDate, true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same identity body, sent through jobInjury.
     */
    public void queryPensionByIdno(Context context, RequestCallback listener, String idno, String accno) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            json.put("idno", idno);
            json.put("custid", accno);
            BankClient.getInstance().jobInjury(json.toString(), true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for index 5: the date body is sent through jobInjuryDetail.
     */
    public void queryPensionByDate(Context context, RequestCallback listener, String startDate, String endDate) {
        try {
            JSONObject json = new JSONObject();
            addCommonParams(context, json);
            json.put("startdate", startDate);
            json.put("enddate", endDate);
            BankClient.getInstance().jobInjuryDetail(json.toString(), startDate, endDate, true, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
