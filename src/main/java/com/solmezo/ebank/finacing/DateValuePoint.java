/*
 * An immutable chart point; the value stays as text, so callers parse it when they need a number.
 */
package com.solmezo.ebank.finacing;

/**
 * One point of an income or rate chart: its date label and its value (numeric text).
 */
public class DateValuePoint {

	private final String date;
	private final String value;

	public DateValuePoint(String date, String value) {
		this.date = date;
		this.value = value;
	}

	public String getDate() {
		return date;
	}

	public String getValue() {
		return value;
	}
}
