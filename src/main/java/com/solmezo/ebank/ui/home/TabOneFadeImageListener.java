package com.solmezo.ebank.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TabOneFadeImageListener extends com.d.a.b.f.c {

	/**
	 * Static, so it is shared by every instance and remembers URIs across all image views.
	 */
	static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

	protected TabOneFadeImageListener() {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// Null bitmaps are ignored. Only the first successful load of a URI calls b_2.a with
			// 500; later loads of that URI skip the call.
			boolean firstDisplay = !loadedUris.contains(imageUri);
			if (firstDisplay) {
				com.d.a.b.c.b_2.a(imageView, 500);
				loadedUris.add(imageUri);
			}
		}
	}
}
