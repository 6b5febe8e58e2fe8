/*
 * Turns a category's app-list response into Application objects, passing each array entry to
 * JSONApplicationParser with the caller's platform id. Parse errors are printed and the apps
 * collected so far are returned, so the result is never null but may be partial.
 */
package com.gb.android.adj.models.parsers;

import com.gb.android.adj.models.Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryAppsParser {

	public static List<Application> parse(String categoryAppsJSON, int iPlatformId) {
		List<Application> apps = new ArrayList<Application>();
		try {
			JSONObject jObject = new JSONObject(categoryAppsJSON);
			JSONObject dataObject = jObject.getJSONObject("data");
			
			// A missing or JSON-null "applications" key gives an empty list rather than an error.
			if (dataObject.isNull("applications") == false) {
				JSONArray appsJSON = dataObject.getJSONArray("applications");
				
				for (int i= 0; i < appsJSON.length(); i++) {
					JSONObject appObj = appsJSON.getJSONObject(i);
					Application application = JSONApplicationParser.parse(iPlatformId, appObj);
					apps.add(application);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apps;
	}
}
