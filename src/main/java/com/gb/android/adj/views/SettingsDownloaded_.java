/*
 * Subclass of SettingsDownloaded that prepares and binds its views in the same shape as Main_.
 * Before the base onCreate it reads the optional "platform_id", "category_id" and "type_to_show"
 * extras into extraPlatformId, extraCategoryId and typeOfApps, assigns windowManager and calls
 * init(). After the base onCreate it binds the view fields by id, attaches click listeners that
 * forward to the base handlers and calls initViews(). showError is posted to the UI thread, while
 * postRequest and setAppFavoriteState run the base body on BackgroundExecutor and return at once,
 * logging and swallowing any RuntimeException.
 */
package com.gb.android.adj.views;

import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.gb.android.adj.models.Application;
import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.renvibex.utils.request.AndroidRequest;
import com.renvibex.utils.views.pager.MDBViewPager;

public final class SettingsDownloaded_
    extends SettingsDownloaded
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // beforeCreate_ must come before super.onCreate so that extras, windowManager and init()
        // are ready when the base runs.
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // There is no setContentView call here: afterSetContentView_ looks views up straight after
        // super.onCreate, so SettingsDownloaded.onCreate has to set the layout itself, or every
        // findViewById returns null.
        afterSetContentView_(savedInstanceState);
    }

    private void beforeCreate_(Bundle savedInstanceState) {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // Each extra is read on its own: a missing key, or no extras at all, leaves that field at
        // its SettingsDownloaded default, and a wrongly typed value fails only its own assignment.
        if (extras_!= null) {
            if (extras_.containsKey("platform_id")) {
                try {
                    extraPlatformId = SettingsDownloaded_.cast_(extras_.get("platform_id"));
                } catch (ClassCastException e) {
                    Log.e("SettingsDownloaded_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("category_id")) {
                try {
                    extraCategoryId = SettingsDownloaded_.cast_(extras_.get("category_id"));
                } catch (ClassCastException e) {
                    Log.e("SettingsDownloaded_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("type_to_show")) {
                try {
                    // The key "type_to_show" is stored in typeOfApps.
                    typeOfApps = SettingsDownloaded_.cast_(extras_.get("type_to_show"));
                } catch (ClassCastException e) {
                    Log.e("SettingsDownloaded_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        // init() runs here, before super.onCreate and before any view field below is bound.
        init();
    }

    /**
     * Binds every view field; it relies on the base onCreate having set the content view, as noted
     * in onCreate.
     */
    private void afterSetContentView_(Bundle savedInstanceState) {
        btnLoved = ((ImageButton) findViewById(R.id.btnLoved));
        pgbScreenshotsWaiter = ((ProgressBar) findViewById(R.id.pgbScreenshotsWaiter));
        imgPriceArrow = ((ImageView) findViewById(R.id.imgPriceArrow));
        imgScreenshot3 = ((ImageView) findViewById(R.id.imgScreenshot3));
        pgbDownload = ((ProgressBar) findViewById(R.id.pgbDownload));
        imgScreenshotCounter = ((ImageView) findViewById(R.id.imgScreenshotCounter));
        sldAppList = ((SlidingDrawer) findViewById(R.id.sldAppList));
        txtTitle = ((TextView) findViewById(R.id.txtTitle));
        btnSettings = ((ImageButton) findViewById(R.id.btnSettings));
        btnDownloadSend = ((ImageButton) findViewById(R.id.btnDownloadSend));
        layoutScreenshot = findViewById(R.id.layoutScreenshot);
        txtGalPlatformsLeft = ((TextView) findViewById(R.id.txtGalPlatformsLeft));
        inpDownloadEmail = ((EditText) findViewById(R.id.inpDownloadEmail));
        imgScreenshot2 = ((ImageView) findViewById(R.id.imgScreenshot2));
        layToScroll = findViewById(R.id.layToScroll);
        // txtGalPlatformLeft and txtGalPlatformsLeft (bound above) both refer to the single view
        // R.id.txtGalPlatformsLeft, so changes through either field affect the same widget.
        txtGalPlatformLeft = ((TextView) findViewById(R.id.txtGalPlatformsLeft));
        txtCategory = ((TextView) findViewById(R.id.txtCategory));
        btnPopular = ((ImageButton) findViewById(R.id.btnPopular));
        layDescriptionEditorWebview = ((ViewGroup) findViewById(R.id.layDescriptionEditorWebview));
        layoutPleaseWait = findViewById(R.id.layoutPleaseWait);
        btnCategory = ((ImageButton) findViewById(R.id.btnCategory));
        txtNewPrice = ((TextView) findViewById(R.id.txtNewPrice));
        // layoutGlobal is bound to the view whose id is R.id.globalLayout.
        layoutGlobal = ((ViewGroup) findViewById(R.id.globalLayout));
        layDescriptionWebview = ((ViewGroup) findViewById(R.id.layDescriptionWebview));
        imgIcon = ((ImageView) findViewById(R.id.imgIcon));
        tbrScreenshots = findViewById(R.id.tbrScreenshots);
        imgScreenshot1 = ((ImageView) findViewById(R.id.imgScreenshot1));
        txtGuarantee = ((TextView) findViewById(R.id.txtGuarantee));
        galPlatforms = ((MDBViewPager) findViewById(R.id.galPlatforms));
        // txtGalPlatformRightTitle uses its own id, R.id.txtGalPlatformRightTitle, which is
        // distinct from R.id.txtGalPlatformsRight bound on the next line.
        txtGalPlatformRightTitle = ((TextView) findViewById(R.id.txtGalPlatformRightTitle));
        txtGalPlatformsRight = ((TextView) findViewById(R.id.txtGalPlatformsRight));
        layoutDownload = findViewById(R.id.layoutDownload);
        txtOldPrice = ((TextView) findViewById(R.id.txtOldPrice));
        tbrShare = findViewById(R.id.tbrShare);
        btnFavorite = ((ImageButton) findViewById(R.id.btnFavorite));
        sldAppListHandler = ((Button) findViewById(R.id.sldAppListHandler));
        vpgScreenshots = ((MDBViewPager) findViewById(R.id.vpgScreenshots));
        btnNew = ((ImageButton) findViewById(R.id.btnNew));
        imgShareThisApp = ((ImageView) findViewById(R.id.imgShareThisApp));
        txtGalPlatformsArrowRight = ((TextView) findViewById(R.id.txtGalPlatformsArrowRight));
        lstApplications = ((ListView) findViewById(R.id.lstApplications));
        imgReadAll = ((ImageView) findViewById(R.id.imgReadAll));
        txtEditor = ((TextView) findViewById(R.id.txtEditor));
        btnEmail = ((ImageButton) findViewById(R.id.btnEmail));
        imgScreenshot4 = ((ImageView) findViewById(R.id.imgScreenshot4));
        txtGalPlatformsArrowLeft = ((TextView) findViewById(R.id.txtGalPlatformsArrowLeft));
        // Listeners look each view up again and forward clicks to base methods; most pass the
        // clicked view, while readAll and getBackToSettings take none.
        View view_btnNew = findViewById(R.id.btnNew);
        view_btnNew.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.btnNew(view);
            }

        }
        );
        View view_imgScreenshot2 = findViewById(R.id.imgScreenshot2);
        view_imgScreenshot2.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.imgScreenshot2(view);
            }

        }
        );
        View view_imgScreenshot3 = findViewById(R.id.imgScreenshot3);
        view_imgScreenshot3.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.imgScreenshot3(view);
            }

        }
        );
        View view_btnFavorite = findViewById(R.id.btnFavorite);
        view_btnFavorite.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.btnFavorite(view);
            }

        }
        );
        View view_btnCategory = findViewById(R.id.btnCategory);
        view_btnCategory.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.btnCategory(view);
            }

        }
        );
        View view_imgReadAll = findViewById(R.id.imgReadAll);
        view_imgReadAll.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.readAll();
            }

        }
        );
        View view_btnLoved = findViewById(R.id.btnLoved);
        view_btnLoved.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.btnLoved(view);
            }

        }
        );
        View view_imgScreenshot1 = findViewById(R.id.imgScreenshot1);
        view_imgScreenshot1.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.imgScreenshot1(view);
            }

        }
        );
        // btnDownload has no field; only this listener is attached, and it forwards to
        // btnDownload(view).
        View view_btnDownload = findViewById(R.id.btnDownload);
        view_btnDownload.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.btnDownload(view);
            }

        }
        );
        View view_btnPopular = findViewById(R.id.btnPopular);
        view_btnPopular.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.btnPopular(view);
            }

        }
        );
        View view_btnSettings = findViewById(R.id.btnSettings);
        view_btnSettings.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.btnSettings(view);
            }

        }
        );
        View view_btnEmail = findViewById(R.id.btnEmail);
        view_btnEmail.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.btnEmail(view);
            }

        }
        );
        // A tap on txtGalPlatformsLeft calls getBackToSettings() with no view argument; the same
        // view is also reachable through txtGalPlatformLeft.
        View view_txtGalPlatformsLeft = findViewById(R.id.txtGalPlatformsLeft);
        view_txtGalPlatformsLeft.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.getBackToSettings();
            }

        }
        );
        View view_imgScreenshot4 = findViewById(R.id.imgScreenshot4);
        view_imgScreenshot4.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.imgScreenshot4(view);
            }

        }
        );
        View view_btnDownloadSend = findViewById(R.id.btnDownloadSend);
        view_btnDownloadSend.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                SettingsDownloaded_.this.btnDownloadSend(view);
            }

        }
        );
        // Called only after all fields and listeners are set, so the base initViews sees every
        // binding.
        initViews();
    }

    /**
     * Below Eclair the system does not route the back key to onBackPressed, so the first key-down
     * of a back press, with repeat count 0, calls it here; repeats are ignored and super.onKeyDown
     * still receives every event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This may be called from any thread. The base body runs on the UI thread, immediately if the
     * caller is already there, and otherwise later, after this method has returned.
     */
    @Override
    public void showError(final Exception e) {
        runOnUiThread(new Runnable() {


            @Override
            public void run() {
                try {
                    // SettingsDownloaded_.super targets the base showError; calling showError
                    // would re-enter this override and post again forever.
                    SettingsDownloaded_.super.showError(e);
                } catch (final RuntimeException e1) {
                    // A RuntimeException while showing the error is only logged and never
                    // propagates out of the UI thread's Runnable.
                    Log.e("SettingsDownloaded_", "A runtime exception was thrown while executing code in the ui thread", e1);
                }
            }

        }
        );
    }

    /**
     * Hands the request to the base postRequest on a BackgroundExecutor thread and returns at
     * once; view work in that body needs the UI thread, for instance via showError.
     */
    @Override
    public void postRequest(final AndroidRequest request) {
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                try {
                    SettingsDownloaded_.super.postRequest(request);
                } catch (final RuntimeException e) {
                    // Failures show up only in the log; the caller has already returned and gets
                    // no signal.
                    Log.e("SettingsDownloaded_", "A runtime exception was thrown while executing code in a background thread", e);
                }
            }

        }
        );
    }

    /**
     * Same background hand-off for the favorite state; app is captured by reference, so the
     * background code sees later changes made to that object.
     */
    @Override
    public void setAppFavoriteState(final Application app, final boolean favorite) {
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                try {
                    SettingsDownloaded_.super.setAppFavoriteState(app, favorite);
                } catch (final RuntimeException e) {
                    Log.e("SettingsDownloaded_", "A runtime exception was thrown while executing code in a background thread", e);
                }
            }

        }
        );
    }

    /**
     * Unchecked generic cast for the extras. Erasure means it checks nothing itself; T is inferred
     * from the target field, so the type check and any ClassCastException happen at the assignment
     * in beforeCreate_, where it is caught.
     */
    @SuppressWarnings("unchecked")
    private static<T >T cast_(Object object) {
        return (T)(object);
    }

}
