/*
 * Fades an image in over 500 milliseconds the first time a given URI finishes loading, and shows
 * it with no animation on later loads. The URI record is a static synchronized list, so it is
 * shared by every instance and thread, and entries are only ever added.
 */
package com.solmezo.ebank.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final static List loadedUris = Collections.synchronizedList(new LinkedList());

    protected FadeInDisplayListener() {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                  Bitmap loadedBitmap) {
        if (loadedBitmap != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUris.contains(imageUri);
            if (firstDisplay) {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUris.add(imageUri);
            }
        }
    }
}
