/*
 * Parses one page of a platform section. The array key comes from the section type, and each entry
 * is parsed with the caller's platform id. Errors are printed and the apps parsed so far are
 * returned, so the result is never null.
 */
package com.gb.android.adj.models.parsers;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaginationParser {

    public static List<Application> parse(String JSONPaginatedApps, int platformId, ADJData.SectionType sectionType) {
        List<Application> apps = new ArrayList<Application>();
        try {
            JSONObject jObject = new JSONObject(JSONPaginatedApps);
            JSONObject jData = jObject.getJSONObject("data");

            String sectionName;
            // POPULAR maps to "popularApps" and LOVED to "lovedApps". Every other type falls back
            // to "latestApplications", the same keys JSONPlatformParser reads.
            if (sectionType == ADJData.SectionType.POPULAR) {
                sectionName = "popularApps";
            } else if (sectionType == ADJData.SectionType.LOVED) {
                sectionName = "lovedApps";
            } else {
                sectionName = "latestApplications";
            }

            // An absent or null section gives an empty page, not an error.
            if (jData.isNull(sectionName) == false) {
                JSONArray appsJSON = jData.getJSONArray(sectionName);

                for (int i = 0; i < appsJSON.length(); i++) {
                    JSONObject appObj = appsJSON.getJSONObject(i);
                    Application application = JSONApplicationParser.parse(platformId, appObj);
                    apps.add(application);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apps;
    }

}
