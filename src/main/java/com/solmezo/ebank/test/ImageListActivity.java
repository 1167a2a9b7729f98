/*
 * Shows a titled list of images. onCreate sets the layout, registers the header, sets its title,
 * and then binds an ImageListAdapter to the list view.
 */
package com.solmezo.ebank.test;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.bravobex.studio.activity.HeadActivity;

/**
 * 图片加载
 */
public class ImageListActivity extends HeadActivity {
	private ImageListAdapter adapter;
	
	/**
	 * Must run after setContentView, since the list view is looked up in the inflated layout.
	 */
	private void initListView() {
		ListView listView = (ListView) findViewById(R.id.listview);
		adapter = new ImageListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_img_loading);

		registerHeadComponent();
		setHeadTitle("图片加载");
		initListView();
	}
}
