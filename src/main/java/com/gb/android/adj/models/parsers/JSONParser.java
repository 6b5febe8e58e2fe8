/*
 * Parses the top-level response into ADJData: the economy total, an optional selected platform id
 * and the list of platforms. Each platform is built by JSONPlatformParser. Any error, including a
 * missing "economy" or "platforms", returns null.
 */
package com.gb.android.adj.models.parsers;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Platform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONParser {

    public static ADJData parse(String adjJSON) {
        ADJData data = null;
        try {
            // Stays -1 when the response omits the selected platform or sets it to JSON null.
            int selectedPlatformId = -1;
            List<Platform> platforms = new ArrayList<Platform>();
            JSONObject jObject = new JSONObject(adjJSON);
            JSONObject jData = jObject.getJSONObject("data");
            float economy = (float) jData.getDouble("economy");

            if (jData.isNull("selectedPlatformId") == false) {
                selectedPlatformId = jData.getInt("selectedPlatformId");
            }
            // Required, unlike the section arrays inside each platform; a missing key sends
            // control to the catch.
            JSONArray plateformsJSON = jData.getJSONArray("platforms");
            for (int i = 0; i < plateformsJSON.length(); i++) {
                JSONObject plateformObj = plateformsJSON.getJSONObject(i);
                Platform platform = JSONPlatformParser.parse(plateformObj);
                platforms.add(platform);
            }
            data = new ADJData(economy, selectedPlatformId, platforms);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

}
