/*
 * Supplies at runtime what the annotations on SettingsLearnMore declare. onCreate fetches the
 * window manager and calls init before the parent's onCreate, then sets the settings_learn_more
 * layout. It then looks up the annotated views, attaches one click listener per handler, and
 * finally calls initViews. It also turns the back key into onBackPressed on very old platform
 * levels and posts showError to the UI thread. Intents must name this class rather than the
 * parent, or none of this wiring happens.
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
import com.googlecode.androidannotations.api.SdkVersionHelper;

public final class SettingsLearnMore_
    extends SettingsLearnMore
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // beforeCreate_ assigns windowManager, which the parent's onCreate dereferences; calling
        // it after super.onCreate would throw a NullPointerException.
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_learn_more);
        // Views exist only once setContentView has run, so all lookups and listener wiring must
        // follow it.
        afterSetContentView_(savedInstanceState);
    }

    private void beforeCreate_(Bundle savedInstanceState) {
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        init();
    }

    private void afterSetContentView_(Bundle savedInstanceState) {
        txtSettingsTitle = ((TextView) findViewById(R.id.txtSettingsTitle));
        btn_settings = ((ImageButton) findViewById(R.id.btnSettings));
        btnNew = ((ImageButton) findViewById(R.id.btnNew));
        btnCategory = ((ImageButton) findViewById(R.id.btnCategory));
        {
            // Each block looks up a view by id and forwards its clicks to the parent handler. If
            // the layout lacks the id, findViewById returns null and setOnClickListener throws.
            View view = findViewById(R.id.btnCategory);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnCategory(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.layHowItWorks);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnHowItWorks(view);
                }

            }
            );
        }
        {
            // The title-bar right button goes to btnBack, whose name does not match the id, so the
            // id from the annotation is used.
            View view = findViewById(R.id.btnSettingsTitleRight);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnBack(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.layContact);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnContact(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnSettings);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnSettings(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.layWhoAreWe);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnWhoAreWe(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.layGeneralConditions);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnGeneralConditions(view);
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
        {
            // btnPopular and btnLoved have no view fields in the parent, yet their clicks are
            // still bound here by id.
            View view = findViewById(R.id.btnPopular);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnPopular(view);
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

        // Called last so initViews finds btn_settings already assigned.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not dispatch onBackPressed itself, so only there the
        // back key is mapped to it by hand.
        if (SdkVersionHelper.getSdkInt()<VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // A repeat count of 0 limits this to the first key-down, so holding back does
                    // not fire it again and again.
                    if ((event.getRepeatCount() == 0)) {
                        onBackPressed();
                    }
                    break;
            }
        }
        // The key is still handed on to the default handling afterwards.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(final Exception e) {
        // runOnUiThread runs the body at once when already on the UI thread and queues it
        // otherwise; a RuntimeException from the parent is logged instead of ending the process.
        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    SettingsLearnMore_.super.showError(e);
                } catch (RuntimeException runtimeException) {
                    Log.e("SettingsLearnMore_", "A runtime exception was thrown while executing code in the ui thread", runtimeException);
                }
            }

        });
    }

}
