/*
 * Binds SettingsInformations to the settings_informations layout and to threads. windowManager and
 * adjData are set before the base onCreate, then the layout is inflated, eight click handlers are
 * attached, the three view fields are bound and initViews is called. registerUser is sent to
 * BackgroundExecutor so its network post stays off the UI thread, and showError is run through
 * runOnUiThread. Runtime exceptions in both wrapped calls are logged instead of ending the app.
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

public final class SettingsInformations_
    extends SettingsInformations
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate, which uses windowManager and would fail if it were still
        // null.
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Inflated after super.onCreate so the no-title request is already in place.
        setContentView(R.layout.settings_informations);
        afterSetContentView_(savedInstanceState);
    }

    private void beforeCreate_(Bundle savedInstanceState) {
        windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
        init();
    }

    private void afterSetContentView_(Bundle savedInstanceState) {
        {
            View view = findViewById(R.id.btnCategory);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsInformations_.this.btnCategory(view);
                }

            }
            );
            // The id label is clickable and also bound as txtMyId below; tapping it shows the full
            // identifier.
            view = findViewById(R.id.txtMyId);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsInformations_.this.txtMyIdClick();
                }

            }
            );
            view = findViewById(R.id.btnPopular);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsInformations_.this.btnPopular(view);
                }

            }
            );
            // Tapping the e-mail row opens the input dialog; confirming it ends in registerUser,
            // which this class runs on a background thread.
            view = findViewById(R.id.layMyEmail);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsInformations_.this.layMyEmailClick(view);
                }

            }
            );
            // The right-hand title button behaves as Back.
            view = findViewById(R.id.btnSettingsTitleRight);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsInformations_.this.btnBack(view);
                }

            }
            );
            view = findViewById(R.id.btnNew);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsInformations_.this.btnNew(view);
                }

            }
            );
            view = findViewById(R.id.btnSettings);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsInformations_.this.btnSettings(view);
                }

            }
            );
            view = findViewById(R.id.btnLoved);
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingsInformations_.this.btnLoved(view);
                }

            }
            );
        }
        {
            btn_settings = ((ImageButton) findViewById(R.id.btnSettings));
            txtEmail = ((TextView) findViewById(R.id.txtEmail));
            txtMyId = ((TextView) findViewById(R.id.txtMyId));
        }
        // Needs all three bound fields and adjData, so it runs last.
        initViews();
    }

    @Override
    public void showError(final Exception e) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                try {
                    SettingsInformations_.super.showError(e);
                }
                catch (RuntimeException e) {
                    Log.e("SettingsInformations_","A runtime exception was thrown while executing code in the ui thread", e);
                }
            }

        }
        ;
        // Runs immediately when already on the UI thread, otherwise posts to it.
        runOnUiThread(runnable);
    }

    @Override
    public void registerUser(final String email) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                try {
                    // The dialog listener calls registerUser on the UI thread; this override hands
                    // the blocking request to BackgroundExecutor and returns at once.
                    SettingsInformations_.super.registerUser(email);
                }
                catch (RuntimeException e) {
                    Log.e("SettingsInformations_","A runtime exception was thrown while executing code in a background thread", e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(runnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms before ECLAIR, onBackPressed is not called by the system, so a first,
        // non-repeated Back key press is routed to it before super handles the event.
        if ((SdkVersionHelper.getSdkInt()<Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
