/*
 * Opens CameraActivity with request code 5 and fires the preview surface callbacks by hand, since
 * Robolectric creates no real surface. It then presses the shutter and checks the result: the
 * activity finishes with result 5 and a path extra naming a non-empty file.
 */
package com.solmezo.ebank.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solmezo.ebank.police.E5Host;

import java.io.File;

import org.junit.Test;

/** The photo: the camera screen previews once its surface exists, shoots, saves the JPEG and returns its path with result 5. */
public class PhotoJobTest extends E5Host {

	@Test
	public void shootReturnsThePhotoPath() {
		openLoggedIn(new Intent(app, CameraActivity.class), 5);
		SurfaceView preview = top().findViewById(cn.com.solmezo.R.id.camera_preview);
		for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(preview.getHolder());
			// Format 0 and a 480x800 size start the preview.
			cb.surfaceChanged(preview.getHolder(), 0, 480, 800);
		}
		click("mcamerabutton");
		assertTrue(top().isFinishing());
		assertEquals(5, shadowOf(top()).getResultCode());
		File photo = new File(shadowOf(top()).getResultIntent().getStringExtra("path"));
		assertTrue(photo + " not saved", photo.length() > 0);
	}
}
