/*
 * Splits a downloaded-apps response into three lists, free, discount and normal, and wraps them in
 * DownloadedApplications. Each list is built by the shared application parser, with platform ids
 * read per entry. A non-"ok" status or any JSONException returns null.
 */
package com.gb.android.adj.models.parsers;

import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.DownloadedApplications;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONDownloadedApplicationsParser {

	public static DownloadedApplications parse(String downloadedAppsJSON) {
		// The lists are created before parsing, so a section missing from the response still comes
		// back as an empty list.
		try {
			List<Application> freeApps = new ArrayList<Application>();
			List<Application> discountApps = new ArrayList<Application>();
			List<Application> normalApps = new ArrayList<Application>();
			JSONObject jObject = new JSONObject(downloadedAppsJSON);
			JSONObject jData;
			
			if (jObject.getString("status").compareToIgnoreCase("ok") == 0) {
				jData = jObject.getJSONObject("data");
				
				// Each of the three keys is optional: missing or JSON null leaves its list empty.
				// Entries that fail to parse come back as null and are still added, so list
				// positions match the array.
				if (jData.isNull("freeApps") == false) {
					JSONArray freeAppJSON = jData.getJSONArray("freeApps");
					for (int i = 0; i < freeAppJSON.length(); i++) {
						JSONObject appObj = freeAppJSON.getJSONObject(i);
						// -1 tells the application parser to take "platform_id" from each entry.
						Application application = JSONApplicationParser.parse(-1, appObj);
						freeApps.add(application);
					}
				}
				if (jData.isNull("discountApps") == false) {
					JSONArray discountAppsJSON = jData.getJSONArray("discountApps");
					for (int i = 0; i < discountAppsJSON.length(); i++) {
						JSONObject appObj = discountAppsJSON.getJSONObject(i);
						Application application = JSONApplicationParser.parse(-1, appObj);
						discountApps.add(application);
					}
				}

				if (jData.isNull("normalApps") == false) {
					JSONArray normalAppsJSON = jData.getJSONArray("normalApps");
					for (int i = 0; i < normalAppsJSON.length(); i++) {
						JSONObject appObj = normalAppsJSON.getJSONObject(i);
						Application application = JSONApplicationParser.parse(-1, appObj);
						normalApps.add(application);
					}
				}
				
				return new DownloadedApplications(freeApps, discountApps, normalApps);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
