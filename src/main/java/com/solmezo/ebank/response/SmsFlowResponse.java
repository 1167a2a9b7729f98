/*
 * SMS flow-number reply: parse delegates to parseFields, which copies nine string fields, each
 * null when missing.
 */
package com.solmezo.ebank.response;

import org.json.JSONObject;

/**
 * 短信申请流程号的响应
 */
public class SmsFlowResponse extends BaseResponse{
	public String seqNo;
	public String channelId;
	public String smsFlowNo;
	public String smsNo;
	public String mobile;
	public String serviceId;
	public String smsOrderNo;
	public String transTm;
	public String productId;
	
	@Override 
	public void parse(JSONObject json){

		parseFields(json);


	}
	
	/**
	 * Public, so a caller can fill these fields from any object with the same keys. Key spelling
	 * and case vary, e.g. SEQNO versus smsOrderNo, and must match the server exactly.
	 */
	public void parseFields(JSONObject json){
		this.seqNo = json.optString("SEQNO", null);
		this.channelId = json.optString("ChannelId", null);
		this.smsFlowNo = json.optString("SMSFLOWNO", null);
		this.smsNo = json.optString("SMSNO", null);
		this.mobile = json.optString("Mobile", null);
		this.serviceId = json.optString("ServiceId", null);
		this.smsOrderNo = json.optString("smsOrderNo", null);
		this.transTm = json.optString("TransTm", null);
		this.productId = json.optString("ProductId", null);
	}


}
