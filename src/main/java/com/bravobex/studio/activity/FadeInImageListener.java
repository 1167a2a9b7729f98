/*
 * Image-loading listener that fades a loaded bitmap in over 500 ms the first time its uri is
 * displayed; later loads of the same uri appear without animation.
 */
package com.bravobex.studio.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	/**
	 * Static, so every instance and every adapter shares it; synchronized for concurrent
	 * callbacks, entries are never removed, and contains walks the whole list.
	 */
	static final List displayedUris = Collections.synchronizedList(new LinkedList());

	protected FadeInImageListener() {
	}

	// Fades an image in only the first time its uri is shown.
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		if (loadedBitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUris.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUris.add(imageUri);
			}
		}
	}
}
