package com.solmezo.ebank.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TabOneFadeImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	/**
	 * Static, so it is shared by every instance and remembers URIs across all image views.
	 */
	static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

	protected TabOneFadeImageListener() {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// Null bitmaps are ignored. Only the first successful load of a URI fades it in over
			// 500 ms; later loads of that URI skip the call.
			boolean firstDisplay = !loadedUris.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUris.add(imageUri);
			}
		}
	}
}
