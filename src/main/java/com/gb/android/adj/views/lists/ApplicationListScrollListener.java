/*
 * Asks a LazyLoadListener for more items whenever the last row of the list is on screen.
 */
package com.gb.android.adj.views.lists;

import android.widget.AbsListView;

public class ApplicationListScrollListener implements AbsListView.OnScrollListener {
	private LazyLoadListener lazyLoadImpl;
	
	public ApplicationListScrollListener(LazyLoadListener lazyLoadImpl) {
		this.lazyLoadImpl = lazyLoadImpl;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	 
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	         
		// Dès que la liste se termine, recharger la suite !
		boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
		// With first 10, 5 visible and 15 in total, 15 >= 15 triggers a load; an empty list also
		// triggers, since 0 + 0 >= 0. The call repeats on every scroll callback while the end
		// stays visible.
		if (loadMore) {
			lazyLoadImpl.lazyLoad();
		}
	 }
	 
	public interface LazyLoadListener {
		void lazyLoad();
	}
}
