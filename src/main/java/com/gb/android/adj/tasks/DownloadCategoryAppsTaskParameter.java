/*
 * Carries what DownloadCategoryAppsTask needs: the activity whose UI thread updates the bar, the
 * URL to fetch, the ProgressBar, the result listener and the platform id. The fields are set only
 * by the constructor and read back through getters. The constructor takes the listener before the
 * platform id, which is a different order from the fields.
 */
package com.gb.android.adj.tasks;

import android.app.Activity;
import android.widget.ProgressBar;

public class DownloadCategoryAppsTaskParameter {

    private Activity context;

    private String url;

    private ProgressBar progressBar;

    /**
     * Given to CategoryAppsParser and returned unchanged to the listener.
     */
    private int platformId;

    private DownloadCategoryAppsTask.CategoryAppsDownloadedListener listener;

    public DownloadCategoryAppsTaskParameter(Activity context, String url,
                                             ProgressBar progressBar, DownloadCategoryAppsTask.CategoryAppsDownloadedListener listener, int platformId) {
        super();
        this.context = context;
        this.url = url;
        this.progressBar = progressBar;
        this.listener = listener;
        this.platformId = platformId;
    }

    public Activity getContext() {
        return context;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getUrl() {
        return url;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public DownloadCategoryAppsTask.CategoryAppsDownloadedListener getListener() {
        return listener;
    }
}
