package com.solmezo.ebank.itemslideview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action of a swipe menu: background, optional icon and title, and its width in pixels.
 */
public class SlideMenuItem {

	private final Context context;
	Drawable background;
	Drawable icon;
	String title;
	int titleColor;
	int titleSize;
	int width;

	public SlideMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setBackground(int resId) {
		this.background = context.getResources().getDrawable(resId);
	}

	public void setIcon(int resId) {
		this.icon = context.getResources().getDrawable(resId);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
