/*
 * Parses a fund reply. It copies ten top-level string fields, each null when its key is absent,
 * and then turns every object in the "List" array into a FundYield appended to items.
 */
package com.solmezo.ebank.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solmezo.ebank.model.FundYield;

public class Msg4020Handler extends BaseResponse {

	// 基金交易流水号
	public String seqNo;

	// 交易状态
	public String state2;

	// 基金公司代码
	public String fuCode;

	// 净值
	public String yieldNow;

	// 净值标识
	public String yieldNowSign;

	// 产品代码
	public String productId;
	public String channelId;

	// 交易开始时间
	public String startDate;

	// 币种
	public String currNo;

	// 业务代码
	public String serviceId;

	/**
	 * This list is never cleared here, so parsing twice on the same instance adds the second
	 * reply's entries after the first.
	 */
	public ArrayList<FundYield> items = new ArrayList<FundYield>();

	@Override
	public void parse(JSONObject resp) throws JSONException {
		
		// 基金交易流水号
		seqNo = resp.optString("SEQNO", null);

		// 交易状态
		state2 = resp.optString("STATE", null);

		// 基金公司代码
		fuCode = resp.optString("FUCODE", null);

		// 净值
		yieldNow = resp.optString("YIELDNOW", null);

		// 净值标识
		yieldNowSign = resp.optString("YIELDNOW_SIGN", null);

		// 产品代码
		productId = resp.optString("ProductId", null);

		// 渠道编号
		channelId = resp.optString("ChannelId", null);

		// 交易开始时间
		startDate = resp.optString("STARTDATE", null);

		// 币种
		currNo = resp.optString("CURRNO", null);

		// 业务代码
		serviceId = resp.optString("ServiceId", null);

		// An absent "List" leaves items empty. Each element is cast to JSONObject, so a non-object
		// element throws ClassCastException.
		JSONArray res = resp.optJSONArray("List");
		if (res != null) {
			for (int i = 0; i < res.length(); ++i) {
				JSONObject it = (JSONObject) res.get(i);
				FundYield record = new FundYield();
				record.fromJson(it);
				items.add(record);
			}
		}
	}
}
