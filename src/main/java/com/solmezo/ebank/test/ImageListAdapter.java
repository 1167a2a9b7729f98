/*
 * Fills an image list with one row for each entry of CityData.PROVINCES, and each entry is passed
 * to Universal Image Loader as the image URI. Rows are reused through an ImageViewHolder tag. The
 * inflater, display options and loading listener are inherited from the base adapter.
 */
package com.solmezo.ebank.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageListAdapter extends com.bravobex.studio.activity.ImageListAdapter {
	public ImageListAdapter(Context context) {
		super(context);
	}
	
	String[] imageUrls = com.solmezo.ebank.finacing.CityData.PROVINCES;

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false applies the parent's layout
			// params without adding the row to the parent here.
			convertView = inflater.inflate(R.layout.item_list_image, parent, false);
			holder = new ImageViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.text);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// Titles are one-based: position 0 shows "Item 1".
		holder.titleView.setText("Item " + (position + 1));
		ImageLoader.getInstance().displayImage(imageUrls[position], holder.imageView, displayOptions, loadingListener);
		return convertView;
	}
}
