/*
 * Reads the device token from a registration response. A non-"ok" status throws with the server's
 * message, which is printed; null is returned then, as on any parse error.
 */
package com.gb.android.adj.models.parsers;

import org.json.JSONObject;

public class JSONDeviceRegisterParser {

	public static String parse(String deviceRegisterJSON) {
		try {
			JSONObject jObject = new JSONObject(deviceRegisterJSON);
			if (jObject.getString("status").compareToIgnoreCase("ok") == 0) {
				JSONObject jData = jObject.getJSONObject("data");
				return jData.getString("token");
			} else {
				throw new Exception("WS error : " + jObject.getString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
