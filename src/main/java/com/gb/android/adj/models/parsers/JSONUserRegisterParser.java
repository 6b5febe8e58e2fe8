/*
 * Reports whether a user registration succeeded: true only when the status is "ok", ignoring case.
 * Any other status or error gives false.
 */
package com.gb.android.adj.models.parsers;

import org.json.JSONObject;

public class JSONUserRegisterParser {

	public static boolean parse(String userRegisterJSON) {
		try {
			JSONObject jObject = new JSONObject(userRegisterJSON);
			if (jObject.getString("status").compareToIgnoreCase("ok") == 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
