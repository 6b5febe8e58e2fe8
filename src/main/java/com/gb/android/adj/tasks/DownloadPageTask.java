/*
 * Fetches one page of a listing on a background thread and parses it with PaginationParser for a
 * given platform and section type. It delivers the resulting applications to a
 * PageDownloadedListener. Unlike the other download tasks, it shows no progress: its progress
 * override does nothing and its parameter has no ProgressBar.
 */
package com.gb.android.adj.tasks;

import android.os.AsyncTask;

import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.parsers.PaginationParser;
import com.gb.android.adj.utils.InternetUtils;
import com.renvibex.utils.AndroidInternet;

import java.util.ArrayList;
import java.util.List;

public class DownloadPageTask extends AsyncTask<DownloadPageTaskParameter, Integer, List<Application>> {

    private DownloadPageTaskParameter parameter;

    @Override
    protected List<Application> doInBackground(DownloadPageTaskParameter... params) {
        List<Application> results = new ArrayList<Application>();
        parameter = params[0];

        String resultat = InternetUtils.downloadJSON(parameter.getUrl(), new AndroidInternet.OnDownloadUpdateListener() {
            @Override
            public void downloadProgress(int actual, int total) {
                // Reaches the empty onProgressUpdate below, so progress is computed and then
                // dropped.
                onProgressUpdate((int) (((float) actual / total) * 100));
            }

            @Override
            public void downloadError(Exception e) {
                // The error is only printed, and the parser still runs on the returned string.
                e.printStackTrace();
            }

            @Override
            public void downloadBegin() {

            }

            @Override
            public void downloadEnd() {

            }
        });

        // The section type tells the parser which kind of list the page belongs to.
        return PaginationParser.parse(resultat, parameter.getPlatformId(), parameter.getSectionType());
    }

    /**
     * Left empty because there is no bar to update.
     */
    protected void onProgressUpdate(Integer... progress) {
    }

    @Override
    protected void onPostExecute(List<Application> result) {
        // Runs on the main thread and passes back the platform id.
        parameter.getListener().pageDownloaded(result, parameter.getPlatformId());
    }

    public interface PageDownloadedListener {
        public void pageDownloaded(List<Application> apps, int platformId);
    }

}
