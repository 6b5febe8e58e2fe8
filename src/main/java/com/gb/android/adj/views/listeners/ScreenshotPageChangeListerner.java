package com.gb.android.adj.views.listeners;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gb.android.adj.R;

/**
 * Updates the screenshot counter image when the selected screenshot page changes.
 *
 */
public class ScreenshotPageChangeListerner extends ViewPager.SimpleOnPageChangeListener {
	private ImageView imgScreenshotCounter;
	private ProgressBar pgbScreenshotsWaiter;
	
	public ScreenshotPageChangeListerner(ImageView imgScreenshotCounter, ProgressBar pgbScreenshotsWaiter) {
		this.imgScreenshotCounter = imgScreenshotCounter;
		this.pgbScreenshotsWaiter = pgbScreenshotsWaiter;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Called on every scroll frame of a swipe, so the progress bar stays visible while a page
		// moves; onPageSelected and the end of the scroll hide it once a page is chosen.
		pgbScreenshotsWaiter.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// The page settles after onPageSelected, and its last frames have shown the bar again.
		if (state == ViewPager.SCROLL_STATE_IDLE)
			pgbScreenshotsWaiter.setVisibility(View.GONE);
	}
	
	@Override
	public void onPageSelected(int position) {
    	// Once a page is selected, hide the progressbar
    	pgbScreenshotsWaiter.setVisibility(View.GONE);
    	
    	// Only positions 0 to 3 have a counter image; any later position keeps the image of the
    	// previous page.
    	if (position == 0)
    		imgScreenshotCounter.setImageResource(R.drawable.screenshot1);
    	else if (position == 1)
    		imgScreenshotCounter.setImageResource(R.drawable.screenshot2);
    	else if (position == 2) 
    		imgScreenshotCounter.setImageResource(R.drawable.screenshot3);
    	else if (position == 3)
    		imgScreenshotCounter.setImageResource(R.drawable.screenshot4);
	}
}
