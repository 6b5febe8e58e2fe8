/*
 * Maps a category JSON object to a Category, prefixing "#" to its color, so "ff8800" becomes
 * "#ff8800". A missing field gives null.
 */
package com.gb.android.adj.models.parsers;

import com.gb.android.adj.models.Category;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONCategoryParser {

	public static Category parse(JSONObject catJSON) {
		try {
			int id = catJSON.getInt("id");
			String categoryName = catJSON.getString("name");
			String categoryColor = "#" + catJSON.getString("color");
			return new Category(id, categoryName, categoryColor);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
