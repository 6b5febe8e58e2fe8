/*
 * Builds the styled text views that label each platform in the menu, and finds a platform's index
 * in a list by name or by id. The views array and both lookups follow the order of the list they
 * read, so an index from one matches the other when both use the same list.
 */
package com.gb.android.adj.views.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Platform;

import java.util.List;

/**
 * This class is used to provide several functionalities about the platform menu in the sliding menu.
 */
public class PlatformMenuUtils {

	/**
	 * Get an array of platform views
	 */
	public static View[] getPlatformsViews(Activity activity, ADJData adjData) {
		// Initialize
		View[] platformsViews = new View[adjData.getPlatforms().size()];
		
		// Create platform item
		int numPlatform = 0;
		// The array was sized from this same list, so numPlatform stays within bounds while the
		// list is unchanged.
		for (Platform platform : adjData.getPlatforms()) {
        	TextView platformView = new TextView(activity);
        	platformView.setText(platform.getName());
        	platformView.setGravity(Gravity.CENTER);
        	platformView.setTextColor(Color.WHITE);
        	platformView.setTypeface(null, Typeface.BOLD);
        	// Size in density-independent pixels, so the label keeps its physical size across
        	// screens.
        	platformView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        	// Shadow with radius 1, no horizontal shift and a 1 px shift upward.
        	platformView.setShadowLayer(1f, 0f, -1f, Color.parseColor("#FFA66000"));
        	
        	platformsViews[numPlatform] = platformView;
        	
        	if (platform.getName().compareToIgnoreCase("android") == 0) {
        		
        	}
        	
        	numPlatform++;
		}
		
		return platformsViews;
	}
	
	public static int getAndroidPosition(List<Platform> platforms) {
		return getPositionFromName(platforms, "android");
	}
	
	
	/**
	 * Compares ignoring case and returns the index of the first match, or -1 when none matches;
	 * "Android" and "ANDROID" both count for getAndroidPosition.
	 */
	public static int getPositionFromName(List<Platform> platforms, String platformName) {
		int numPlatform = 0;
		for (Platform platform : platforms) {
			if (platform.getName().compareToIgnoreCase(platformName) == 0)
				return numPlatform;
			numPlatform++;
		}

		return -1;
	}

	/**
	 * Same scan by id: the first match wins, and -1 means it is absent.
	 */
	public static int getPositionFromId(List<Platform> platforms, int platformid) {
		int numPlatform = 0;
		for (Platform platform : platforms) {
			if (platform.getId() == platformid)
				return numPlatform;
			numPlatform++;
		}

		return -1;
	}
}
