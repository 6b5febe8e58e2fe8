/*
 * Carries the activity, URL, listener, platform id and section type that DownloadPageTask reads
 * after execute. It has no ProgressBar, which matches the task's empty progress handler. The
 * values are set once in the constructor and are read only through getters.
 */
package com.gb.android.adj.tasks;

import android.app.Activity;

import com.gb.android.adj.models.ADJData;

public class DownloadPageTaskParameter {

    private DownloadPageTask.PageDownloadedListener listener;
    /**
     * Passed to PaginationParser but not returned to the listener, which receives only the
     * platform id.
     */
    private ADJData.SectionType sectionType;
    private Activity context;
    private String url;
    private int platformId;

    public DownloadPageTaskParameter(Activity context, String url, DownloadPageTask.PageDownloadedListener listener, int platformId, ADJData.SectionType sectionType) {
        super();
        this.context = context;
        this.url = url;
        this.listener = listener;
        this.sectionType = sectionType;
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

    public DownloadPageTask.PageDownloadedListener getListener() {
        return listener;
    }

    public ADJData.SectionType getSectionType() {
        return sectionType;
    }

}
