/*
 * Plain data holder for one grid entry: an image resource id, display text, an index number, an
 * integer show state and a selection flag. The two DAOs build these from table rows, and the click
 * listeners read the index to pick a code string, update the show state and decide whether to show
 * a toast.
 */
package com.solmezo.ebank.draggrid;

public class GridItem {

	/**
	 * 字典项
	 */
	private int resId;
	private String text;
	/**
	 * Also the key that updateShow matches against the INDEXNUMBER column, after the listeners
	 * turn it into a string.
	 */
	private int index;
	private int show;
	private boolean selected;

	// 构造函数
	public GridItem() {
	}

	public GridItem(int resId, String text, int index, int show, boolean selected) {
		this.resId = resId;
		this.text = text;
		this.index = index;
		this.show = show;
		this.selected = selected;
	}

    public void setShow(int show) {
        this.show = show;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}
    public int getShow() {
        return show;
    }

    public void setResId(int resId) {
		this.resId = resId;
	}

	/**
	 * @return the image
	 */
	public int getResId() {
		return resId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}
}
