package com.gb.android.adj.views.lists;

import android.app.Activity;
import android.view.View;

/**
 * Pager adapter over the full-screen screenshot views.
 */
public class ScreenshotsPageAdapter extends PlatformsPageAdapter {

	public ScreenshotsPageAdapter(Activity context, View[] screenshots) {
		super(context, screenshots);
	}
}
