/*
 * Downloads a category's JSON on a background thread, parses it into a list of applications for
 * one platform, and hands that list to a listener. Download progress is shown as a percentage on
 * the caller's ProgressBar. The single parameter object passed to execute is stored in a field so
 * that the later progress and completion callbacks can reach the activity, bar, listener and
 * platform id.
 */
package com.gb.android.adj.tasks;

import android.os.AsyncTask;

import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.parsers.CategoryAppsParser;
import com.gb.android.adj.utils.InternetUtils;
import com.renvibex.utils.AndroidInternet;

import java.util.ArrayList;
import java.util.List;

public class DownloadCategoryAppsTask extends AsyncTask<DownloadCategoryAppsTaskParameter, Integer, List<Application>> {

    /**
     * Set in doInBackground and read afterwards by onProgressUpdate and onPostExecute, so execute
     * needs at least one parameter.
     */
    private DownloadCategoryAppsTaskParameter parameter;

    @Override
    protected List<Application> doInBackground(DownloadCategoryAppsTaskParameter... params) {
        List<Application> results = new ArrayList<Application>();
        parameter = params[0];

        String resultat = InternetUtils.downloadJSON(parameter.getUrl(), new AndroidInternet.OnDownloadUpdateListener() {
            @Override
            public void downloadProgress(int actual, int total) {
                // Called straight from the worker thread rather than through publishProgress; 512
                // of 2048 bytes gives 0.25 * 100 = 25.
                onProgressUpdate((int) (((float) actual / total) * 100));
            }

            @Override
            public void downloadError(Exception e) {
                // The error is only printed, and the parser still runs on whatever downloadJSON
                // returned.
                e.printStackTrace();
            }

            @Override
            public void downloadBegin() {

            }

            @Override
            public void downloadEnd() {

            }
        });

        return CategoryAppsParser.parse(resultat, parameter.getPlatformId());
    }

    /**
     * Because it is called from the worker thread, the bar update is posted with runOnUiThread.
     */
    protected void onProgressUpdate(Integer... progress) {
        int progressEnCours = progress[0];

        parameter.getContext().runOnUiThread(new Runnable() {

            public void run() {
                parameter.getProgressBar().setProgress(progressEnCours);
            }

        });

    }

    @Override
    protected void onPostExecute(List<Application> result) {
        // Runs on the main thread and passes the platform id back, so one listener can tell apart
        // results for several platforms.
        parameter.getListener().CategoryAppsDownloaded(result, parameter.getPlatformId());
    }

    public interface CategoryAppsDownloadedListener {
        public void CategoryAppsDownloaded(List<Application> apps, int platformId);
    }

}
