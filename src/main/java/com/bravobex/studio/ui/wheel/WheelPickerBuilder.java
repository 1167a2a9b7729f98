/*
 * Adds nothing to WheelDialogBuilder; create still returns a DateWheelDialog built from the same
 * settings.
 */
package com.bravobex.studio.ui.wheel;

import android.content.Context;

/**
 * The date wheel dialog builder under another name (see WheelDialogBuilder).
 */
public class WheelPickerBuilder extends WheelDialogBuilder {

	public WheelPickerBuilder(Context context) {
		super(context);
	}
}
