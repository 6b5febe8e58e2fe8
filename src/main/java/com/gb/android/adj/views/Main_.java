/*
 * Subclass of Main that sets up the activity around Main's own code and moves some of its calls
 * onto other threads. Before the base onCreate, onCreate reads the optional "section_type" extra,
 * assigns windowManager and calls init(). After it, onCreate inflates R.layout.main, binds every
 * view field by id, attaches click listeners that forward to Main's handlers, and finally calls
 * initViews(). showError is moved onto the UI thread, while callViewAppWS, postRequest and
 * setAppFavoriteState return at once and run Main's body on BackgroundExecutor. In every wrapper a
 * RuntimeException from the base code is logged and swallowed instead of reaching the caller.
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

public final class Main_
    extends Main
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: extras, windowManager and init() are ready before Main.onCreate, and the
        // layout exists before afterSetContentView_ looks views up by id.
        beforeCreate_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        afterSetContentView_(savedInstanceState);
    }

    /**
     * View fields are assigned only later, in afterSetContentView_, so init() here runs before any
     * of them is bound.
     */
    private void beforeCreate_(Bundle savedInstanceState) {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // An intent with no extras, or one without the "section_type" key, leaves extraSectionType
        // at whatever value Main gives it.
        if (extras_!= null) {
            if (extras_.containsKey("section_type")) {
                try {
                    // The stored value reaches extraSectionType through cast_; a value of another
                    // type makes this assignment throw ClassCastException, which is logged and
                    // leaves the field unchanged.
                    extraSectionType = Main_.cast_(extras_.get("section_type"));
                } catch (ClassCastException e) {
                    Log.e("Main_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
        // Assigned before init() and before Main.onCreate run, so both can use it.
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        init();
    }

    /**
     * Binds each view field from R.layout.main and attaches listeners; this needs setContentView
     * to have run, otherwise findViewById returns null and the setOnClickListener calls throw
     * NullPointerException.
     */
    private void afterSetContentView_(Bundle savedInstanceState) {
        btnCategory = ((ImageButton) findViewById(R.id.btnCategory));
        imgScreenshotCounter = ((ImageView) findViewById(R.id.imgScreenshotCounter));
        vpgScreenshots = ((MDBViewPager) findViewById(R.id.vpgScreenshots));
        layoutPleaseWait = findViewById(R.id.layoutPleaseWait);
        layToScroll = findViewById(R.id.layToScroll);
        layoutScreenshot = findViewById(R.id.layoutScreenshot);
        imgScreenshot4 = ((ImageView) findViewById(R.id.imgScreenshot4));
        imgReadAll = ((ImageView) findViewById(R.id.imgReadAll));
        txtOldPrice = ((TextView) findViewById(R.id.txtOldPrice));
        txtGalPlatformsRight = ((TextView) findViewById(R.id.txtGalPlatformsRight));
        btnEmail = ((ImageButton) findViewById(R.id.btnEmail));
        txtGalPlatformsArrowRight = ((TextView) findViewById(R.id.txtGalPlatformsArrowRight));
        layDescriptionEditorWebview = ((ViewGroup) findViewById(R.id.layDescriptionEditorWebview));
        imgScreenshot2 = ((ImageView) findViewById(R.id.imgScreenshot2));
        layDescriptionWebview = ((ViewGroup) findViewById(R.id.layDescriptionWebview));
        imgExplanations = ((ImageView) findViewById(R.id.imgExplanations));
        txtTitle = ((TextView) findViewById(R.id.txtTitle));
        layoutDownload = findViewById(R.id.layoutDownload);
        txtGalPlatformsArrowLeft = ((TextView) findViewById(R.id.txtGalPlatformsArrowLeft));
        txtNewPrice = ((TextView) findViewById(R.id.txtNewPrice));
        pgbDownload = ((ProgressBar) findViewById(R.id.pgbDownload));
        btnNew = ((ImageButton) findViewById(R.id.btnNew));
        imgShareThisApp = ((ImageView) findViewById(R.id.imgShareThisApp));
        btnDownloadSend = ((ImageButton) findViewById(R.id.btnDownloadSend));
        imgScreenshot3 = ((ImageView) findViewById(R.id.imgScreenshot3));
        tbrShare = findViewById(R.id.tbrShare);
        btnSettings = ((ImageButton) findViewById(R.id.btnSettings));
        inpDownloadEmail = ((EditText) findViewById(R.id.inpDownloadEmail));
        lstApplications = ((ListView) findViewById(R.id.lstApplications));
        pgbScreenshotsWaiter = ((ProgressBar) findViewById(R.id.pgbScreenshotsWaiter));
        txtEditor = ((TextView) findViewById(R.id.txtEditor));
        btnFavorite = ((ImageButton) findViewById(R.id.btnFavorite));
        txtCategory = ((TextView) findViewById(R.id.txtCategory));
        btnLoved = ((ImageButton) findViewById(R.id.btnLoved));
        txtGuarantee = ((TextView) findViewById(R.id.txtGuarantee));
        imgScreenshot1 = ((ImageView) findViewById(R.id.imgScreenshot1));
        txtGalPlatformsLeft = ((TextView) findViewById(R.id.txtGalPlatformsLeft));
        tbrScreenshots = findViewById(R.id.tbrScreenshots);
        galPlatforms = ((MDBViewPager) findViewById(R.id.galPlatforms));
        imgPriceArrow = ((ImageView) findViewById(R.id.imgPriceArrow));
        btnPopular = ((ImageButton) findViewById(R.id.btnPopular));
        imgIcon = ((ImageView) findViewById(R.id.imgIcon));
        sldAppList = ((SlidingDrawer) findViewById(R.id.sldAppList));
        // The field name and the id differ here: layoutGlobal takes the view whose id is
        // R.id.globalLayout.
        layoutGlobal = ((ViewGroup) findViewById(R.id.globalLayout));
        sldAppListHandler = ((Button) findViewById(R.id.sldAppListHandler));
        // Each listener looks its view up again instead of reusing the field and forwards the
        // click to a Main method; most pass the clicked view, while readAll and
        // layoutScreenshotClicked take none.
        View view_btnEmail = findViewById(R.id.btnEmail);
        view_btnEmail.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.btnEmail(view);
            }

        }
        );
        View view_txtGalPlatformsRight = findViewById(R.id.txtGalPlatformsRight);
        view_txtGalPlatformsRight.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.txtGalPlatformsRightClick(view);
            }

        }
        );
        View view_txtGalPlatformsArrowLeft = findViewById(R.id.txtGalPlatformsArrowLeft);
        view_txtGalPlatformsArrowLeft.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.txtGalPlatformsArrowLeft(view);
            }

        }
        );
        View view_imgExplanations = findViewById(R.id.imgExplanations);
        view_imgExplanations.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.imgExplanationsClick(view);
            }

        }
        );
        View view_txtGalPlatformsArrowRight = findViewById(R.id.txtGalPlatformsArrowRight);
        view_txtGalPlatformsArrowRight.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.txtGalPlatformsArrowRightClick(view);
            }

        }
        );
        // btnDownload has no field binding above; only its click listener is attached, and it
        // forwards to btnDownloadClick.
        View view_btnDownload = findViewById(R.id.btnDownload);
        view_btnDownload.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.btnDownloadClick(view);
            }

        }
        );
        View view_btnNew = findViewById(R.id.btnNew);
        view_btnNew.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.btnNewClick(view);
            }

        }
        );
        View view_imgReadAll = findViewById(R.id.imgReadAll);
        view_imgReadAll.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.readAll();
            }

        }
        );
        View view_btnSettings = findViewById(R.id.btnSettings);
        view_btnSettings.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.btnSettings(view);
            }

        }
        );
        View view_btnPopular = findViewById(R.id.btnPopular);
        view_btnPopular.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.btnPopularClick(view);
            }

        }
        );
        View view_btnLoved = findViewById(R.id.btnLoved);
        view_btnLoved.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.btnLovedClick(view);
            }

        }
        );
        View view_imgScreenshot4 = findViewById(R.id.imgScreenshot4);
        view_imgScreenshot4.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.imgScreenshot4(view);
            }

        }
        );
        View view_btnDownloadSend = findViewById(R.id.btnDownloadSend);
        view_btnDownloadSend.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.btnDownloadSend(view);
            }

        }
        );
        View view_layoutScreenshot = findViewById(R.id.layoutScreenshot);
        view_layoutScreenshot.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.layoutScreenshotClicked();
            }

        }
        );
        View view_btnFavorite = findViewById(R.id.btnFavorite);
        view_btnFavorite.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.btnFavorite(view);
            }

        }
        );
        View view_btnCategory = findViewById(R.id.btnCategory);
        view_btnCategory.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.btnCategory(view);
            }

        }
        );
        View view_txtGalPlatformsLeft = findViewById(R.id.txtGalPlatformsLeft);
        view_txtGalPlatformsLeft.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.txtGalPlatformsLeftClick(view);
            }

        }
        );
        View view_imgScreenshot3 = findViewById(R.id.imgScreenshot3);
        view_imgScreenshot3.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.imgScreenshot3(view);
            }

        }
        );
        View view_imgScreenshot1 = findViewById(R.id.imgScreenshot1);
        view_imgScreenshot1.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.imgScreenshot1(view);
            }

        }
        );
        View view_imgScreenshot2 = findViewById(R.id.imgScreenshot2);
        view_imgScreenshot2.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View view) {
                Main_.this.imgScreenshot2(view);
            }

        }
        );
        // Called last, after every view field and listener is in place, so Main's initViews can
        // use all of them.
        initViews();
    }

    /**
     * On platforms older than Eclair the system does not route the back key to onBackPressed, so
     * the first key-down of a back press (repeat count 0) calls it here. Held-key repeats are
     * ignored, and every key event still reaches super.onKeyDown.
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
     * This can be called from any thread. Main's implementation is posted to the UI thread, or run
     * at once if the caller is already on it, so from a background thread this returns before the
     * error is shown.
     */
    @Override
    public void showError(final Exception e) {
        runOnUiThread(new Runnable() {


            @Override
            public void run() {
                try {
                    // Main_.super targets Main's showError; calling showError here would re-enter
                    // this override and post the work again without end.
                    Main_.super.showError(e);
                } catch (final RuntimeException e1) {
                    // A RuntimeException thrown while showing the error is only logged, so it does
                    // not crash the UI thread and the caller is not told.
                    Log.e("Main_", "A runtime exception was thrown while executing code in the ui thread", e1);
                }
            }

        }
        );
    }

    /**
     * Returns immediately while Main's body runs on a BackgroundExecutor thread with the same app
     * reference; view updates made from that body need the UI thread, which showError above
     * already switches to.
     */
    @Override
    public void callViewAppWS(final Application app) {
        // The final parameters let the anonymous Runnable capture app for use on the executor
        // thread.
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                try {
                    Main_.super.callViewAppWS(app);
                } catch (final RuntimeException e) {
                    // Runtime failures of the base call are logged here and not rethrown; the
                    // caller has already returned and sees nothing.
                    Log.e("Main_", "A runtime exception was thrown while executing code in a background thread", e);
                }
            }

        }
        );
    }

    /**
     * Same pattern as callViewAppWS: the request is handed to Main.postRequest on a background
     * thread and this method returns at once; a RuntimeException there is only logged.
     */
    @Override
    public void postRequest(final AndroidRequest request) {
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                try {
                    Main_.super.postRequest(request);
                } catch (final RuntimeException e) {
                    Log.e("Main_", "A runtime exception was thrown while executing code in a background thread", e);
                }
            }

        }
        );
    }

    /**
     * Runs Main.setAppFavoriteState on a background thread. app is captured by reference, not
     * copied, so changes a caller makes to that object after this returns can be seen by the
     * background code.
     */
    @Override
    public void setAppFavoriteState(final Application app, final boolean favorite) {
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                try {
                    Main_.super.setAppFavoriteState(app, favorite);
                } catch (final RuntimeException e) {
                    Log.e("Main_", "A runtime exception was thrown while executing code in a background thread", e);
                }
            }

        }
        );
    }

    /**
     * Unchecked generic cast used for the extras. Through type erasure it checks nothing itself,
     * and T is inferred from the field being assigned, so the real type check and any
     * ClassCastException happen at that assignment in beforeCreate_.
     */
    @SuppressWarnings("unchecked")
    private static<T >T cast_(Object object) {
        return (T)(object);
    }

}
