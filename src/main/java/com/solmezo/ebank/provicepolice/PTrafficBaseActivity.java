/*
 * Replaces the inherited loading indicator with an animated traffic-style one for the screens in
 * this package. registerProgressPanel hides the default progress image and shows the animated
 * view, keeping the loading container and animation image in fields. showProgressDialog and
 * closeProgressDialog depend on those fields, so registerProgressPanel has to run before either is
 * called.
 */
package com.solmezo.ebank.provicepolice;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;

public class PTrafficBaseActivity extends BankBaseActivity {

	// loading panel
	private View loadingLayout;
	private ImageView progressBar;
	private View loadingView;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
		
	@Override
	public void closeProgressDialog(int paramInt) {
		// The null check only guards the container; the animation step below still needs
		// loadingImage to have been set by registerProgressPanel.
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
		// stop loading
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.stop();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	protected void registerProgressPanel() {
		loadingLayout = findViewById(R.id.screen_loading_layout);
		// hide the default progress bar
		progressBar = (ImageView) findViewById(R.id.new_progress_bar);
		progressBar.setVisibility(View.GONE);
		// show the traffic loading animation instead
		loadingView = findViewById(R.id.view_ptraffic_loading);
		loadingImage = (ImageView) findViewById(R.id.img_ptraffic_loading);
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showProgressDialog(int paramInt) {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		// start loading
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
	}
}
