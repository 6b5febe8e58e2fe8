package com.gb.android.adj.views.utils;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.Platform;

import java.util.List;

/**
 * This class is used to provide several functionalities about the section menu in the sliding menu.
 * 
 */
public class SectionUtils {
	
	/**
	 * Based on the section chosen by the user and a platform,
	 * the apps to display are returned
	 */
	public static List<Application> getAppsFromSection(Platform platform, ADJData.SectionType sectionType) {
		// Any other section type, including null, returns null, so callers must check the result.
		if (sectionType == ADJData.SectionType.NEWS)
			return platform.getLatestApps();
		else if (sectionType == ADJData.SectionType.LOVED)
			return platform.getLovedApps();
		else if (sectionType == ADJData.SectionType.POPULAR)
			return platform.getPopularApps();
		else
			return null;
	}
	
}
