/*
 * Immutable pair set once in the constructor; the amount stays text, so any summing or formatting
 * happens before the item is built.
 */
package com.solmezo.ebank.totalamt;

/**
 * One asset group of the total-assets list: its name and its summed amount text.
 */
public class GroupItem {

	private String name;
	private String amount;

	public GroupItem(String name, String amount) {
		this.name = name;
		this.amount = amount;
	}

	public String getName() {
		return name;
	}

	public String getAmount() {
		return amount;
	}
}
