/*
 * Finishes Splash's setup: it assigns windowManager before the base onCreate uses it, sets the
 * splash layout, binds the progress bar and then starts downloadInformations, so the bar exists
 * when the download task receives it. On API levels below 5, a first Back press is routed to
 * onBackPressed.
 */
package com.gb.android.adj.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.gb.android.adj.R;
import com.googlecode.androidannotations.api.SdkVersionHelper;

public final class Splash_
    extends Splash
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        afterSetContentView_(savedInstanceState);
    }

    private void beforeCreate_(Bundle savedInstanceState) {
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
    }

    private void afterSetContentView_(Bundle savedInstanceState) {
        pgbDownload = ((ProgressBar) findViewById(R.id.pgbDownload));
        downloadInformations();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
