/*
 * Lets a ViewPager show a fixed array of prebuilt views. Page n is views[n], added to the pager's
 * container when the pager asks for it and removed when the pager drops it. The same view objects
 * are added again on later visits instead of being rebuilt.
 */
package com.gb.android.adj.views.lists;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter over a fixed array of views, one page each.
 */
public class PlatformsPageAdapter extends PagerAdapter {

	protected Activity context;
	protected View[] views;

	public PlatformsPageAdapter(Activity context, View[] views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views[position]);
		return views[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so identity comparison is
		// enough.
		return view == object;
	}
}
