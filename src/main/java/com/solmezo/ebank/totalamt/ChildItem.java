/*
 * Keeps every field of one asset as received text, amounts included, so callers parse assetBal
 * themselves. The getters expose fields under other names: getGroupKey is relaBizNo,
 * getProductType the assetCate code, getAccountNo the assetId and getSystemCode the mediumType.
 * setBalance is the only mutator, so the balance is the one value that can change after
 * construction, and currency and extAmount have no accessor.
 */
package com.solmezo.ebank.totalamt;

/**
 * One asset of the asset list (AssetListResponse): its product code (relaBizNo), category
 * (assetCate: 01 current, 02 fixed, 03 wealth, 04 fund, 05 loan), account, balance and medium.
 */
public class ChildItem {

	private String relaBizNo;
	private String assetCate;
	private String assetId;
	private String currency;
	private String assetBal;
	private String extAmount;
	private String mediumType;

	public ChildItem(String relaBizNo, String assetCate, String assetId, String currency,
			String assetBal, String extAmount, String mediumType) {
		this.relaBizNo = relaBizNo;
		this.assetCate = assetCate;
		this.assetId = assetId;
		this.currency = currency;
		this.assetBal = assetBal;
		this.extAmount = extAmount;
		this.mediumType = mediumType;
	}

	/** The product code; wealth items with the same code are merged. */
	public String getGroupKey() {
		return relaBizNo;
	}

	public String getProductType() {
		return assetCate;
	}

	public String getAccountNo() {
		return assetId;
	}

	public String getBalance() {
		return assetBal;
	}

	public void setBalance(String assetBal) {
		this.assetBal = assetBal;
	}

	/** The medium (system) the asset is held in, e.g. BCSEBANK. */
	public String getSystemCode() {
		return mediumType;
	}
}
