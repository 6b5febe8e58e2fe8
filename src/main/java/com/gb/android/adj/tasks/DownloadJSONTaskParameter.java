/*
 * Carries the activity, ProgressBar, URL and listener that DownloadJSONTask reads after execute.
 * The fields are set once in the constructor and exposed only through getters. Here the
 * constructor takes the bar before the URL, the reverse of the category task's parameter.
 */
package com.gb.android.adj.tasks;

import android.app.Activity;
import android.widget.ProgressBar;

public class DownloadJSONTaskParameter {

    private Activity context;

    private String url;

    private ProgressBar progressBar;

    private DownloadJSONTask.DownloadFinishedListener listener;

    public DownloadJSONTaskParameter(Activity context,
                                     ProgressBar progressBar, String url, DownloadJSONTask.DownloadFinishedListener listener) {
        super();
        this.context = context;
        this.progressBar = progressBar;
        this.url = url;
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public String getUrl() {
        return url;
    }

    public DownloadJSONTask.DownloadFinishedListener getListener() {
        return listener;
    }
}
