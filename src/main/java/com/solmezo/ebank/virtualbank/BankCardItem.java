/*
 * Values are set only through the constructor and there are no setters, so an object made with the
 * empty constructor keeps icon 0 and null strings for good.
 */
package com.solmezo.ebank.virtualbank;

/**
 * One card row of MyBankCardAdapter: icon resource, card type, masked number and safety label.
 */
public class BankCardItem {

	private int icon;
	private String type;
	private String code;
	private String safe;

	public BankCardItem() {
	}

	public BankCardItem(int icon, String type, String code, String safe) {
		this.icon = icon;
		this.type = type;
		this.code = code;
		this.safe = safe;
	}

	public int getIcon() {
		return icon;
	}

	public String getType() {
		return type;
	}

	public String getCode() {
		return code;
	}

	public String getSafe() {
		return safe;
	}
}
