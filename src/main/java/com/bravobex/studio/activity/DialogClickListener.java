/*
 * Callback a MessageDialog button runs after dismissing the dialog; it receives the clicked button
 * view.
 */
package com.bravobex.studio.activity;

import android.view.View;

public interface DialogClickListener {

	void onClick(View parent);

}
