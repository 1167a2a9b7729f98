/*
 * Caches a row's title and image views; stored as the row's tag.
 */
package com.solmezo.ebank.test;

import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder {
	TextView titleView;
	ImageView imageView;
}
