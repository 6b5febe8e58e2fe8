/*
 * Contract for a view that follows a ViewPager's current page as a page change listener and can
 * move the pager to a chosen page.
 */
package com.renvibex.utils.views.pager;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);

	public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
