/*
 * Forwards each page selection of a ViewPager to a PlatformChangedListener as the selected page's
 * position; scroll callbacks keep SimpleOnPageChangeListener's empty defaults.
 */
package com.gb.android.adj.views.listeners;

import android.support.v4.view.ViewPager;

/**
 * Tells the listener which platform the platforms pager selected.
 */
public class PlatformsPageChangeListerner extends ViewPager.SimpleOnPageChangeListener {

	public interface PlatformChangedListener {
		void PlatformChanged(int position);
	}

	private PlatformChangedListener listener;

	public PlatformsPageChangeListerner(PlatformChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageSelected(int position) {
		// The listener is used unchecked, so the constructor must be given one.
		listener.PlatformChanged(position);
	}
}
