package com.gb.android.adj.views;

import android.app.Application;

import com.gb.android.adj.models.ADJData;

/**
 * The application object: it keeps the downloaded ADJData for every screen.
 */
public class GlobalADJData extends Application {

	private ADJData adjData;

	public ADJData getAdjData() {
		return adjData;
	}

	public void setAdjData(ADJData adjData) {
		this.adjData = adjData;
	}
}
