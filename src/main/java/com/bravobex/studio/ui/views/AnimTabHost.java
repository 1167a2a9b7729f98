/*
 * Only setCurrentTab is changed: TabHost switches the tab first, then the new content fades in.
 */
package com.bravobex.studio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

/**
 * TabHost whose newly chosen tab content fades in.
 */
public class AnimTabHost extends TabHost {

	public AnimTabHost(Context context) {
		super(context);
	}

	public AnimTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setCurrentTab(int index) {
		// Read before the switch, so choosing the tab already shown starts no animation.
		int previous = getCurrentTab();
		super.setCurrentTab(index);
		View current = getCurrentView();
		if (previous != index && current != null) {
			current.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
		}
	}
}
