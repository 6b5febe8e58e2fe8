/*
 * Supplies at runtime what SettingsMain's annotations declare: the service, view fields, click
 * listeners and thread hops. onCreate fetches the window manager and calls init before the
 * parent's onCreate, then sets the settings_main layout. It then binds views and listeners and
 * calls initViews, which shows cached values and starts both server fetches. The fetch methods are
 * overridden to run the parent's body on BackgroundExecutor. updateEconomy,
 * updateFavoriteAppsNumber and showError are overridden to run the parent's body on the UI thread,
 * so a worker can call them directly. Runtime exceptions inside these wrappers are logged under
 * this class name, not propagated.
 */
package com.gb.android.adj.views;

import android.content.Context;
import android.os.Build.VERSION_CODES;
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

public final class SettingsMain_
    extends SettingsMain
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which dereferences windowManager; init also has to set
        // adjData before initViews reads it.
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Set after the parent's onCreate so its requestWindowFeature call runs before any content
        // exists.
        setContentView(R.layout.settings_main);
        afterSetContentView_(savedInstanceState);
    }

    private void beforeCreate_(Bundle savedInstanceState) {
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        init();
    }

    /**
     * Fields and listeners are all in place before the initViews call at the end, which writes to
     * txtEconomy and txtfavoriteAppsNumber.
     */
    private void afterSetContentView_(Bundle savedInstanceState) {
        btn_settings = ((ImageButton) findViewById(R.id.btnSettings));
        txtfavoriteAppsNumber = ((TextView) findViewById(R.id.txtfavoriteAppsNumber));
        txtEconomy = ((TextView) findViewById(R.id.txtEconomy));
        {
            // Each block forwards one view's clicks to the parent's handler; an id missing from
            // settings_main makes findViewById return null and the listener call throw.
            View view = findViewById(R.id.layMyNotifications);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnMyNotifications(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.layMyFavoriteApps);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnMyFavoriteApps(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.layMyEconomy);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnMyEconomy(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.layLearnMore);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnLearnMore(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnPopular);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnPopular(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnCategory);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnCategory(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.layMyInformations);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnMyInformations(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnLoved);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnLoved(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnNew);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnNew(view);
                }

            }
            );
        }

        // Triggers the first display and both background fetches; this repeats on every onCreate,
        // including when the activity is recreated.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed, so the first back key-down
        // is routed to it, which here shows the quit confirmation.
        if (SdkVersionHelper.getSdkInt()<VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if ((event.getRepeatCount() == 0)) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(final Exception e) {
        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    SettingsMain_.super.showError(e);
                } catch (RuntimeException runtimeException) {
                    Log.e("SettingsMain_", "A runtime exception was thrown while executing code in the ui thread", runtimeException);
                }
            }

        });
    }

    @Override
    public void updateEconomy(final float economy) {
        // The fetches call this from a worker thread; runOnUiThread moves the TextView write onto
        // the UI thread, the only thread allowed to touch views.
        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    SettingsMain_.super.updateEconomy(economy);
                } catch (RuntimeException runtimeException) {
                    Log.e("SettingsMain_", "A runtime exception was thrown while executing code in the ui thread", runtimeException);
                }
            }

        });
    }

    @Override
    public void updateFavoriteAppsNumber(final int nbApps) {
        // Same UI-thread hop as updateEconomy; the count is captured as a final parameter so the
        // runnable can use it later.
        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    SettingsMain_.super.updateFavoriteAppsNumber(nbApps);
                } catch (RuntimeException runtimeException) {
                    Log.e("SettingsMain_", "A runtime exception was thrown while executing code in the ui thread", runtimeException);
                }
            }

        });
    }

    @Override
    public void getEconomyFromWS() {
        // BackgroundExecutor runs the parent's network code off the UI thread, where a blocking
        // request would freeze the screen; this call returns at once.
        BackgroundExecutor.execute(new Runnable() {


            public void run() {
                try {
                    SettingsMain_.super.getEconomyFromWS();
                } catch (RuntimeException runtimeException) {
                    Log.e("SettingsMain_", "A runtime exception was thrown while executing code in a background thread", runtimeException);
                }
            }

        });
    }

    @Override
    public void getFavoriteAppsFromWS() {
        // Runs independently of the economy fetch, so neither fetch may assume the other has
        // finished.
        BackgroundExecutor.execute(new Runnable() {


            public void run() {
                try {
                    SettingsMain_.super.getFavoriteAppsFromWS();
                } catch (RuntimeException runtimeException) {
                    Log.e("SettingsMain_", "A runtime exception was thrown while executing code in a background thread", runtimeException);
                }
            }

        });
    }

}
