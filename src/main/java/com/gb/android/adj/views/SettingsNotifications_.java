/*
 * Completes SettingsNotifications by wiring its lifecycle and views. onCreate assigns
 * windowManager and loads adjData before the base onCreate runs, then sets the layout, binds the
 * view fields and attaches click listeners that forward to the base navigation and checkbox
 * methods. It calls initViews() last, once views and data are both ready. The two server-update
 * methods run the base request on a BackgroundExecutor thread, and showError is moved onto the UI
 * thread, with runtime exceptions from these deferred runs logged rather than thrown.
 */
package com.gb.android.adj.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.gb.android.adj.models.Platform;
import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;

public final class SettingsNotifications_
    extends SettingsNotifications
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate, which calls windowManager.getDefaultDisplay().
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The layout is set after the base onCreate has requested FEATURE_NO_TITLE and before
        // afterSetContentView_ looks up views.
        setContentView(R.layout.settings_notifications);
        afterSetContentView_(savedInstanceState);
    }

    private void beforeCreate_(Bundle savedInstanceState) {
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        init();
    }

    private void afterSetContentView_(Bundle savedInstanceState) {
        btn_settings = ((ImageButton) findViewById(R.id.btnSettings));
        scrollNotifications = ((ViewGroup) findViewById(R.id.scrollNotifications));
        ckbReceiveNotifications = ((CheckBox) findViewById(R.id.ckbReceiveNotifications));
        btnCategory = ((ImageButton) findViewById(R.id.btnCategory));
        btnNew = ((ImageButton) findViewById(R.id.btnNew));
        txtSettingsTitle = ((TextView) findViewById(R.id.txtSettingsTitle));
        layNotificationsContent = ((ViewGroup) findViewById(R.id.layNotificationsContent));
        {
            // The right-hand title button acts as back, leading to SettingsMain_ just like
            // onBackPressed.
            View view = findViewById(R.id.btnSettingsTitleRight);
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnBack(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnLoved);
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnLoved(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnNew);
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnNew(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnSettings);
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnSettings(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnCategory);
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnCategory(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnPopular);
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnPopular(view);
                }

            }
            );
        }
        {
            // Clicking the master checkbox toggles it first, so btnReceiveNotifications reads the
            // newly chosen state.
            View view = findViewById(R.id.ckbReceiveNotifications);
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    btnReceiveNotifications(view);
                }

            }
            );
        }
        // Last step, because initViews needs btn_settings, ckbReceiveNotifications,
        // scrollNotifications and layNotificationsContent bound and adjData loaded.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Activity.onBackPressed exists only from API level 5, so on older devices a first,
        // non-repeated Back press is routed to it here; the event still goes on to
        // super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(final Exception e) {
        // Posting to the UI thread lets background work call showError.
        runOnUiThread(new Runnable() {


            @Override
            public void run() {
                try {
                    // The qualified super call reaches the base method rather than this override,
                    // which would otherwise call itself again.
                    SettingsNotifications_.super.showError(e);
                } catch (RuntimeException e) {
                    Log.e("SettingsNotifications_", "A runtime exception was thrown while executing code in the ui thread", e);
                }
            }

        }
        );
    }

    @Override
    public void upadteNotificationActivationOnADJ(final boolean activate) {
        // Returns at once; the base method's URL building and GET run later on a background
        // thread, so callers neither wait for nor learn the outcome.
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                try {
                    SettingsNotifications_.super.upadteNotificationActivationOnADJ(activate);
                } catch (RuntimeException e) {
                    Log.e("SettingsNotifications_", "A runtime exception was thrown while executing code in a background thread", e);
                }
            }

        }
        );
    }

    @Override
    public void upadteNotificationListOnADJ(final Platform platform, final boolean receive) {
        // Platform and flag are captured as finals for the background run, and checkBoxListener
        // updates local preferences right after this returns, before the request completes.
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                try {
                    SettingsNotifications_.super.upadteNotificationListOnADJ(platform, receive);
                } catch (RuntimeException e) {
                    Log.e("SettingsNotifications_", "A runtime exception was thrown while executing code in a background thread", e);
                }
            }

        }
        );
    }

}
