/*
 * Base list adapter that prepares an inflater and shared image display options for subclasses:
 * placeholders for loading, empty uri and failure, memory and disk caching, EXIF orientation and
 * rounded corners of radius 20. Each adapter also holds a FadeInImageListener to pass to the image
 * loader.
 */
package com.bravobex.studio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.studio.resources.R;

public abstract class ImageListAdapter extends BaseAdapter {

	protected LayoutInflater inflater;

	protected DisplayImageOptions displayOptions;

	protected com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener = new FadeInImageListener();

	public ImageListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.initOptions();
	}

	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers.
	 */
	protected void initOptions() {
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();
	}

}
