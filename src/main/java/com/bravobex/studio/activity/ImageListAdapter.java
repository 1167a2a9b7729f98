package com.bravobex.studio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.studio.resources.R;

public abstract class ImageListAdapter extends BaseAdapter {

	protected LayoutInflater inflater;

	protected d_2 displayOptions;

	/**
	 * Each adapter gets its own listener, but the record of shown uris is static and shared.
	 */
	protected com.d.a.b.f.a_2 loadingListener = new FadeInImageListener();

	public ImageListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		// Called from the constructor, so an override runs before the subclass's own field
		// initializers.
		this.initOptions();
	}

	protected void initOptions() {
		displayOptions = new f_2().a(R.drawable.ic_stub).b(R.drawable.ic_empty).c(R.drawable.ic_error).a(true)
				.b(true).c(true).a(new com.d.a.b.c.c(20)).a();
	}

}
