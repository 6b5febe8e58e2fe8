/*
 * Builds a Platform from its JSON object: id and name first, then three optional application
 * sections and a category list. The platform's own id is passed to every application, so entries
 * need no "platform_id" of their own. A JSONException anywhere discards the whole platform and
 * returns null.
 */
package com.gb.android.adj.models.parsers;

import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.Category;
import com.gb.android.adj.models.Platform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONPlatformParser {

	public static Platform parse(JSONObject platformJSON) {
		try {
			List<Application> latestApps = new ArrayList<Application>();
			List<Application> lovedApps = new ArrayList<Application>();
			List<Application> popularApps = new ArrayList<Application>();
			List<Category> categories = new ArrayList<Category>();
			
			// Must be read before the sections, since each application below is stamped with this
			// id.
			int id = platformJSON.getInt("id");
			String platformName = platformJSON.getString("name");
			
			// Each section key is optional, and absent or null leaves that list empty. Entries
			// whose parse failed are stored as null.
			if (platformJSON.isNull("latestApplications") == false) {
				JSONArray latestAppsJSON = platformJSON.getJSONArray("latestApplications");
				for (int i= 0; i < latestAppsJSON.length(); i++) {
					JSONObject appObj = latestAppsJSON.getJSONObject(i);
					Application application = JSONApplicationParser.parse(id, appObj);
					latestApps.add(application);
				}
			}
			if (platformJSON.isNull("lovedApps") == false) {
				JSONArray lovedAppsJSON = platformJSON.getJSONArray("lovedApps");
				for (int i= 0; i < lovedAppsJSON.length(); i++) {
					JSONObject appObj = lovedAppsJSON.getJSONObject(i);
					Application application = JSONApplicationParser.parse(id, appObj);
					lovedApps.add(application);
				}
			}
			if (platformJSON.isNull("popularApps") == false) {
				JSONArray popularAppsJSON = platformJSON.getJSONArray("popularApps");
				for (int i= 0; i < popularAppsJSON.length(); i++) {
					JSONObject appObj = popularAppsJSON.getJSONObject(i);
					Application application = JSONApplicationParser.parse(id, appObj);
					popularApps.add(application);
				}
			}

			// Categories go through JSONCategoryParser, which returns null for a bad entry instead
			// of throwing, so one bad category does not drop the platform.
			if (platformJSON.isNull("categories") == false) {
				JSONArray categoriesJSON = platformJSON.getJSONArray("categories");
				for (int i = 0; i < categoriesJSON.length(); i++) {
					JSONObject catObj = categoriesJSON.getJSONObject(i);
					Category category = JSONCategoryParser.parse(catObj);
					categories.add(category);
				}
			}
			
			return new Platform(id, platformName, latestApps, lovedApps, popularApps, categories);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
