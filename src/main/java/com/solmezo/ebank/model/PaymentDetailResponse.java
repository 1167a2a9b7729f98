/*
 * Holds one payment or transaction detail record read from a server JSON object: parse copies each
 * known key into a public String field, so callers create an instance, call parse, then read the
 * fields. A missing key gives null for most fields but an empty string for a group of company,
 * payee and account fields, and the two account numbers are Base64-decoded after reading. Amounts,
 * times and codes stay as text, with no numeric or date conversion.
 */
package com.solmezo.ebank.model;

import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.StringUtils;

import org.json.JSONObject;

public class PaymentDetailResponse extends BaseModel {
	public String amount;
	public String cardNumber;
	public String customerId;
	public String customerName;
	public String icopSeqNo;
	public String map;
	public String message;
	public String originalSeqNo;
	public String receiverCardNumber;
	public String receiverName;
	public String responseCode;
	public String responseMessage;
	public String returnIndicator;
	public String serviceId;
	public String status;
	public String trxMessage;
	public String trxDate;
	public String userNumber;
	/**
	 * parse never touches selected or index, so they keep whatever they hold, false and 0 on a new
	 * instance.
	 */
	public boolean selected;
	public int index;

	public String companyName;
	public String paymentCompanyName;
	public String paymentBankNo;
	public String plateNumber;
	public String payeeName;
	public String payerAccountNo;
	public String receiverAccountNo;
	public String payerAccountName;
	public String productName;
	public String orderTime;
	public String transactionTime;
	public String payment;
	public String transType;
	public String showNumber;
	public String itemId;
	public String transactionNote;
	public String transactionImageUrl;
	public String transactionName;
	public String typeId;
	public String remark;
	public String deductionMethod;
	public String transactionAmount;
	public String channelId;
	public String productId;
	public String serviceIdCode;
	public String seqNo;
	public String payerName;
	public String serviceIdentifier;
	public String createTime;
	public String payerIdCard;
	public String insuranceType;
	public String paymentNo;
	public String regionCode;
	public String points;

	/**
	 * Every String field is assigned on each call, so parsing a second object overwrites all of
	 * them, including with fallbacks for keys the new object lacks.
	 */
	public void parse(JSONObject json) {
		// optString returns the given fallback when the key is absent, so a partial response
		// leaves those fields null instead of throwing as getString would.
		this.responseCode = json.optString("RESPCODE", null);
		this.responseMessage = json.optString("RESPMSG", null);
		this.message = json.optString("MSG", null);
		this.status = json.optString("STATUS", null);
		this.returnIndicator = json.optString("RTN_IND", null);
		this.customerId = json.optString("custid", null);
		this.userNumber = json.optString("yhhm", null);
		this.map = json.optString("Map", null);
		this.customerName = json.optString("customerName", null);
		this.cardNumber = json.optString("CARDNBR", null);
		this.amount = json.optString("AMOUNT", null);
		this.receiverName = json.optString("RECV_NAME", null);
		this.receiverCardNumber = json.optString("RECV_CARDNBR", null);
		this.trxDate = json.optString("TRXDATE", null);
		this.trxMessage = json.optString("TRX_MSG", null);
		this.originalSeqNo = json.optString("ORGSEQNO", null);
		this.serviceId = json.optString("SERVICE_ID", null);
		this.icopSeqNo = json.optString("ICOPSEQNO", null);

		// From here through payerAccountNo the fallback is an empty string rather than null, which
		// matters to callers that compare or concatenate these fields without a null check.
		this.companyName = json.optString("gsmc", "");
		this.paymentBankNo = json.optString("jfyhh", "");
		this.paymentCompanyName = json.optString("jfhzmc", "");
		this.payeeName = json.optString("skrmc", "");

		// account numbers arrive encoded and are decoded when present
		this.receiverAccountNo = json.optString("skkh", "");
		if (!StringUtils.isEmpty(this.receiverAccountNo)) {
			// The encoded text is replaced in place by the decoded result, so the encoded form is
			// not kept on the object.
			this.receiverAccountNo = Base64Util.decode(this.receiverAccountNo);
		}
		this.payerAccountName = json.optString("fkzhmc", "");
		this.payerAccountNo = json.optString("fkzhkh", "");
		if (!StringUtils.isEmpty(this.payerAccountNo)) {
			this.payerAccountNo = Base64Util.decode(this.payerAccountNo);
		}
		// Fallbacks return to null from here on, so these fields need the same null checks as the
		// first group.
		this.orderTime = json.optString("ddsj", null);
		this.transactionTime = json.optString("jysj", null);
		this.payment = json.optString("payment", null);
		this.plateNumber = json.optString("cphm", null);
		this.productName = json.optString("lccpmc", null);
		this.transType = json.optString("transType", null);
		this.showNumber = json.optString("showNo", null);
		this.itemId = json.optString("_item_id", null);
		this.transactionNote = json.optString("transNote", null);
		this.transactionImageUrl = json.optString("transImageUrl", null);
		this.transactionName = json.optString("transName", null);
		this.typeId = json.optString("typeId", null);
		this.remark = json.optString("Remark", null);
		this.deductionMethod = json.optString("ddkffs", null);
		this.transactionAmount = json.optString("jyje", null);
		// SERVICE_ID, Service_id and ServiceId are distinct keys because JSON key lookup is
		// case-sensitive, so each fills its own field.
		this.serviceIdentifier = json.optString("Service_id", null);
		this.createTime = json.optString("cjsj", null);
		this.payerIdCard = json.optString("jfrsfz", null);
		this.insuranceType = json.optString("sbxz", null);
		this.paymentNo = json.optString("jfdh", null);
		this.regionCode = json.optString("xzqh", null);
		this.channelId = json.optString("ChannelId", null);
		this.productId = json.optString("ProductId", null);
		this.serviceIdCode = json.optString("ServiceId", null);
		this.seqNo = json.optString("SEQNO", null);
		this.payerName = json.optString("jfrmc", null);
		this.points = json.optString("wfjfs", null);
	}

}
