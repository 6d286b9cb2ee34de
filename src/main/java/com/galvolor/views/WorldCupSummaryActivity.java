/*
 * Shows the series summary screen: onCreate shows a looping progress spinner, loads an ad and
 * starts PositionSortController's position sort. Updates arrive through postSummaryUpdate, which,
 * while isActive is set, posts a PointsTableLoader carrying the data onto the main thread. The
 * static layout, spinner and activity fields hold this screen's objects for code outside the
 * activity.
 */
package com.galvolor.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvolor.android.R;
import com.galvolor.common.Header;
import com.galvolor.common.ProgressDrawable;
import com.galvolor.data.PositionSortController;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class WorldCupSummaryActivity extends Activity {
	static PositionSortController seriesLoader;
	private static Header header;

	public static boolean isActive=false;
	public static LinearLayout worldCupLayout;	
	public static Handler uiHandler;
	static ProgressDrawable progressDrawable;	
	public static ImageView progressImage;
	public static Activity activity;

	/**
	 * Does nothing unless onCreate has set isActive; the handler is created on the main looper
	 * when still null, so callers on any thread post onto the UI thread.
	 */
	public static void postSummaryUpdate(String data) {		
		try {
			if (isActive) {
				if (uiHandler == null) {
					uiHandler = new Handler(Looper.getMainLooper());
				}
				uiHandler.post(new PointsTableLoader(data));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
	
			setContentView(R.layout.open_challenge_layout);
			// Set before startPositionSort so postSummaryUpdate accepts updates from then on.
			isActive = true;
			
			header = (Header) findViewById(R.id.header);
			header.setup(this, getResources().getString(R.string.series));			
			progressImage = (ImageView) findViewById(R.id.imageView1);
			
			final AdView adView = (AdView)this.findViewById(R.id.adView); 
			adView.loadAd(new AdRequest());
				   
			try {
				progressDrawable = new ProgressDrawable(getResources().openRawResource(R.raw.progress));
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			progressDrawable.setOneShot(false);
			if (progressImage.getDrawable() == null) {
				progressImage.setImageDrawable(progressDrawable);
			}
			// The spinner is shown from the start.
			progressImage.setVisibility(View.VISIBLE);
			progressDrawable.setVisible(true, true);
	
			worldCupLayout = (LinearLayout) findViewById(R.id.world_cup_layout);
			activity = this;
			seriesLoader = PositionSortController.getInstance(activity);
			seriesLoader.startPositionSort();
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
