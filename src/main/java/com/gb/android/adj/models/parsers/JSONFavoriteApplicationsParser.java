/*
 * Parses the favorites response into a list of applications, taking each entry's platform id from
 * the entry itself. An "ok" status with no "favorites" key gives an empty list. A different status
 * or a JSONException gives null, so callers must handle both cases.
 */
package com.gb.android.adj.models.parsers;

import com.gb.android.adj.models.Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONFavoriteApplicationsParser {

	public static List<Application> parse(String jsonFavoritesApps) {
		try {
			List<Application> apps = new ArrayList<Application>();
			JSONObject jObject = new JSONObject(jsonFavoritesApps);
			JSONObject jData;
			
			if (jObject.getString("status").compareToIgnoreCase("ok") == 0) {
				jData = jObject.getJSONObject("data");
				
				if (jData.isNull("favorites") == false) {
					JSONArray favoriteAppsJSON = jData.getJSONArray("favorites");
					for (int i = 0; i < favoriteAppsJSON.length(); i++) {
						JSONObject appObj = favoriteAppsJSON.getJSONObject(i);
						Application application = JSONApplicationParser.parse(-1, appObj);
						// An entry that failed to parse is added as null.
						apps.add(application);
					}
				}
				
				return apps;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
