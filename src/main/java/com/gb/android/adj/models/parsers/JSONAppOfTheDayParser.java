/*
 * Extracts the single featured application from the "appofday" object when the status is "ok",
 * ignoring case; any other status or a JSONException returns null.
 */
package com.gb.android.adj.models.parsers;

import com.gb.android.adj.models.Application;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONAppOfTheDayParser {

    public static Application parse(String appOfTheDayJSON) {
        Application application = null;
        try {
            JSONObject jObject = new JSONObject(appOfTheDayJSON);
            if (jObject.getString("status").compareToIgnoreCase("ok") == 0) {
                JSONObject jData = jObject.getJSONObject("data");
                JSONObject jObjectAOD = jData.getJSONObject("appofday");
                // Passing -1 makes the application parser read the platform id from the entry
                // itself.
                application = JSONApplicationParser.parse(-1, jObjectAOD);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return application;
    }

}
