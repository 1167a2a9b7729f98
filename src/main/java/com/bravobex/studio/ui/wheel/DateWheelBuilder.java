/*
 * Adds nothing, so every behaviour comes from WheelDialogBuilder.
 */
package com.bravobex.studio.ui.wheel;

import android.content.Context;

/**
 * The date wheel dialog builder under another name (see WheelDialogBuilder).
 */
public class DateWheelBuilder extends WheelDialogBuilder {

	public DateWheelBuilder(Context context) {
		super(context);
	}
}
