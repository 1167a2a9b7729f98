/*
 * Parses an account reply. It copies ten top-level fields and then turns every object in the
 * "List" array into a TransactionRecord3 appended to items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.TransactionRecord3;

public class Msg4030Handler extends BaseResponse {

	public String seqNo;

	// 客户名称
	public String name;

	// 返回信息
	public String rtnInd;

	// 银行卡号或者银证账号
	public String cardNbr;

	// 银行卡可用余额或者银证可用余额
	public String availBal;

	public String productId;
	public String channelId;

	// 开始日期
	public String startDate;

	// 币种
	public String currNo;

	// 业务代码
	public String serviceId;

	public ArrayList<TransactionRecord3> items = new ArrayList<TransactionRecord3>();

	@Override
	public void parse(JSONObject resp) throws JSONException {

		seqNo = resp.optString("SEQNO", null);

		name = resp.optString("NAME", null);

		rtnInd = resp.optString("RTN_IND", null);

		cardNbr = resp.optString("CARDNBR", null);

		// Unlike the other fields, which become null when missing, the balance falls back to
		// "0.00".
		availBal = resp.optString("AVAIL_BAL", "0.00");

		productId = resp.optString("ProductId", null);

		channelId = resp.optString("ChannelId", null);

		startDate = resp.optString("STARTDATE", null);

		currNo = resp.optString("CURRNO", null);

		serviceId = resp.optString("ServiceId", null);

		// An absent "List" leaves items empty, and a non-object element fails the cast below.
		JSONArray res = resp.optJSONArray("List");

		if (res != null) {
			for (int i = 0; i < res.length(); ++i) {
				JSONObject it = (JSONObject) res.get(i);
				TransactionRecord3 record = new TransactionRecord3();
				record.fromJson(it);
				items.add(record);
			}
		}
	}
}
