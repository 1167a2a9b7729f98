/*
 * Fades an image in over 500 milliseconds the first time its URI finishes loading. Later loads of
 * the same URI, such as a recycled row reloading a cached icon, show without animation.
 */
package com.solmezo.ebank.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageFadeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

  /**
   * Static, so the record of faded URIs is shared by every instance for the life of the process
   * and only grows. The synchronized wrapper serializes each single contains or add call.
   */
  static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

  protected ImageFadeListener() {}

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    // A null bitmap gets no animation and is not recorded.
    if (loadedImage != null) {
      ImageView imageView = (ImageView) view;
      boolean firstDisplay = !loadedUris.contains(imageUri);
      if (firstDisplay) {
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
        loadedUris.add(imageUri);
      }
    }
  }
}
