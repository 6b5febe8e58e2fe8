/*
 * Builds one Application from a JSON object by reading each required field in turn. A missing or
 * mistyped field, or an unreadable date, turns the whole entry into null. Every other application
 * parser in this package relies on it.
 */
package com.gb.android.adj.models.parsers;

import com.gb.android.adj.models.Application;

import java.util.Date;

import org.json.JSONObject;

public class JSONApplicationParser {

	/**
	 * Base host string handed to each Application built here.
	 */
	private static final String HOST = "http://staging.sample.example/";
	
	public static Application parse(int iPlatformId, JSONObject appJSON) {
		try {
			int id = appJSON.getInt("id");
			int categoryId = appJSON.getInt("category_id");
			String title = appJSON.getString("title");
			String editor = appJSON.getString("editor");
			String description = appJSON.getString("description");
			String descriptionFromEditor = appJSON.getString("description_editor");
			float originalPrice = (float) appJSON.getDouble("original_price");
			float currentPrice = (float) appJSON.getDouble("current_price");
			boolean isFavorite = appJSON.getBoolean("isFavorite");
			String icon = appJSON.getString("icon");
			String iconSmall = appJSON.getString("iconSmall");
			String download = appJSON.getString("link");
			String screenshot1 = appJSON.getString("screenshot1");
			String screenshot2 = appJSON.getString("screenshot2");
			String screenshot3 = appJSON.getString("screenshot3");
			String screenshot4 = appJSON.getString("screenshot4");
			int platformId;
			
			// -1 means no platform is known, so the id comes from the entry's own "platform_id",
			// as for favorites and downloads. Any other value overrides whatever the entry holds.
			if (iPlatformId == -1)  {
				platformId = appJSON.getInt("platform_id");
			} else {
				platformId = iPlatformId;
			}
			
			// The Date(String) constructor throws IllegalArgumentException on a string it cannot
			// read; the catch below turns that into a null result.
			Date guaranteeStart = new Date(appJSON.getString("guarantee_start"));
			Date guaranteeEnd = new Date(appJSON.getString("guarantee_end"));
			// Unlike the fields above, this one is optional: an absent key leaves an empty string.
			String guaranteeString = "";
			if (appJSON.has("guarantee_string")) {
				guaranteeString = appJSON.getString("guarantee_string");
			}
			return new Application(id, categoryId, platformId, title, editor, description, descriptionFromEditor, originalPrice, currentPrice, isFavorite, guaranteeStart, guaranteeEnd, guaranteeString, HOST, icon, iconSmall, download, screenshot1, screenshot2, screenshot3, screenshot4);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
