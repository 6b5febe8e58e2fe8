/*
 * Wires SettingsEconomy to its layout and to threads: it sets windowManager and the shared data
 * before the base onCreate, then inflates settings_economy, attaches the click handlers, binds the
 * view fields and calls initViews. Three overrides choose where work runs: getDownloadedAppsFromWS
 * goes to BackgroundExecutor, while updateDownloadedAppsNumber and showError go through
 * runOnUiThread. Because the base fetch calls updateDownloadedAppsNumber through virtual dispatch,
 * the counter refresh after a background download returns to the UI thread. Runtime exceptions in
 * these wrapped calls are logged instead of ending the app.
 */
package com.gb.android.adj.views;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;

public final class SettingsEconomy_
    extends SettingsEconomy
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because the base onCreate uses windowManager, which would
        // otherwise still be null.
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate so the no-title request made there precedes
        // setContentView, as Android requires.
        setContentView(R.layout.settings_economy);
        afterSetContentView_(savedInstanceState);
    }

    private void beforeCreate_(Bundle savedInstanceState) {
        windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
        // Fills adjData from the application object; initViews depends on it later.
        init();
    }

    private void afterSetContentView_(Bundle savedInstanceState) {
        {
            // Each tappable view is forwarded to its base handler; if an id is absent from the
            // layout, findViewById returns null and setOnClickListener throws.
            View view = findViewById(R.id.layFreeApps);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsEconomy_.this.btnFreeApps(view);
                }

            }
            );
            view = findViewById(R.id.layNormalApps);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsEconomy_.this.btnNormalApps(view);
                }

            }
            );
            view = findViewById(R.id.layDiscountApps);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsEconomy_.this.btnDiscountApps(view);
                }

            }
            );
            view = findViewById(R.id.btnCategory);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsEconomy_.this.btnCategory(view);
                }

            }
            );
            view = findViewById(R.id.btnLoved);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsEconomy_.this.btnLoved(view);
                }

            }
            );
            view = findViewById(R.id.btnNew);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsEconomy_.this.btnNew(view);
                }

            }
            );
            view = findViewById(R.id.btnSettings);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsEconomy_.this.btnSettings(view);
                }

            }
            );
            view = findViewById(R.id.btnPopular);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsEconomy_.this.btnPopular(view);
                }

            }
            );
            // The right-hand title button acts as Back and leads to SettingsMain_.
            view = findViewById(R.id.btnSettingsTitleRight);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsEconomy_.this.btnBack(view);
                }

            }
            );
        }
        {
            txtDiscountAppsNumber = ((TextView) findViewById(R.id.txtDiscountAppsNumber));
            // The same view carries the btnSettings listener; initViews marks it as the selected
            // tab.
            btn_settings = ((ImageButton) findViewById(R.id.btnSettings));
            txtNormalAppsNumber = ((TextView) findViewById(R.id.txtNormalAppsNumber));
            txtEconomies = ((TextView) findViewById(R.id.txtEconomies));
            txtFreeAppsNumber = ((TextView) findViewById(R.id.txtFreeAppsNumber));
        }
        // Runs last because it uses every bound field; its first counter refresh runs at once,
        // since onCreate is already on the UI thread, while the fetch moves to a background
        // thread.
        initViews();
    }

    @Override
    public void showError(final Exception e) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                try {
                    SettingsEconomy_.super.showError(e);
                }
                catch (RuntimeException e) {
                    Log.e("SettingsEconomy_","A runtime exception was thrown while executing code in the ui thread", e);
                }
            }

        }
        ;
        // runOnUiThread runs the action immediately when already on the UI thread and posts it
        // otherwise, so any thread may call this.
        runOnUiThread(runnable);
    }

    @Override
    public void updateDownloadedAppsNumber() {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                try {
                    SettingsEconomy_.super.updateDownloadedAppsNumber();
                }
                catch (RuntimeException e) {
                    Log.e("SettingsEconomy_","A runtime exception was thrown while executing code in the ui thread", e);
                }
            }

        }
        ;
        // When called from the background fetch this posts the refresh, since views may only be
        // changed on the UI thread.
        runOnUiThread(runnable);
    }

    @Override
    public void getDownloadedAppsFromWS() {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                try {
                    SettingsEconomy_.super.getDownloadedAppsFromWS();
                }
                catch (RuntimeException e) {
                    Log.e("SettingsEconomy_","A runtime exception was thrown while executing code in a background thread", e);
                }
            }

        }
        ;
        // Moves the blocking network post off the UI thread; this returns at once and the counts
        // change later.
        BackgroundExecutor.execute(runnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR the platform does not call onBackPressed, so a first, non-repeated Back
        // press is routed to it here; the event is still passed to super afterwards.
        if ((SdkVersionHelper.getSdkInt()<Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
