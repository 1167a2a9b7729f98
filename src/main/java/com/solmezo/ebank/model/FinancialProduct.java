/*
 * Holds one financial product from a product-list JSON object. fromJson copies twenty-three keys
 * into string fields and passes the two sale dates through StringUtils.formatDate. It then
 * replaces term with a day count computed from the begin and maturity dates.
 */
package com.solmezo.ebank.model;

import java.util.Date;

import org.json.JSONObject;

import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.StringUtils;

public class FinancialProduct extends BaseModel {

	public String annualRate; // 年华收益
	public String maxAmount; // 上限金额
	public String saleDate;
	public String rate2;
	public String multiple;
	public String beginDate;
	public String instrumentRate;
	public String minAmount;
	public String currency;
	public String remainAmount;
	public String saleBeginDate;
	public String financialCode;
	public String term;
	public String productName; // 产品名称
	public String riskLevel;
	public String maturityDate; // 到期日
	public String productType;
	public String saleAmount;
	public String itemId;
	public String showDetail;
	public String showColor;
	public String totalQuota;
	public String isShow;


	
	@Override
	public void fromJson(JSONObject jsonObj) {

		annualRate = jsonObj.optString("inrtad", null);
		maxAmount = jsonObj.optString("idnmax", null);
		// The sale date is read raw and then reassigned to StringUtils.formatDate's output, so the
		// field never keeps the text as sent.
		saleDate = jsonObj.optString("saeddt", null);
		saleDate = StringUtils.formatDate(saleDate);
		rate2 = jsonObj.optString("inrt02", null);
		multiple = jsonObj.optString("multam", null);
		beginDate = jsonObj.optString("bgindt", null);
		instrumentRate = jsonObj.optString("instrt", null);
		minAmount = jsonObj.optString("miniam", null);
		currency = jsonObj.optString("crcycd", null);
		remainAmount = jsonObj.optString("remnam", null);
		saleBeginDate = jsonObj.optString("sabgdt", null);
		saleBeginDate = StringUtils.formatDate(saleBeginDate);
		financialCode = jsonObj.optString("finacd", null);
		// This termcd value is temporary, because the last lines of fromJson overwrite term.
		term = jsonObj.optString("termcd", null);
		productName = jsonObj.optString("finanm", null);
		riskLevel = jsonObj.optString("risklv", null);
		maturityDate = jsonObj.optString("matutd", null);
		// productType falls back to the empty string rather than null, unlike every other field
		// here.
		productType = jsonObj.optString("finatp", "");
		saleAmount = jsonObj.optString("saleam", null);
		itemId = jsonObj.optString("_item_id", null);
		showDetail = jsonObj.optString("show_detail", null);
		showColor = jsonObj.optString("show_color", null);
		totalQuota = jsonObj.optString("totlcu", null);
		isShow = jsonObj.optString("is_show", null);

		// Both parsed dates are dereferenced below, so bgindt and matutd must parse into Dates.
		// The millisecond gap is divided by 86,400,000 using long division. For example, a
		// maturity 30 days after the begin date gives "30", and any part of a day is dropped.
		Date dtBegin = CalendarUtils.parseDate(beginDate);
		Date dtEnd = CalendarUtils.parseDate(maturityDate);
		long termTime = dtEnd.getTime() - dtBegin.getTime();
		term = String.valueOf(termTime / (1000 * 60 * 60 * 24));
	}
}
