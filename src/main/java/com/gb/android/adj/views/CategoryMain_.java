/*
 * Concrete activity for the category screen. It supplies the window manager, shared data, layout,
 * view fields and click wiring that CategoryMain expects, then calls initViews. onCreate fixes the
 * order: beforeCreate_ runs before super.onCreate, setContentView runs after it, and
 * afterSetContentView_ runs last. It also routes the back key to onBackPressed on old SDKs and
 * moves showError onto the UI thread.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.renvibex.utils.views.pager.MDBViewPager;

public final class CategoryMain_
    extends CategoryMain
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because CategoryMain.onCreate dereferences windowManager, and
        // because init() loads the adjData and currentPlatform that the views need.
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate so that the no-title request made there precedes setting the
        // content.
        setContentView(R.layout.category_main);
        afterSetContentView_(savedInstanceState);
    }

    private void beforeCreate_(Bundle savedInstanceState) {
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        init();
    }

    /**
     * Binds every view field, attaches the click handlers, then calls initViews, which reads those
     * fields.
     */
    private void afterSetContentView_(Bundle savedInstanceState) {
        layoutGlobal = ((ViewGroup) findViewById(R.id.layoutGlobal));
        layoutPleaseWait = findViewById(R.id.layoutPleaseWait);
        txtGalPlatformsRight = ((TextView) findViewById(R.id.txtGalPlatformsRight));
        txtGalPlatformsArrowRight = ((TextView) findViewById(R.id.txtGalPlatformsArrowRight));
        txtGalPlatformsArrowLeft = ((TextView) findViewById(R.id.txtGalPlatformsArrowLeft));
        lstCategories = ((ListView) findViewById(R.id.lstCategories));
        txtGalPlatformsLeft = ((TextView) findViewById(R.id.txtGalPlatformsLeft));
        btnNew = ((ImageButton) findViewById(R.id.btnNew));
        btnCategory = ((ImageButton) findViewById(R.id.btnCategory));
        galPlatforms = ((MDBViewPager) findViewById(R.id.galPlatforms));
        pgbDownload = ((ProgressBar) findViewById(R.id.pgbDownload));
        {
            View view = findViewById(R.id.btnNew);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CategoryMain_.this.btnNew(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.txtGalPlatformsArrowRight);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CategoryMain_.this.txtGalPlatformsArrowRightClick(view);
                }

            }
            );
        }
        {
            // btnLoved, btnPopular and btnSettings are looked up only to attach listeners; no
            // field holds them.
            View view = findViewById(R.id.btnLoved);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CategoryMain_.this.btnLoved(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.txtGalPlatformsArrowLeft);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CategoryMain_.this.txtGalPlatformsArrowLeft(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.txtGalPlatformsLeft);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CategoryMain_.this.txtGalPlatformsLeftClick(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnPopular);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CategoryMain_.this.btnPopular(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.btnSettings);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CategoryMain_.this.btnSettings(view);
                }

            }
            );
        }
        {
            View view = findViewById(R.id.txtGalPlatformsRight);
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    CategoryMain_.this.txtGalPlatformsRightClick(view);
                }

            }
            );
        }
        this.initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(final Exception e) {
        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    CategoryMain_.super.showError(e);
                } catch (RuntimeException e) {
                    Log.e("CategoryMain_", "A runtime exception was thrown while executing code in the ui thread", e);
                }
            }

        }
        );
    }

}
