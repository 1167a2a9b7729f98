/*
 * Holds the data for one detail row: a label, a value that setValueById can replace, and the id it
 * searches for.
 */
package com.solmezo.ebank.social;

public class SocialDetailItem {
	final SocialDetailAdapter adapter;
	public String label;
	public String value;
	public int id;
	
	public SocialDetailItem(SocialDetailAdapter adapter, String label, String value, int id) {
		this.adapter = adapter;
		this.label = label;
		this.value = value;
		this.id = id;
	}
}
