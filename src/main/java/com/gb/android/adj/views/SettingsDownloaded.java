/*
 * Shows one list of applications (favourites, downloaded free, discount or paid apps, or the apps
 * of a category) in a sliding drawer, next to a detail panel for the selected app. init pulls the
 * shared ADJData from the application context, and initViews then builds the list, title, platform
 * pager and drawer, loads the first app into the detail panel and registers the social login
 * listener. Because initViews reads adjData and typeOfApps, both must be set before it runs.
 * loadApp fills the detail views and starts one background thread per image; each thread posts its
 * bitmap back to the UI thread. In category mode, a swipe of the platform pager reaches
 * PlatformChanged, which either opens the category screen directly or first downloads JSON and
 * continues in downloadFinished.
 */
package com.gb.android.adj.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.android.twitter.TwitterButton;
import com.gb.android.adj.R;
import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.ADJData.SectionType;
import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.Platform;
import com.gb.android.adj.models.TypeOfAppsToShow;
import com.gb.android.adj.tasks.DownloadJSONTask;
import com.gb.android.adj.tasks.DownloadJSONTaskParameter;
import com.gb.android.adj.utils.DrawableUtils;
import com.gb.android.adj.views.listeners.PlatformsPageChangeListerner;
import com.gb.android.adj.views.listeners.ScreenshotPageChangeListerner;
import com.gb.android.adj.views.lists.ApplicationDownloadedListAdapter;
import com.gb.android.adj.views.lists.ApplicationListAdapter;
import com.gb.android.adj.views.lists.PlatformsPageAdapter;
import com.gb.android.adj.views.lists.ScreenshotsPageAdapter;
import com.gb.android.adj.views.utils.PlatformMenuUtils;
import com.renvibex.utils.AndroidDialog;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidToast;
import com.renvibex.utils.AndroidViewClickable;
import com.renvibex.utils.request.AndroidRequest;
import com.renvibex.utils.views.pager.MDBViewPager;
import com.jalreza.socialtoolbox.common.manager.SessionEventManager;
import com.jalreza.socialtoolbox.facebook.FacebookInteraction;
import com.jalreza.socialtoolbox.facebook.FacebookLoginButton;
import com.jalreza.socialtoolbox.service.SocialInteractionInterface;
import com.jalreza.socialtoolbox.service.SocialService;
import com.jalreza.socialtoolbox.twitter.TwitterInteraction;

import java.net.MalformedURLException;
import java.util.List;

/**
 * Acts as its own listener for two things: the platform pager reports page changes through
 * PlatformChanged, and DownloadJSONTask reports its result through downloadFinished.
 */
public class SettingsDownloaded extends Activity implements
        PlatformsPageChangeListerner.PlatformChangedListener, DownloadJSONTask.DownloadFinishedListener {
    /* *** Global Variables *** */
    private enum DownloadType {
        DOWNLOAD, SHARE
    }

    protected ViewGroup layoutGlobal;
    protected View layToScroll;
    protected MDBViewPager galPlatforms;
    protected TextView txtGalPlatformLeft;
    protected TextView txtGalPlatformsLeft;
    protected TextView txtGalPlatformsArrowLeft;
    protected TextView txtGalPlatformsArrowRight;
    protected TextView txtGalPlatformsRight;
    protected TextView txtGalPlatformRightTitle;
    protected ImageButton btnNew;
    protected ImageButton btnLoved;
    protected ImageButton btnPopular;
    protected ImageButton btnCategory;
    protected ImageButton btnFavorite;
    protected ImageButton btnSettings;
    protected TwitterButton btnTwitter;
    protected View layoutPleaseWait;
    protected ProgressBar pgbDownload;
    protected SlidingDrawer sldAppList;
    protected Button sldAppListHandler;
    protected ListView lstApplications;
    /**
     * Stays null until the first initApplications, which inflates the footer and attaches it once,
     * so repeated calls do not stack footers.
     */
    protected View lstApplicationsFooter = null;
    protected ImageView imgIcon;
    protected TextView txtTitle;
    protected ImageView imgPriceArrow;
    protected TextView txtOldPrice;
    protected TextView txtNewPrice;
    protected TextView txtGuarantee;
    protected ViewGroup layDescriptionWebview;
    protected ViewGroup layDescriptionEditorWebview;
    protected TextView txtEditor;
    protected View tbrShare;
    protected View layoutDownload;
    protected TextView txtCategory;
    protected View tbrScreenshots;
    protected ImageView imgReadAll;
    protected ImageView imgShareThisApp;
    protected EditText inpDownloadEmail;
    protected ImageButton btnDownloadSend;
    protected ImageView imgScreenshotCounter;
    protected View layoutScreenshot;
    protected MDBViewPager vpgScreenshots;
    protected ImageView imgScreenshot1;
    protected ImageView imgScreenshot2;
    protected ImageView imgScreenshot3;
    protected ImageView imgScreenshot4;
    protected ProgressBar pgbScreenshotsWaiter;
    protected ImageButton btnEmail;
    /**
     * Set to this in onCreate and used for intents, dialogs, toasts and runOnUiThread posts from
     * the image threads.
     */
    private Activity context = null;
    private Platform currentPlatform = null;
    /**
     * Holds the platform shown before the last swipe, so downloadFinished can go back to it when
     * the JSON download returns no data.
     */
    private Platform oldPlatform = null;
    /**
     * Row positions in lstApplications index straight into this list, so the click handler and
     * loadApp rely on the adapter using the same list in the same order.
     */
    private List<Application> applicationsToShow;
    /**
     * The app shown in the detail panel; button handlers (download, favourite, share, screenshots)
     * all act on it.
     */
    private Application currentApp = null;
    /**
     * Stays null until btnDownload or btnEmail runs; while null, btnDownloadSend builds no request
     * and postRequest sends nothing.
     */
    private DownloadType downloadType = null;
    protected ADJData adjData;
    protected WindowManager windowManager;
    protected int extraPlatformId;
    protected int extraCategoryId;
    /**
     * Selects the mode: CATEGORY turns on the platform pager and the category list adapter, and
     * every other value gives the settings-style title and the downloaded-app adapter.
     */
    protected TypeOfAppsToShow typeOfApps;

    private FacebookLoginButton btnFacebook;
    private TwitterInteraction twitterInteractor;
    private FacebookInteraction facebookInteractor;
    private SessionListener mSessionListener;
    private SocialService mSocialService;
    /**
     * Picture bytes attached to Facebook posts: the bundled icon from init until a downloaded icon
     * replaces it in loadImageFromUrl.
     */
    private byte[] facebookPicture;

    /**
     * The cast requires the application object to be a GlobalADJData, or a ClassCastException is
     * thrown. The icon is converted to bytes here so a Facebook post made before any download
     * still carries a picture.
     */
    void init() {
        GlobalADJData globalAdjData = (GlobalADJData) getApplicationContext();
        adjData = globalAdjData.getAdjData();
        facebookPicture = DrawableUtils
                .drawableToByteArry(getResources().getDrawable(R.drawable.icon_adj));
    }

    /**
     * Any Exception or Error thrown during setup is handled the same way: a toast is shown, the
     * category screen is started with a fade transition, and this activity finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            windowManager.getDefaultDisplay();
            context = this;
            // Android accepts window features only before content is set, so this call has to stay
            // above setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);    // Remove title bar
            setContentView(R.layout.settings_downloaded);
        } catch (Exception e) {
            // On failure the category screen replaces this one instead of leaving a half-built
            // layout on screen.
            AndroidToast.toast(context,
                    "Aucune application n'est rattach\u00e9e \u00e0 cette cat\u00e9gorie");
            Intent mainActivity = new Intent(context,
                    CategoryMain_.class);
            startActivity(mainActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } catch (Error e) {
            AndroidToast.toast(context,
                    "Aucune application n'est rattach\u00e9e \u00e0 cette cat\u00e9gorie");
            Intent mainActivity = new Intent(context,
                    CategoryMain_.class);
            startActivity(mainActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        }
    }

    /**
     * Sets the window surface to 8 bits per colour channel plus alpha, so gradients and
     * translucent drawables are not drawn at a lower colour depth.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * The order of steps matters. currentPlatform must be set before initPlatforms reads its name,
     * and applicationsToShow before the list and loadApp use it. An empty list makes get(0) throw
     * IndexOutOfBoundsException, and a null list from getAppsToShow throws NullPointerException.
     * Both are caught below, like an OutOfMemoryError, and send the user to the category screen
     * with a toast.
     */
    public void initViews() {
        try {
            if (typeOfApps == TypeOfAppsToShow.CATEGORY) {
                currentPlatform = adjData.getPlatform(extraPlatformId);
            }
            applicationsToShow = getAppsToShow();
            currentApp = applicationsToShow.get(0);

            initTitle();
            initPlatforms();
            initApplications();
            initSlidingDrawer();
            loadApp(currentApp);
            initSocialServices();
            // Marks the menu button matching the mode: the category button for CATEGORY, the
            // settings button for every other mode.
            if (typeOfApps == TypeOfAppsToShow.CATEGORY) {
                btnCategory.setBackgroundResource(R.drawable.btn_category_selected);
            } else {
                btnSettings.setBackgroundResource(R.drawable.btn_settings_selected);
            }
        } catch (Exception e) {
            AndroidToast.toast(context,
                    "Aucune application n'est rattach\u00e9e \u00e0 cette cat\u00e9gorie");
            Intent mainActivity = new Intent(context,
                    CategoryMain_.class);
            startActivity(mainActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } catch (OutOfMemoryError e) {
            AndroidToast.toast(context,
                    "Aucune application n'est rattach\u00e9e \u00e0 cette cat\u00e9gorie");
            Intent mainActivity = new Intent(context,
                    CategoryMain_.class);
            startActivity(mainActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        }
    }

    /* Menu functions */
    void btnNew(View button) {
        try {
            Intent mainActivity = new Intent(context, Main_.class);
            mainActivity.putExtra("section_type", SectionType.NEWS);
            startActivity(mainActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Same as btnNew, with the LOVED section.
     */
    void btnLoved(View button) {
        try {
            Intent mainActivity = new Intent(context, Main_.class);
            mainActivity.putExtra("section_type", SectionType.LOVED);
            startActivity(mainActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Same as btnNew, with the POPULAR section.
     */
    void btnPopular(View button) {
        try {
            Intent mainActivity = new Intent(context, Main_.class);
            mainActivity.putExtra("section_type", SectionType.POPULAR);
            startActivity(mainActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Opens the category screen and closes this one with a fade transition.
     */
    void btnCategory(View button) {
        try {
            Intent categoryActivity = new Intent(context,
                    CategoryMain_.class);
            startActivity(categoryActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Opens the settings screen and closes this one with a fade transition.
     */
    void btnSettings(View button) {
        try {
            Intent settingsActivity = new Intent(context,
                    SettingsMain_.class);
            startActivity(settingsActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Runs only outside CATEGORY mode. It hides the right arrow and neighbour name, shows a fixed
     * title for the list type and sets the left label. If typeOfApps matches none of the four list
     * types, the title view keeps its layout text. In CATEGORY mode this method changes nothing.
     */
    public void initTitle() {
        if (typeOfApps != TypeOfAppsToShow.CATEGORY) {
            txtGalPlatformsArrowRight.setVisibility(View.GONE);
            txtGalPlatformsRight.setVisibility(View.GONE);
            txtGalPlatformRightTitle.setVisibility(View.VISIBLE);
            if (typeOfApps == TypeOfAppsToShow.FAVORITE) {
                txtGalPlatformRightTitle.setText("Vos Apps Favorites");
            } else if (typeOfApps == TypeOfAppsToShow.DOWNLOADED_FREE) {
                txtGalPlatformRightTitle.setText("Vos Apps Gratuites");
            } else if (typeOfApps == TypeOfAppsToShow.DOWNLOADED_DISCOUNT) {
                txtGalPlatformRightTitle.setText("Vos Apps R\u00e9duites");
            } else if (typeOfApps == TypeOfAppsToShow.DOWNLOADED_NORMAL) {
                txtGalPlatformRightTitle.setText("Vos Apps Payantes");
            }
            txtGalPlatformLeft.setText("Mes r\u00e9glages");
        }
    }

    /**
     * Runs only in CATEGORY mode. Two separate view arrays are built because an Android view can
     * have only one parent, and each pager adapter needs its own views. The start position comes
     * from looking up currentPlatform by name in the platform list.
     */
    private void initPlatforms() {
        if (typeOfApps == TypeOfAppsToShow.CATEGORY) {
            View[] platforms = PlatformMenuUtils.getPlatformsViews(context, adjData);
            View[] screenshotPagerPlatforms = PlatformMenuUtils.getPlatformsViews(context, adjData);
            int platformPosition =
                    PlatformMenuUtils.getPositionFromName(adjData.getPlatforms(),
                            currentPlatform.getName());
            // updatePlatformList also sets the pager position, but no adapter is attached yet, so
            // setCurrentItem is repeated below once galPlatforms has its adapter.
            updatePlatformList(platformPosition);
            // The screenshot pager gets a platform adapter here; showScreenshot replaces it with a
            // screenshot adapter when the overlay opens.
            vpgScreenshots.setAdapter(new PlatformsPageAdapter(context, screenshotPagerPlatforms));
            galPlatforms.setAdapter(new PlatformsPageAdapter(context, platforms));
            galPlatforms.setCurrentItem(platformPosition);
            // Passing this as the PlatformChangedListener routes every page change to
            // PlatformChanged.
            galPlatforms.setOnPageChangeListener(new PlatformsPageChangeListerner(this));
        }
    }

    /**
     * Fills the side labels with the names of the neighbouring platforms and moves the pager to
     * position. For example, with three platforms, position 0 shows no left name and the platform
     * at index 1 on the right; position 2 shows index 1 on the left and nothing on the right.
     * INVISIBLE keeps the arrow's space, so the labels do not shift.
     */
    public void updatePlatformList(int position) {
        Platform platformBefore = null;
        Platform platformAfter = null;
        // Set before and after platform
        for (int numPlatform = 0; numPlatform < adjData.getPlatforms().size(); numPlatform++) {
            if (numPlatform == position - 1) {
                platformBefore = adjData.getPlatforms().get(position - 1);
            }
            if (numPlatform == position + 1) {
                platformAfter = adjData.getPlatforms().get(position + 1);
            }
        }
        // Show title for platformBefore
        if (platformBefore != null) {
            txtGalPlatformsLeft.setText(platformBefore.getName());
            txtGalPlatformsArrowLeft.setVisibility(View.VISIBLE);
        } else {
            txtGalPlatformsLeft.setText("");
            txtGalPlatformsArrowLeft.setVisibility(View.INVISIBLE);
        }
        // Show title for platformAfter
        if (platformAfter != null) {
            txtGalPlatformsRight.setText(platformAfter.getName());
            txtGalPlatformsArrowRight.setVisibility(View.VISIBLE);
        } else {
            txtGalPlatformsRight.setText("");
            txtGalPlatformsArrowRight.setVisibility(View.INVISIBLE);
        }
        galPlatforms.setCurrentItem(position);
    }

    /**
     * Rebuilds the list for the current applicationsToShow. The adapter depends on the mode, a row
     * tap loads that app and closes the drawer, and the loading footer shows only when there are
     * more than five apps. For example, six apps show it and five hide it.
     */
    public void initApplications() {
        // Drops the row views of a previous adapter before the new adapter is set.
        lstApplications.removeAllViewsInLayout();
        if (typeOfApps != TypeOfAppsToShow.CATEGORY) {
            lstApplications.setAdapter(new ApplicationDownloadedListAdapter(this, applicationsToShow));
        } else {
            lstApplications.setAdapter(new ApplicationListAdapter(this, applicationsToShow));
        }
        lstApplications.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The footer sits after the last app row and is not selectable, so a tapped row
                // position is always a valid index into applicationsToShow.
                loadApp(applicationsToShow.get(arg2));
                sldAppList.animateClose();
            }
        });
        if (lstApplicationsFooter == null) {
            lstApplicationsFooter = getLayoutInflater().inflate(
                    R.layout.list_applications_loading, lstApplications, false);
            // Not selectable: the footer is no app, so a tap on it is no item click.
            lstApplications.addFooterView(lstApplicationsFooter, null, false);
        }
        if (applicationsToShow.size() > 5) {
            lstApplicationsFooter.setVisibility(View.VISIBLE);
        } else {
            lstApplicationsFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each TypeOfAppsToShow value to the matching ADJData list; downloaded types take the
     * free, discount or normal sublist of getDownloadedApps. Any other value, including null,
     * returns null.
     */
    private List<Application> getAppsToShow() {
        return (typeOfApps == TypeOfAppsToShow.FAVORITE) ? adjData
                .getFavoriteApps() : (typeOfApps == TypeOfAppsToShow.DOWNLOADED_FREE) ? adjData
                .getDownloadedApps().getFreeApps() : (typeOfApps == TypeOfAppsToShow.DOWNLOADED_DISCOUNT) ? adjData
                .getDownloadedApps().getDiscountApps() : (typeOfApps == TypeOfAppsToShow.DOWNLOADED_NORMAL) ? adjData
                .getDownloadedApps().getNormalApps() : (typeOfApps == TypeOfAppsToShow.CATEGORY) ? adjData
                .getAppsOfACategory() : null;
    }

    // ********************************************************************************************
    // Social Network Functions
    // ********************************************************************************************
    public void initSocialServices() {
        // Each social button is initialised with the auth object of a new interaction helper.
        // These same helpers are handed to switchService when a login or post begins.
        btnTwitter = (TwitterButton) findViewById(R.id.btnTwitter);
        twitterInteractor = new TwitterInteraction(this);
        btnTwitter.init(this, twitterInteractor.getTwitterAuth());

        btnFacebook = (FacebookLoginButton) findViewById(R.id.btnFacebook);
        facebookInteractor = new FacebookInteraction(this);
        btnFacebook.init(this, facebookInteractor.getFacebook());

        // One listener receives both auth and post events. It is registered with a process-wide
        // manager and has to be removed in onDestroy.
        mSessionListener = new SessionListener();
        SessionEventManager.addAuthListener(mSessionListener);
        SessionEventManager.addPostMessageListener(mSessionListener);
    }

    /**
     * Swaps the drawer handle background between its open and closed images as the drawer changes
     * state.
     */
    public void initSlidingDrawer() {
        sldAppList.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

            @Override
            public void onDrawerClosed() {
                sldAppListHandler.setBackgroundResource(R.drawable.sliding_drawer_closed);
            }
        });
        sldAppList.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

            @Override
            public void onDrawerOpened() {
                sldAppListHandler.setBackgroundResource(R.drawable.sliding_drawer_opened);
            }
        });
    }

    /**
     * Apps whose platform name equals android, ignoring case, get a confirmation dialog with
     * [appName] replaced by the app title. Its listener opens the app's download link through an
     * ACTION_VIEW intent. Every other platform opens the email panel in DOWNLOAD mode, with the
     * download image shown.
     */
    void btnDownload(View button) {
        try {
            Platform appPlatform = adjData.getPlatform(currentApp.getPlatformId());
            if (appPlatform.getName().compareToIgnoreCase("android") == 0) {
                AndroidDialog.create(context,
                        getString(R.string.application_download_title),
                        getString(R.string.application_download_message)
                                .replace("[appName]", currentApp.getTitle()),
                        getString(R.string.application_download_ok_message),
                        getString(R.string.application_download_cancel_message),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                Intent marketBrowser = new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(currentApp.getDownload()));
                                startActivity(marketBrowser);
                                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                            }
                        });
            } else {
                imgShareThisApp.setImageResource(R.drawable.download);
                downloadType = DownloadType.DOWNLOAD;
                layoutDownload.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Builds the request for the mode set by btnDownload or btnEmail. The URI is uri_host plus a
     * template whose placeholders are replaced: {platformName} with the platform name and
     * {applicationId} with the id, so an id of 42 becomes 42. DOWNLOAD mode also fills {tokenId}
     * with the stored device_id. SHARE mode adds the typed address as the email parameter.
     */
    void btnDownloadSend(View button) {
        try {
            String email = inpDownloadEmail.getText().toString();
            AndroidRequest request = null;
            Platform appPlatform = adjData.getPlatform(currentApp.getPlatformId());

            if (downloadType == DownloadType.DOWNLOAD) {
                String requestUri = getResources().getString(R.string.uri_host)
                        + getResources().getString(R.string.uri_download_app);
                requestUri = requestUri.replace("{platformName}", appPlatform.getName());
                // Appending an empty string turns the numeric id into text for replace.
                requestUri = requestUri.replace("{applicationId}", currentApp.getId() + "");
                requestUri = requestUri.replace("{tokenId}",
                        AndroidPreferences.getString(context, "device_id"));
                request = new AndroidRequest(requestUri);
            } else if (downloadType == DownloadType.SHARE) {
                String requestUri = getResources().getString(R.string.uri_host)
                        + getResources().getString(R.string.uri_share_app);
                requestUri = requestUri.replace("{platformName}", appPlatform.getName());
                requestUri = requestUri.replace("{applicationId}", currentApp.getId() + "");
                request = new AndroidRequest(requestUri);
                request.addParameter("email", email);
            }
            // A null request, left when downloadType matches neither branch, is skipped by
            // postRequest.
            postRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the email panel closes whether or not building or sending the
        // request threw.
        layoutDownload.setVisibility(View.GONE);
    }

    /**
     * Posts the request only when one was built; a null request is ignored.
     */
    public void postRequest(AndroidRequest request) {
        if (request != null) {
            request.post();
        }
    }

    /**
     * Flips the flag on the app object first, then sends the new state to the server and updates
     * the star icon. The server call does not report back here, so the local flag and icon change
     * even if the request fails.
     */
    void btnFavorite(View button) {
        currentApp.setFavorite(!currentApp.isFavorite());
        setAppFavoriteState(currentApp, currentApp.isFavorite());
        if (currentApp.isFavorite()) {
            btnFavorite.setImageResource(R.drawable.btn_favorite_active);
        } else {
            btnFavorite.setImageResource(R.drawable.btn_favorite);
        }
    }

    /**
     * Fills the favourite URI template: {token} gets the stored device_id, {action} becomes set or
     * unset, and {applicationId} gets the app id. For example, un-favouriting app 7 yields unset
     * and 7 in the URI. A MalformedURLException is printed and the request is dropped.
     */
    void setAppFavoriteState(Application app, boolean favorite) {
        try {
            String uri = getResources().getString(R.string.uri_host)
                    + getResources().getString(R.string.uri_favorite_apps_set_or_unset);
            uri = uri.replace("{token}",
                    AndroidPreferences.getString(context, "device_id"));
            uri = uri.replace("{action}", (favorite) ? "set" : "unset");
            uri = uri.replace("{applicationId}", app.getId() + "");
            AndroidRequest request = new AndroidRequest(uri);
            request.get();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the email panel in SHARE mode, so the next send shares the current app with the typed
     * address.
     */
    void btnEmail(View button) {
        downloadType = DownloadType.SHARE;
        imgShareThisApp.setImageResource(R.drawable.share_this_app_with);
        layoutDownload.setVisibility(View.VISIBLE);
    }

    /**
     * The four thumbnail handlers map to zero-based overlay pages 0 to 3.
     */
    void imgScreenshot1(View button) {
        showScreenshot(0);
    }

    void imgScreenshot2(View button) {
        showScreenshot(1);
    }

    void imgScreenshot3(View button) {
        showScreenshot(2);
    }

    void imgScreenshot4(View button) {
        showScreenshot(3);
    }

    /**
     * currentApp is set first, because the button handlers and the Facebook picture logic read it.
     * An empty original price hides the old price and its arrow and centres the new price;
     * otherwise the old price is struck through and the new one is left-aligned. The panel is
     * reset to its short form, with the share bar hidden, Read all shown and the editor text
     * hidden.
     */
    private void loadApp(Application app) {
        currentApp = app;
        adjData.getPlatform(app.getPlatformId());
        // Set general views
        txtTitle.setText(Html.fromHtml(app.getTitleWrapped(14)));
        txtGuarantee.setText(Html.fromHtml(app.getGuaranteeString()));
        txtEditor.setText(Html.fromHtml(app.getEditor()));
        txtOldPrice.setText(Html.fromHtml(app.getOriginalPriceText()));
        txtOldPrice
                .setVisibility((app.getOriginalPriceText().compareToIgnoreCase("") == 0) ? View.GONE
                        : View.VISIBLE);
        // ORing the strike-through flag keeps the other paint flags, and repeating it on each load
        // changes nothing once it is set.
        txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        imgPriceArrow
                .setVisibility((app.getOriginalPriceText().compareToIgnoreCase("") == 0) ? View.GONE
                        : View.VISIBLE);
        txtNewPrice.setText(Html.fromHtml(app.getCurrentPriceText()));
        txtNewPrice.setGravity((app.getOriginalPriceText().compareToIgnoreCase("") == 0) ? Gravity.CENTER
                : Gravity.LEFT);
        imgIcon.setBackgroundColor(Color.TRANSPARENT);
        tbrShare.setVisibility(View.GONE);
        imgReadAll.setVisibility(View.VISIBLE);
        // Init description webview
        layDescriptionEditorWebview.setVisibility(View.GONE);

        // A new WebView is built for each app. Line breaks written as CRLF become br tags so they
        // survive HTML rendering, and a null base URL means no page address is used for the
        // content.
        WebView descriptionWebView = new WebView(context);
        descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
        descriptionWebView.loadDataWithBaseURL(null, app.getDescription()
                        .replace("\r\n", "<br />"), "text/html", "UTF-8",
                null);
        // Removes the previous app's scroll view so only one description is attached.
        layDescriptionWebview.removeAllViews();
        ScrollView decriptionScrollView = new ScrollView(context);
        decriptionScrollView.addView(descriptionWebView);
        // Convert 140dp to pixels
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, this.getResources()
                .getDisplayMetrics());
        decriptionScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        layDescriptionWebview.addView(decriptionScrollView);
        // Init editors description
        WebView descriptionEditorWebView = new WebView(context);
        descriptionEditorWebView.setBackgroundColor(Color.TRANSPARENT);
        descriptionEditorWebView.loadDataWithBaseURL(null,
                currentApp.getDescriptionFromEditor().replace("\r\n", "<br />"), "text/html",
                "UTF-8", null);
        layDescriptionEditorWebview.removeAllViews();
        layDescriptionEditorWebview.addView(descriptionEditorWebView);
        // Reset application images
        imgIcon.setImageResource(R.color.transparent);
        imgScreenshot1.setImageResource(R.color.transparent);
        imgScreenshot2.setImageResource(R.color.transparent);
        imgScreenshot3.setImageResource(R.color.transparent);
        imgScreenshot4.setImageResource(R.color.transparent);
        if (app.isFavorite()) {
            btnFavorite.setImageResource(R.drawable.btn_favorite_active);
        } else {
            btnFavorite.setImageResource(R.drawable.btn_favorite);
        }
        // Both icon downloads target imgIcon, so the bitmap that arrives last is what stays shown,
        // and it also becomes facebookPicture.
        loadImageFromUrl(app.getIconLink(), imgIcon, false);
        loadImageFromUrl(app.getIconSmallLink(), imgIcon, false);
        // Thumbnails fade in as each download finishes; a failed download leaves the transparent
        // placeholder.
        loadScreenshotFromUrl(app.getScreenshot1Link(), imgScreenshot1, false);
        loadScreenshotFromUrl(app.getScreenshot2Link(), imgScreenshot2, false);
        loadScreenshotFromUrl(app.getScreenshot3Link(), imgScreenshot3, false);
        loadScreenshotFromUrl(app.getScreenshot4Link(), imgScreenshot4, false);
    }

    /**
     * Swaps the height-limited description for an unlimited WebView of the full text, shows the
     * share bar and the editor description, and hides Read all. The next loadApp puts the panel
     * back in its short form.
     */
    public void readAll() {
        WebView fullDescriptionWebView = new WebView(context);
        fullDescriptionWebView.setBackgroundColor(Color.TRANSPARENT);
        fullDescriptionWebView.loadDataWithBaseURL(null, currentApp.getDescription()
                        .replace("\r\n", "<br />"), "text/html", "UTF-8",
                null);
        layDescriptionWebview.removeAllViews();
        layDescriptionWebview.addView(fullDescriptionWebView);
        tbrShare.setVisibility(View.VISIBLE);
        imgReadAll.setVisibility(View.GONE);
        layDescriptionEditorWebview.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the full-screen overlay on page numScreenshot, 0 to 3. Each call builds four new image
     * views, invisible until their bitmap is drawn, so the thumbnails stay in their own layout.
     * The counter image matches the page. An index outside 0 to 3 leaves the counter image
     * unchanged.
     */
    public void showScreenshot(int numScreenshot) {
        vpgScreenshots.removeAllViews();
        pgbScreenshotsWaiter.setVisibility(View.VISIBLE);
        layoutScreenshot.setVisibility(View.VISIBLE);

        // Fresh views are needed because the thumbnail ImageViews already have a parent and an
        // Android view cannot be added to a second one.
        View[] screenshots = new View[4];
        ImageView img1 = new ImageView(context);
        ImageView img2 = new ImageView(context);
        ImageView img3 = new ImageView(context);
        ImageView img4 = new ImageView(context);
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        img4.setVisibility(View.INVISIBLE);
        img1.setOnClickListener(screenshotClick);
        img2.setOnClickListener(screenshotClick);
        img3.setOnClickListener(screenshotClick);
        img4.setOnClickListener(screenshotClick);

        if (numScreenshot == 0) {
            imgScreenshotCounter.setImageResource(R.drawable.screenshot1);
        } else if (numScreenshot == 1) {
            imgScreenshotCounter.setImageResource(R.drawable.screenshot2);
        } else if (numScreenshot == 2) {
            imgScreenshotCounter.setImageResource(R.drawable.screenshot3);
        } else if (numScreenshot == 3) {
            imgScreenshotCounter.setImageResource(R.drawable.screenshot4);
        }

        // A bitmap already held by the app is drawn and faded in directly; otherwise the
        // screenshot is downloaded.
        if (currentApp.getScreenshot1Bitmap() == null) {
            loadScreenshotFromUrl(currentApp.getScreenshot1Link(), img1, false);
        } else {
            DrawableUtils.rotateAndScale(context, img1, currentApp.getScreenshot1Bitmap(), false);
            DrawableUtils.makeItAppearSmoothly(context, img1);
        }
        if (currentApp.getScreenshot2Bitmap() == null) {
            loadScreenshotFromUrl(currentApp.getScreenshot2Link(), img2, false);
        } else {
            DrawableUtils.rotateAndScale(context, img2, currentApp.getScreenshot2Bitmap(), false);
            DrawableUtils.makeItAppearSmoothly(context, img2);
        }
        if (currentApp.getScreenshot3Bitmap() == null) {
            loadScreenshotFromUrl(currentApp.getScreenshot3Link(), img3, false);
        } else {
            DrawableUtils.rotateAndScale(context, img3, currentApp.getScreenshot3Bitmap(), false);
            DrawableUtils.makeItAppearSmoothly(context, img3);
        }
        if (currentApp.getScreenshot4Bitmap() == null) {
            loadScreenshotFromUrl(currentApp.getScreenshot4Link(), img4, false);
        } else {
            DrawableUtils.rotateAndScale(context, img4, currentApp.getScreenshot4Bitmap(), false);
            DrawableUtils.makeItAppearSmoothly(context, img4);
        }

        screenshots[0] = img1;
        screenshots[1] = img2;
        screenshots[2] = img3;
        screenshots[3] = img4;

        ScreenshotsPageAdapter adapter = new ScreenshotsPageAdapter(context, screenshots);
        vpgScreenshots.setAdapter(adapter);
        vpgScreenshots.setCurrentItem(numScreenshot);
        // Hides the progress bar while a finger is down and shows it again on release. Returning
        // false lets the pager still handle the swipe and click.
        vpgScreenshots.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    pgbScreenshotsWaiter.setVisibility(View.INVISIBLE);
                } else if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    pgbScreenshotsWaiter.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // When you touch the screenshots, the screenhots will hide
        vpgScreenshots.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideScreenshot();
            }
        });
        // Keeps the counter image and progress bar in step with the page the user swipes to.
        vpgScreenshots.setOnPageChangeListener(new ScreenshotPageChangeListerner(
                imgScreenshotCounter, pgbScreenshotsWaiter));

        loadScreenshotFromUrl(currentApp.getScreenshot1Link(), img1, false);
        loadScreenshotFromUrl(currentApp.getScreenshot2Link(), img2, false);
        loadScreenshotFromUrl(currentApp.getScreenshot3Link(), img3, false);
        loadScreenshotFromUrl(currentApp.getScreenshot4Link(), img4, false);
        vpgScreenshots.setCurrentItem(numScreenshot);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fades the overlay out over 1000 ms and sets it GONE only when the fade ends, so it stays
     * VISIBLE during the fade. A Back press in that second therefore calls this method again.
     */
    public void hideScreenshot() {
        Animation animFadeOut = new AlphaAnimation(1, 0);
        animFadeOut.setDuration(1000);
        animFadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutScreenshot.setVisibility(View.GONE);
            }
        });
        layoutScreenshot.startAnimation(animFadeOut);
    }

    /**
     * Puts in a transparent placeholder, then downloads on a new thread and posts the bitmap to
     * the UI thread, because Android views may only be touched there. A null bitmap leaves the
     * placeholder. The try only covers the placeholder and the thread start; exceptions inside the
     * thread are not caught here.
     */
    public void loadImageFromUrl(final String url, final ImageView imageView, final boolean rotate) {
        try {
            imageView.setImageResource(R.drawable.transparent);
            // Download the image in background, then display it on the UI thread
            new Thread(new Runnable() {

                @Override
                public void run() {
                    final Bitmap imageBitmap = DrawableUtils.loadImageFromNetwork(url);
                    if (imageBitmap != null) {
                        context.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                DrawableUtils.rotateAndScale(context, imageView, imageBitmap, rotate);
                                DrawableUtils.makeItAppearSmoothly(context, imageView);
                                // Keep the icon as picture for Facebook posts
                                if (imageView == imgIcon) {
                                    facebookPicture = DrawableUtils.bitmapToByteArry(imageBitmap);
                                }
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like loadImageFromUrl, but fades the result in. The view is made invisible, the scaled
     * bitmap is set, and a 1000 ms alpha animation turns it VISIBLE when it starts. invalidate and
     * forceLayout ask for a redraw and a new layout pass after the bitmap changes.
     */
    public void loadScreenshotFromUrl(final String url, final ImageView imageView, final boolean rotate) {
        try {
            imageView.setImageResource(R.drawable.transparent);
            // Download the screenshot in background, then fade it in on the UI thread
            new Thread(new Runnable() {

                @Override
                public void run() {
                    final Bitmap imageBitmap = DrawableUtils.loadImageFromNetwork(url);
                    if (imageBitmap != null) {
                        if (imageView != imgScreenshot1 && imageView != imgScreenshot2
                                && imageView != imgScreenshot3) {
                        }
                        context.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                imageView.setVisibility(View.INVISIBLE);
                                DrawableUtils.rotateAndScale(context, imageView, imageBitmap, rotate);
                                Animation animFadeIn = new AlphaAnimation(0, 1);
                                animFadeIn.setDuration(1000);
                                animFadeIn.setAnimationListener(new Animation.AnimationListener() {

                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        imageView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                    }
                                });
                                imageView.startAnimation(animFadeIn);
                                imageView.invalidate();
                                imageView.forceLayout();
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the platform pager settles on position. A platform with categories already loaded
     * is selected, and the category screen opens at once. Otherwise the labels update, a wait
     * overlay appears, clicks and paging are disabled, and DownloadJSONTask fetches that
     * platform's data, with progress shown in pgbDownload and the result sent to downloadFinished.
     */
    public void PlatformChanged(int position) {
        // Saved first so downloadFinished can restore it if the download fails.
        oldPlatform = currentPlatform;
        currentPlatform = adjData.getPlatforms().get(position);
        if (currentPlatform.getCategories() == null
                || currentPlatform.getCategories().size() == 0) {
            updatePlatformList(position);
            layoutPleaseWait.setVisibility(View.VISIBLE);
            AndroidViewClickable.setUnclickable(layoutGlobal);
            // Disabling paging stops a second swipe from starting another download before
            // downloadFinished turns paging back on.
            galPlatforms.setPagingEnabled(false);
            pgbDownload.setProgress(0);
            String jsonUri = getResources().getString(R.string.uri_host)
                    + getResources().getString(R.string.uri_json);
            // Fills {deviceId} with the stored device id, {and} with an ampersand and
            // {platformName} with the new platform's name.
            jsonUri = jsonUri.replace("{deviceId}",
                    AndroidPreferences.getString(context, "device_id")).replace("{and}", "&");
            jsonUri = jsonUri.replace("{platformName}", currentPlatform.getName());
            new DownloadJSONTask().execute(new DownloadJSONTaskParameter(this, pgbDownload,
                    jsonUri, this));
        } else {
            adjData.setSelectedPlatformId(currentPlatform.getId());
            Intent categoryActivity = new Intent(context,
                    CategoryMain_.class);
            startActivity(categoryActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        }
    }

    // =====================================================================
    // CALLBACK DOWNLOAD JSON
    // =====================================================================

    @Override
    public void downloadFinished(ADJData data) {
        // The wait overlay, clicks and paging are restored before the result is checked, so both
        // outcomes leave the screen usable.
        layoutPleaseWait.setVisibility(View.GONE);
        AndroidViewClickable.setClickable(layoutGlobal);
        galPlatforms.setPagingEnabled(true);
        // On success the downloaded data is merged, and the platform is looked up again by name,
        // since the merge may change the objects adjData holds. It is then selected, and the
        // category screen opens.
        if (data != null) {
            adjData.update(data);
            currentPlatform = adjData.getPlatform(currentPlatform.getName());
            adjData.setSelectedPlatformId(currentPlatform.getId());
            Intent categoryActivity = new Intent(context,
                    CategoryMain_.class);
            startActivity(categoryActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } else {
            // On failure the previous platform is selected again and the pager and labels move
            // back to its position.
            currentPlatform = oldPlatform;
            adjData.setSelectedPlatformId(currentPlatform.getId());
            updatePlatformList(PlatformMenuUtils.getPositionFromName(adjData.getPlatforms(),
                    currentPlatform.getName()));
        }
    }

    // =====================================================================
    // END CALLBACK DOWNLOAD JSON
    // =====================================================================

    // =====================================================================
    // EVENTS
    // =====================================================================

    public View.OnClickListener screenshotClick = new View.OnClickListener() {

        // Shared by every full-screen screenshot image: a tap on one closes the overlay.
        @Override
        public void onClick(View v) {
            hideScreenshot();
        }
    };

    /**
     * Forwards Facebook or Twitter login results to mSocialService. switchService creates that
     * service when an auth begins or a post starts, so it must have run before a login result
     * arrives.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Setting the responses for login to facebook or twitter.
        mSocialService.login(requestCode, resultCode, data);
    }

    /**
     * Keeps a single SocialService: the first call creates it, and later calls only swap its
     * interaction between Facebook and Twitter.
     */
    public void switchService(SocialInteractionInterface pInterface) {
        if (mSocialService == null) {
            mSocialService = new SocialService(pInterface);
        } else {
            mSocialService.setSocialInteraction(pInterface);
        }
    }

    public void showError(Exception e) {
    }

    /**
     * Android calls this when the user leaves by choice, such as pressing Home, and the activity
     * then finishes instead of staying in the background.
     */
    @Override
    protected void onUserLeaveHint() {
        context.finish();
    }

    /**
     * Back closes the innermost layer first: the screenshot overlay, then the email panel. Only
     * when neither is visible does it open the settings screen and finish.
     */
    @Override
    public void onBackPressed() {
        try {
            if (layoutScreenshot.getVisibility() == View.VISIBLE) {
                hideScreenshot();
            } else if (layoutDownload.getVisibility() == View.VISIBLE) {
                layoutDownload.setVisibility(View.GONE);
            } else {
                Intent settingsActivity = new Intent(context,
                        SettingsMain_.class);
                startActivity(settingsActivity);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                finish();
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Returns to the settings screen for favourites, and to the economy settings screen for every
     * other mode.
     */
    public void getBackToSettings() {
        if (typeOfApps == TypeOfAppsToShow.FAVORITE) {
            Intent settingsActivity = new Intent(context,
                    SettingsMain_.class);
            startActivity(settingsActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } else {
            Intent settingsEconomyActivity = new Intent(context,
                    SettingsEconomy_.class);
            startActivity(settingsEconomyActivity);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        }
    }

    /**
     * Bridges the global session events to this screen. Service codes FB and TW choose Facebook or
     * Twitter, and any other code is ignored.
     */
    private class SessionListener implements SessionEventManager.AuthListener,
            SessionEventManager.PostMessageListener {

        /**
         * Switches the shared SocialService to the matching interaction before login, so the login
         * result in onActivityResult reaches the right network.
         */
        @Override
        public void onAuthBegin(String pService) {
            if (pService.equals("FB")) {
                switchService(facebookInteractor);
                Toast.makeText(getApplicationContext(), "Connecting on Facebook", 500).show();
            } else if (pService.equals("TW")) {
                switchService(twitterInteractor);
                Toast.makeText(getApplicationContext(), "Connecting on Twitter", 500).show();
            }
        }

        /**
         * Posts right after a successful login: Facebook gets facebookPicture, and Twitter gets no
         * image. Appending the current time in milliseconds makes each post's text different.
         */
        @Override
        public void onAuthSucceed(String pService) {
            if (pService.equals("FB")) {
                Toast.makeText(getApplicationContext(), "Connected and Posting on Facebook", 500)
                        .show();
                // Auto post on Facebook
                mSocialService.publishOnWall("SocialToolBox",
                        "Auto post on Facebook " + System.currentTimeMillis(), facebookPicture);
            } else if (pService.equals("TW")) {
                Toast.makeText(getApplicationContext(), "Connected and Posting on Twitter", 500)
                        .show();
                // Auto post on Twitter
                mSocialService.publishOnWall("Application du jour",
                        "Auto post on Twitter " + System.currentTimeMillis(), null);
            }
        }

        /**
         * Failures are only logged; no message is shown to the user.
         */
        @Override
        public void onAuthFail(String pError) {
            Log.e("SOCIALTOOLBOX", pError);
        }

        /**
         * The toasts are posted to the UI thread, so they work whichever thread the manager calls
         * this from.
         */
        @Override
        public void onPostedMessage(String pService) {
            if (pService.equals("FB")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Posted on Facebook", 500).show();
                    }
                });
            } else if (pService.equals("TW")) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Posted on Twitter", 500).show();
                    }
                });
            }
        }

        /**
         * Switches the service to the requested network and publishes at once, attaching the
         * Facebook picture only for FB.
         */
        @Override
        public void onPostingMessage(String pService) {
            if (pService.equals("FB")) {
                switchService(facebookInteractor);
                Toast.makeText(getApplicationContext(), "Posting on Facebook", 500).show();
                mSocialService.publishOnWall("SocialToolBox",
                        "Auto post on Facebook " + System.currentTimeMillis(), facebookPicture);
            } else if (pService.equals("TW")) {
                switchService(twitterInteractor);
                Toast.makeText(getApplicationContext(), "Posting on Twitter", 500).show();
                // Auto post on Twitter
                mSocialService.publishOnWall("SocialToolBox",
                        "Auto post on Twitter " + System.currentTimeMillis(), null);
            }
        }
    }

    // =====================================================================
    // END EVENTS
    // =====================================================================
    
    @Override
    protected void onDestroy()
    {
        // Removing both listeners stops the process-wide manager from holding on to this destroyed
        // activity and calling into it.
        SessionEventManager.removeAuthListener(mSessionListener);
        SessionEventManager.removePostMessageListener(mSessionListener);
        // Unbinds the drawables in the layout tree so their bitmaps can be freed; System.gc below
        // only asks the runtime to collect.
        DrawableUtils.unbindDrawables(this, layoutGlobal);
        System.gc();
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        // Each pause gives the platform pager a fresh set of views and a new adapter built from
        // the current platform list.
        View[] platforms = PlatformMenuUtils.getPlatformsViews(context, adjData);
        galPlatforms.setAdapter(new PlatformsPageAdapter(context, platforms));
        super.onPause();
    }
}
