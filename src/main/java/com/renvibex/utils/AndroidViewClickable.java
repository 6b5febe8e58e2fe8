/*
 * Walks a view tree recursively and toggles every non-group descendant: MDBViewPager leaves get
 * paging switched, other leaves get clickability switched. setClickable mirrors setUnclickable
 * with true.
 */
package com.renvibex.utils;

import android.view.View;
import android.view.ViewGroup;

import com.renvibex.utils.views.pager.MDBViewPager;

public class AndroidViewClickable {
	
	public static void setUnclickable(final ViewGroup aView){
		View v;
		for(int i =0 ;i<aView.getChildCount();i++)
		{
			v = aView.getChildAt(i);
			// The walk descends into containers but leaves each container's own clickable state
			// unchanged.
			if(v instanceof ViewGroup)
				setUnclickable((ViewGroup)v);
			else{
				if(v instanceof MDBViewPager)
					((MDBViewPager)v).setPagingEnabled(false);
				else
					v.setClickable(false);
			}
		}
	}
	
	public static void setClickable(final ViewGroup aView){
		View v;
		for(int i =0 ;i<aView.getChildCount();i++)
		{
			v = aView.getChildAt(i);
			if(v instanceof ViewGroup)
				setClickable((ViewGroup)v);
			else{
				if(v instanceof MDBViewPager)
					((MDBViewPager)v).setPagingEnabled(true);
				else
					v.setClickable(true);
			}
		}
	}
	
}
