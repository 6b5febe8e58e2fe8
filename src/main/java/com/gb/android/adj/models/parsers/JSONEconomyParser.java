/*
 * Reads the total "economies" figure as a float from an "ok" response. Any other status or error
 * leaves the default 0, so a failure and a real zero both return 0.0.
 */
package com.gb.android.adj.models.parsers;

import org.json.JSONObject;

public class JSONEconomyParser {

	public static float parse(String JSONEconomy) {
		float totalEconomy = 0.f;
		try {
			JSONObject jObject = new JSONObject(JSONEconomy);
			if (jObject.getString("status").compareToIgnoreCase("ok") == 0) {
				JSONObject jData = jObject.getJSONObject("data");
				totalEconomy = (float) jData.getDouble("economies");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalEconomy;
	}

}
