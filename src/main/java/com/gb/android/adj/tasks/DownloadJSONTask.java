/*
 * Downloads the app's main JSON on a background thread and turns it into an ADJData object with
 * JSONParser. It reports percentage progress to the caller's ProgressBar and gives the result to a
 * DownloadFinishedListener. The parameter object is kept in a field so the progress and completion
 * callbacks can reach the activity, bar and listener.
 */
package com.gb.android.adj.tasks;

import android.os.AsyncTask;

import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.parsers.JSONParser;
import com.gb.android.adj.utils.InternetUtils;
import com.renvibex.utils.AndroidInternet;

public class DownloadJSONTask extends AsyncTask<DownloadJSONTaskParameter, Integer, ADJData> {

    private DownloadJSONTaskParameter parameter;

    @Override
    protected ADJData doInBackground(DownloadJSONTaskParameter... params) {

        parameter = params[0];

        // Parsing runs whatever the download's outcome, on the string downloadJSON returns.
        return JSONParser.parse(InternetUtils.downloadJSON(parameter.getUrl(), new AndroidInternet.OnDownloadUpdateListener() {
            @Override
            public void downloadProgress(int actual, int total) {
                onProgressUpdate((int) (((float) actual / total) * 100));
            }

            @Override
            public void downloadError(Exception e) {
                e.printStackTrace();
                // After a failure the bar is set back to 0, unlike the other two download tasks.
                onProgressUpdate(0);
            }

            @Override
            public void downloadBegin() {

            }

            @Override
            public void downloadEnd() {


            }
        }));

    }

    /**
     * final because the value is captured by the Runnable posted to the UI thread; the method is
     * called from the worker thread.
     */
    protected void onProgressUpdate(Integer... progress) {
        final int progressEnCours = progress[0];

        parameter.getContext().runOnUiThread(new Runnable() {

            public void run() {
                parameter.getProgressBar().setProgress(progressEnCours);
            }

        });
    }

    @Override
    protected void onPostExecute(ADJData result) {
        // Runs on the main thread with the parsed ADJData.
        parameter.getListener().downloadFinished(result);
    }

    public interface DownloadFinishedListener {
        public void downloadFinished(ADJData result);
    }
}
