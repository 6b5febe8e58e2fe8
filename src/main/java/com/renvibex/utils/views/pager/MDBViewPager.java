/*
 * Adds a switch to ViewPager that, when off, makes it neither handle nor intercept touches. Swipes
 * then do nothing, while setCurrentItem can still change pages.
 */
package com.renvibex.utils.views.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; pages can still be changed from code.
 */
public class MDBViewPager extends ViewPager {

	private boolean pagingEnabled = true;

	public MDBViewPager(Context context) {
		super(context);
	}

	public MDBViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false here also leaves the touches to the child pages rather than the pager.
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}
}
