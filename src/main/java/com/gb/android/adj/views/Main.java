/*
 * Runs the main screen, which shows one application at a time for the chosen platform and section
 * (new, loved or popular), along with a drawer listing the section's apps, a platform pager, a
 * screenshot viewer, description web views and download, share and favorite actions. Once the
 * views are bound, initViews builds the platform pager, fills the list from currentPlatform's
 * section and loads currentApp into the detail views through loadApp. A section change goes
 * through setSection, and a platform change goes through PlatformChanged, which either shows lists
 * the Platform already holds or locks the screen for a JSON fetch that resumes in
 * downloadFinished. Scrolling calls lazyLoad, which fetches one more page in the background, and
 * pageDownloaded merges it, with isLazyLoading allowing only one request at a time. Images are
 * fetched on plain threads and applied on the UI thread, and social login events reach
 * SessionListener, which posts the current app's title.
 */
package com.gb.android.adj.views;

import android.app.Activity;
import android.content.Context;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.gb.android.adj.models.Category;
import com.gb.android.adj.models.Platform;
import com.gb.android.adj.tasks.DownloadJSONTask;
import com.gb.android.adj.tasks.DownloadJSONTask.DownloadFinishedListener;
import com.gb.android.adj.tasks.DownloadJSONTaskParameter;
import com.gb.android.adj.tasks.DownloadPageTask;
import com.gb.android.adj.tasks.DownloadPageTask.PageDownloadedListener;
import com.gb.android.adj.tasks.DownloadPageTaskParameter;
import com.gb.android.adj.utils.DrawableUtils;
import com.gb.android.adj.views.listeners.PlatformsPageChangeListerner;
import com.gb.android.adj.views.listeners.PlatformsPageChangeListerner.PlatformChangedListener;
import com.gb.android.adj.views.listeners.ScreenshotPageChangeListerner;
import com.gb.android.adj.views.lists.ApplicationListAdapter;
import com.gb.android.adj.views.lists.ApplicationListScrollListener;
import com.gb.android.adj.views.lists.ApplicationListScrollListener.LazyLoadListener;
import com.gb.android.adj.views.lists.PlatformsPageAdapter;
import com.gb.android.adj.views.lists.ScreenshotsPageAdapter;
import com.gb.android.adj.views.utils.PlatformMenuUtils;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.ViewById;
import com.renvibex.utils.AndroidDialog;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidToast;
import com.renvibex.utils.AndroidViewClickable;
import com.renvibex.utils.request.AndroidRequest;
import com.renvibex.utils.views.pager.MDBViewPager;
import com.jalreza.socialtoolbox.common.manager.SessionEventManager;
import com.jalreza.socialtoolbox.common.manager.SessionEventManager.AuthListener;
import com.jalreza.socialtoolbox.common.manager.SessionEventManager.PostMessageListener;
import com.jalreza.socialtoolbox.facebook.FacebookInteraction;
import com.jalreza.socialtoolbox.facebook.FacebookLoginButton;
import com.jalreza.socialtoolbox.service.SocialInteractionInterface;
import com.jalreza.socialtoolbox.service.SocialService;
import com.jalreza.socialtoolbox.twitter.TwitterInteraction;

import java.net.MalformedURLException;
import java.util.List;

/**
 * Implements four callbacks that all read and update the shared currentPlatform and currentSection
 * fields: lazyLoad for list scrolling, PlatformChanged for the platform pager, downloadFinished
 * for a full JSON download, and pageDownloaded for one lazily loaded page.
 */
public class Main extends Activity implements LazyLoadListener, PlatformChangedListener, DownloadFinishedListener,
        PageDownloadedListener {

    /**
     * Chooses what btnDownloadSend posts with the entered email. DOWNLOAD builds the download URL
     * with the device token and ignores the email, and SHARE builds the share URL with the email
     * as a parameter. btnDownloadClick sets DOWNLOAD on non-android platforms and btnEmail sets
     * SHARE.
     */
    private enum DownloadType {
        DOWNLOAD, SHARE
    }

    /**
     * Root layout. PlatformChanged makes it unclickable while a JSON download runs,
     * downloadFinished makes it clickable again, and onDestroy unbinds its drawables.
     */
    @ViewById
    protected ViewGroup layoutGlobal;

    /**
     * Filled by loadApp with the app title, wrapped at 14 and rendered as HTML.
     */
    @ViewById
    protected TextView txtTitle;
    /**
     * Shows the category name wrapped at 12, in the color the category carries.
     */
    @ViewById
    protected TextView txtCategory;
    @ViewById
    protected TextView txtGuarantee;
    @ViewById
    protected TextView txtEditor;
    /**
     * Bound by field name to the view with the same id; the click handler of the same name posts
     * the request chosen by downloadType.
     */
    @ViewById
    protected ImageButton btnDownloadSend;
    /**
     * Email address read by btnDownloadSend; only a SHARE request sends it.
     */
    @ViewById
    protected EditText inpDownloadEmail;
    /**
     * Struck through by loadApp and hidden, together with imgPriceArrow, when the app has no
     * original price text.
     */
    @ViewById
    protected TextView txtOldPrice;
    @ViewById
    protected TextView txtNewPrice;
    /**
     * Its image follows the app's favorite flag: the active drawable when the flag is set, the
     * plain one otherwise.
     */
    @ViewById
    protected ImageButton btnFavorite;
    @ViewById
    protected ImageButton btnEmail;
    /**
     * Target of both icon loads in loadApp; when a bitmap lands here, loadImageFromUrl also keeps
     * its bytes in facebookPicture.
     */
    @ViewById
    protected ImageView imgIcon;
    /**
     * One of four thumbnails; a tap on thumbnail n opens the full-screen viewer at page n minus 1.
     */
    @ViewById
    protected ImageView imgScreenshot1;
    @ViewById
    protected ImageView imgScreenshot2;
    @ViewById
    protected ImageView imgScreenshot3;
    @ViewById
    protected ImageView imgScreenshot4;
    /**
     * The three section buttons; exactly one of them shows its selected drawable for the current
     * section.
     */
    @ViewById
    protected ImageButton btnNew;
    @ViewById
    protected ImageButton btnLoved;
    @ViewById
    protected ImageButton btnPopular;
    @ViewById
    protected ImageButton btnCategory;
    @ViewById
    protected ImageButton btnSettings;
    /**
     * Progress bar handed to the JSON download task; PlatformChanged resets it to 0 before each
     * fetch.
     */
    @ViewById
    protected ProgressBar pgbDownload;
    @ViewById
    protected ListView lstApplications;
    /**
     * Drawer holding the app list. setSection opens it for LOVED and POPULAR and closes it for
     * NEWS, and an item tap closes it.
     */
    @ViewById
    protected SlidingDrawer sldAppList;
    @ViewById
    protected Button sldAppListHandler;
    /**
     * Loading footer. It is inflated once and kept across initApplications calls; null means it
     * has not been added to the list yet.
     */
    protected View lstApplicationsFooter = null;
    /**
     * Email entry panel used for both download and share. A section, platform or app change, the
     * drawer opening or closing, and the back key all hide it.
     */
    protected View layoutDownload;
    protected ImageView imgPriceArrow;
    /**
     * Share bar, hidden by loadApp and shown by readAll.
     */
    protected View tbrShare;
    /**
     * Name of the platform to the left of the current one, set by updatePlatformList; it is empty
     * at the first index.
     */
    protected TextView txtGalPlatformsLeft;
    /**
     * Left arrow, INVISIBLE (so it keeps its space) when there is no platform to the left.
     */
    protected TextView txtGalPlatformsArrowLeft;
    protected TextView txtGalPlatformsRight;
    /**
     * Labels the email panel: the download image in DOWNLOAD mode, the share image in SHARE mode.
     */
    protected ImageView imgShareThisApp;
    protected TextView txtGalPlatformsArrowRight;
    /**
     * Holds the description. loadApp refills it with a fixed-height ScrollView around a WebView,
     * and readAll replaces that with an unbounded WebView.
     */
    protected ViewGroup layDescriptionWebview;
    /**
     * Holds the editor's text; it is hidden until readAll shows it.
     */
    protected ViewGroup layDescriptionEditorWebview;
    /**
     * Full-screen screenshot overlay. While it is VISIBLE, the back key closes it instead of
     * leaving.
     */
    protected View layoutScreenshot;
    /**
     * Spinner in the screenshot viewer; the touch listener and the page listener of vpgScreenshots
     * toggle it.
     */
    protected ProgressBar pgbScreenshotsWaiter;
    protected ImageView imgReadAll;
    /**
     * Shows which of the four screenshots is on screen, set from the page index.
     */
    protected ImageView imgScreenshotCounter;
    protected View tbrScreenshots;
    /**
     * Waiting layer shown while a platform's JSON is downloading.
     */
    protected View layoutPleaseWait;
    protected View layToScroll;
    /**
     * Help overlay shown once, dismissed by a tap.
     */
    protected ImageView imgExplanations;

    /**
     * Pager of platform views. Paging is disabled while a platform download runs so no second
     * switch can start.
     */
    protected MDBViewPager galPlatforms;
    /**
     * Pager for the full-screen screenshots; showScreenshot gives it a new adapter each time it
     * opens.
     */
    protected MDBViewPager vpgScreenshots;

    /**
     * Section requested by the Intent that started this screen, injected from the extra named by
     * ADJData.SECTION_TYPE_FIELD; it can be null, in which case NEWS is used.
     */
    @Extra(value = ADJData.SECTION_TYPE_FIELD)
    protected SectionType extraSectionType;

    /**
     * Shared data held by the application object; platform lists, selection and downloaded updates
     * all live here.
     */
    protected ADJData adjData;
    protected WindowManager windowManager;

    /**
     * Index of currentPlatform in adjData.getPlatforms(). Only updatePlatformList sets it, and
     * previous and next keep it within 0 to size minus 1.
     */
    private int currentPlatformPosition;
    /**
     * Last visible list row when a page request started; pageDownloaded steps back from it to
     * restore the scroll.
     */
    private int lastVisiblePositionBeforeLazyLoad = 0;
    private Platform currentPlatform = null;
    /**
     * Platform shown before the latest switch; downloadFinished returns to it when the download
     * yields null.
     */
    private Platform oldPlatform = null;
    /**
     * The activity itself, kept so inner classes and background threads can call runOnUiThread,
     * finish and other Context methods.
     */
    private Activity context;
    private Application currentApp = null;
    /**
     * Null until the email panel has been opened once; with null, btnDownloadSend builds no
     * request and postRequest skips it.
     */
    private DownloadType downloadType = null;
    private SectionType currentSection = null;
    /**
     * Row restored when the drawer opens; -1 tells the open handler to leave the list where it is.
     * It starts at 1 and is set on each item tap.
     */
    private int lastItemSelected = 1;
    /**
     * Set by lazyLoad and cleared by pageDownloaded, so at most one page request is in flight.
     */
    private boolean isLazyLoading = false;
    /**
     * Section at the time of the page request, so the result is merged into that section's list
     * even if currentSection changed meanwhile.
     */
    private SectionType lazyLoadingSection;
    /**
     * A section list needs more than 5 apps before the loading footer shows or a page is fetched.
     * The same count sets how many rows the list steps back after a merge.
     */
    private static final int nbAppsMinForLazyLoad = 5;
    protected TwitterButton btnTwitter;
    private FacebookLoginButton btnFacebook;
    /**
     * Registered with SessionEventManager for auth and post events in initSocialServices;
     * onDestroy removes the same instance.
     */
    private SessionListener mSessionListener;
    private TwitterInteraction twitterInteractor;
    private FacebookInteraction facebookInteractor;
    /**
     * Created by switchService the first time a service is chosen; later calls only change which
     * interaction it uses.
     */
    private SocialService mSocialService;
    /**
     * Bytes of the last bitmap loaded into imgIcon, sent with "FB" posts; it stays null until an
     * icon has loaded.
     */
    private byte[] facebookPicture;

    void init() {
        GlobalADJData globalAdjData = (GlobalADJData) getApplicationContext();
        adjData = globalAdjData.getAdjData();

        currentPlatform = adjData.getPlatform(adjData.getSelectedPlatformId());
        currentSection = extraSectionType;
        if (currentSection == null) {
            currentSection = SectionType.NEWS;
        }

        List<Application> sectionApps = null;
        if (currentSection == SectionType.NEWS) {
            sectionApps = currentPlatform.getLatestApps();
        } else if (currentSection == SectionType.LOVED) {
            sectionApps = currentPlatform.getLovedApps();
        } else if (currentSection == SectionType.POPULAR) {
            sectionApps = currentPlatform.getPopularApps();
        }
        if (sectionApps.size() > 0) {
            currentApp = sectionApps.get(0); // Get 1st application
        }

    }

    /**
     * Besides the base setup, keeps this as context and turns off the title bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.windowManager.getDefaultDisplay();
        this.context = this;
        // requestWindowFeature has to run before any content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Asks for a 32-bit RGBA surface once the window exists, so translucent images and gradients
     * are drawn at full color depth.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * Runs after the annotated views are bound. initPlatforms and initApplications both read
     * currentPlatform and currentSection, so those must be set before this runs. loadApp then
     * fills the detail views, and the social buttons are wired before the current section's button
     * is highlighted and the help overlay is decided.
     */
    @AfterViews
    public void initViews() {
        initPlatforms();

        initApplications();

        initSlidingDrawer();

        // On selectionne la premiere application a afficher
        loadApp(currentApp);

        initSocialServices();

        if (currentSection == SectionType.NEWS) {
            btnNew.setBackgroundResource(R.drawable.btn_new_selected);
        } else if (currentSection == SectionType.LOVED) {
            btnLoved.setBackgroundResource(R.drawable.btn_loved_selected);
        } else if (currentSection == SectionType.POPULAR) {
            btnPopular.setBackgroundResource(R.drawable.btn_popular_selected);
        }

        initExplanations();
    }

    /**
     * Bound to btnNew. The guard means a repeated tap does nothing at all, not even hiding the
     * download panel as setSection would.
     */
    @Click
    void btnNewClick(View v) {
        try {
            if (currentSection != SectionType.NEWS) {
                this.setSection(SectionType.NEWS);
            }
        } catch (Exception e) {
            this.showError(e);
        }
    }

    /**
     * Same pattern as btnNewClick, for the LOVED section.
     */
    @Click
    void btnLovedClick(View v) {
        try {

            if (currentSection != SectionType.LOVED) {
                this.setSection(SectionType.LOVED);
            }
        } catch (Exception e) {
            this.showError(e);
        }
    }

    /**
     * Same pattern as btnNewClick, for the POPULAR section.
     */
    @Click
    void btnPopularClick(View v) {
        try {
            if (currentSection != SectionType.POPULAR) {
                this.setSection(SectionType.POPULAR);
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Fades the help overlay out. Fill-after keeps it transparent until onAnimationEnd sets it
     * GONE and unclickable, so it stops catching touches.
     */
    @Click
    void imgExplanationsClick(View v) {
        try {
            if (imgExplanations.getVisibility() == View.VISIBLE) {
                Animation fadeOut = AnimationUtils.loadAnimation(this.context, R.anim.alpha_out);
                fadeOut.setFillEnabled(true);
                fadeOut.setFillAfter(true);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        imgExplanations.setVisibility(View.GONE);
                        imgExplanations.setClickable(false);
                    }
                });

                imgExplanations.startAnimation(fadeOut);
            }
        } catch (Exception e) {
            this.showError(e);
        }
    }

    /**
     * Always hides the download panel, but acts further only when the section really changes:
     * lastItemSelected becomes -1 so opening the drawer restores no row from the old list, the
     * list is rebuilt, and the matching button is highlighted. NEWS closes the drawer, while LOVED
     * and POPULAR open it, and the first app of the new list is loaded. get(0) needs that list to
     * be non-empty; any exception goes to showError.
     */
    public void setSection(SectionType sectionType) {
        try {
            // On cache le bloc de telechargement
            layoutDownload.setVisibility(View.GONE);
            if (currentSection != sectionType) {
                lastItemSelected = -1;
                currentSection = sectionType;

                // On rafraichit la liste des applications
                this.initApplications();

                // All three buttons are reset first, so afterwards only the new section's button
                // shows its selected drawable.
                btnNew.setBackgroundResource(R.drawable.btn_new);
                btnLoved.setBackgroundResource(R.drawable.btn_loved);
                btnPopular.setBackgroundResource(R.drawable.btn_popular);
                if (currentSection == SectionType.NEWS) {
                    if (this.sldAppList.isOpened()) {
                        this.sldAppList.animateClose();
                    }
                    btnNew.setBackgroundResource(R.drawable.btn_new_selected);
                    loadApp(currentPlatform.getLatestApps().get(0));
                } else if (currentSection == SectionType.LOVED) {
                    if (!this.sldAppList.isOpened()) {
                        this.sldAppList.animateOpen();
                    }
                    btnLoved.setBackgroundResource(R.drawable.btn_loved_selected);
                    loadApp(currentPlatform.getLovedApps().get(0));
                } else if (currentSection == SectionType.POPULAR) {
                    if (!this.sldAppList.isOpened()) {
                        this.sldAppList.animateOpen();
                    }
                    btnPopular.setBackgroundResource(R.drawable.btn_popular_selected);
                    loadApp(currentPlatform.getPopularApps().get(0));
                }
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    /**
     * Opens the category screen with a fade and finishes this activity, so going back from there
     * does not return to this instance.
     */
    @Click
    void btnCategory(View v) {
        try {

            Intent categoryActivity = new Intent(this.context, CategoryMain_.class);
            this.startActivity(categoryActivity);
            this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } catch (Exception e) {
            this.showError(e);
        }
    }

    /**
     * Opens settings the same way as the category screen and finishes this activity too.
     */
    @Click
    void btnSettings(View v) {
        try {
            Intent settingsActivity = new Intent(this.context, SettingsMain_.class);
            this.startActivity(settingsActivity);
            this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } catch (Exception e) {
            this.showError(e);
        }
    }

    /**
     * Shows the overlay only when the stored flag explanation_showed is true, then stores false,
     * so it appears once until something sets the flag again. Otherwise the overlay is GONE and
     * unclickable so it cannot take taps.
     */
    private void initExplanations() {
        if (AndroidPreferences.getBoolean(context, "explanation_showed")) {
            imgExplanations.setVisibility(View.VISIBLE);
            AndroidPreferences.editBoolean(context, "explanation_showed", false);
        } else {
            imgExplanations.setVisibility(View.GONE);
            imgExplanations.setClickable(false);
        }
    }

    /**
     * Builds two view arrays from the same data because a view can have only one parent and each
     * pager needs its own views. The page listener is attached after setCurrentItem, so moving to
     * the starting page reports no platform change.
     */
    private void initPlatforms() {
        View[] platformsViews = PlatformMenuUtils.getPlatformsViews(context, adjData);
        View[] screenshotPlatformsViews = PlatformMenuUtils.getPlatformsViews(context, adjData);
        int platformPosition = PlatformMenuUtils.getPositionFromName(adjData.getPlatforms(), currentPlatform.getName());

        updatePlatformList(platformPosition);
        vpgScreenshots.setAdapter(new PlatformsPageAdapter(context, screenshotPlatformsViews));
        galPlatforms.setAdapter(new PlatformsPageAdapter(context, platformsViews));
        galPlatforms.setCurrentItem(platformPosition);
        galPlatforms.setOnPageChangeListener(new PlatformsPageChangeListerner(this));
    }

    /**
     * Picks currentPlatform's list for currentSection. It returns null for any section value other
     * than the three.
     */
    public List<Application> getCurrentAppsToShow() {
        List<Application> sectionApps = null;
        if (currentSection == SectionType.NEWS) {
            sectionApps = currentPlatform.getLatestApps();
        } else if (currentSection == SectionType.LOVED) {
            sectionApps = currentPlatform.getLovedApps();
        } else if (currentSection == SectionType.POPULAR) {
            sectionApps = currentPlatform.getPopularApps();
        }
        return sectionApps;
    }

    /**
     * Rebuilds the list for the current section with a new adapter, item listener and scroll
     * listener, then adds the footer on the first call and shows or hides it by list size.
     * pageDownloaded, setSection, PlatformChanged and downloadFinished all call it after changing
     * data.
     */
    public void initApplications() {
        lstApplications.removeAllViewsInLayout();

        final List<Application> appsToShow = getCurrentAppsToShow();
        lstApplications.setAdapter(new ApplicationListAdapter(this, appsToShow));
        lstApplications.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the last visible row minus one for the next drawer open. For example,
                // with rows 3 to 9 visible, a tap stores 8 and the next open selects row 8.
                lastItemSelected = lstApplications.getLastVisiblePosition() - 1;
                loadApp(appsToShow.get(position));
                sldAppList.animateClose();
            }
        });

        // The scroll listener gets this activity as its LazyLoadListener, which is how lazyLoad is
        // reached.
        lstApplications.setOnScrollListener(new ApplicationListScrollListener(this));

        if (lstApplicationsFooter == null) {
            lstApplicationsFooter = getLayoutInflater().inflate(R.layout.list_applications_loading,
                    lstApplications, false);
            // Not selectable: the footer is no app, so a tap on it is no item click.
            lstApplications.addFooterView(lstApplicationsFooter, null, false);
        }
        // The footer shows only when there are enough apps for lazyLoad to fetch another page.
        if (appsToShow.size() > nbAppsMinForLazyLoad) {
            lstApplicationsFooter.setVisibility(View.VISIBLE);
        } else {
            lstApplicationsFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the two social buttons by id, each with a new interaction object, and registers one
     * SessionListener for both auth and post events. onDestroy unregisters that same instance.
     */
    public void initSocialServices() {

        // TWITTER INIT
        this.btnTwitter = (TwitterButton) this.findViewById(R.id.btnTwitter);
        this.twitterInteractor = new TwitterInteraction(this);
        this.btnTwitter.init(this, this.twitterInteractor.getTwitterAuth());

        // FACEBOOK INIT
        this.btnFacebook = (FacebookLoginButton) this.findViewById(R.id.btnFacebook);
        this.facebookInteractor = new FacebookInteraction(this);
        this.btnFacebook.init(this, this.facebookInteractor.getFacebook());

        // SOCIAL MANAGE
        this.mSessionListener = new SessionListener();
        SessionEventManager.addAuthListener(this.mSessionListener);
        SessionEventManager.addPostMessageListener(this.mSessionListener);
    }

    /**
     * Both drawer handlers hide the download panel and swap the handle drawable. On open,
     * lastItemSelected decides whether a row is restored: any value but -1 is selected.
     */
    public void initSlidingDrawer() {
        this.sldAppList.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            public void onDrawerClosed() {
                sldAppListHandler.setBackgroundResource(R.drawable.sliding_drawer_closed);

                // On cache le bloc de telechargement
                layoutDownload.setVisibility(View.GONE);
            }
        });
        this.sldAppList.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            public void onDrawerOpened() {

                if (lastItemSelected != -1) {
                    lstApplications.setSelection(lastItemSelected);
                }
                // On cache le bloc de telechargement
                layoutDownload.setVisibility(View.GONE);

                sldAppListHandler.setBackgroundResource(R.drawable.sliding_drawer_opened);
            }
        });
    }

    /**
     * Steps one platform left unless already at index 0; the pager and the neighbour labels move
     * together.
     */
    private void previousPlatform() {
        if (currentPlatformPosition > 0) {
            int position = currentPlatformPosition - 1;

            galPlatforms.setCurrentItem(position);
            updatePlatformList(position);
        }
    }

    /**
     * Steps one platform right unless already last; for example, with 4 platforms, index 3 stays
     * where it is.
     */
    private void nextPlatform() {
        if (currentPlatformPosition < adjData.getPlatforms().size() - 1) {
            int position = currentPlatformPosition + 1;

            galPlatforms.setCurrentItem(position);
            updatePlatformList(position);
        }
    }

    /**
     * The arrow and the label on each side both step the pager one platform.
     */
    @Click
    void txtGalPlatformsArrowLeft(View v) {
        previousPlatform();
    }

    @Click
    void txtGalPlatformsLeftClick(View v) {
        previousPlatform();
    }

    @Click
    void txtGalPlatformsArrowRightClick(View v) {
        nextPlatform();
    }

    @Click
    void txtGalPlatformsRightClick(View v) {
        nextPlatform();
    }

    /**
     * On the android platform (name compared ignoring case), the download request is posted at
     * once, and a confirmation dialog then opens the app's download link with ACTION_VIEW. For any
     * other platform, the email panel opens in DOWNLOAD mode and btnDownloadSend builds and posts
     * the same URL later.
     */
    @Click
    void btnDownloadClick(View v) {
        try {
            if (currentPlatform.getName().compareToIgnoreCase("android") == 0) {
                // The URL is uri_host plus a template whose placeholders are replaced in turn:
                // {platformName} by the platform name, {applicationId} by the app id (for example
                // 42) and {tokenId} by the stored device_id preference.
                String downloadAppWebServiceUrl = getResources().getString(R.string.uri_host)
                        + getResources().getString(R.string.uri_download_app);

                downloadAppWebServiceUrl = downloadAppWebServiceUrl.replace("{platformName}",
                        currentPlatform.getName());
                downloadAppWebServiceUrl = downloadAppWebServiceUrl.replace("{applicationId}",
                        "" + currentApp.getId());
                downloadAppWebServiceUrl = downloadAppWebServiceUrl.replace("{tokenId}",
                        AndroidPreferences.getString(context, "device_id"));

                AndroidRequest request = new AndroidRequest(downloadAppWebServiceUrl);
                this.postRequest(request);

                AndroidDialog.create(this.context, getString(R.string.application_download_title),
                        getString(R.string.application_download_message).replace("[appName]",
                                currentApp.getTitle()),
                        getString(R.string.application_download_ok_message),
                        getString(R.string.application_download_cancel_message),
                        new DialogInterface.OnClickListener() {
                            // Runs only on the dialog's OK choice; the download request has
                            // already been posted by then.
                            public void onClick(DialogInterface dialog, int which) {
                                Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(currentApp.getDownload()));
                                startActivity(viewIntent);
                                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                            }
                        });
            } else {
                this.imgShareThisApp.setImageResource(R.drawable.download);
                this.downloadType = DownloadType.DOWNLOAD;
                layoutDownload.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            this.showError(e);
        }
    }

    /**
     * Builds the request that downloadType calls for, hides the keyboard and posts. A failure is
     * only printed, and the panel is hidden after the try block, so it closes whether or not
     * building or posting succeeded.
     */
    @Click
    void btnDownloadSend(View v) {
        try {
            String emailAdress = inpDownloadEmail.getText().toString();
            AndroidRequest request = null;
            if (downloadType == DownloadType.DOWNLOAD) {
                String downloadAppWebServiceUrl = getResources().getString(R.string.uri_host)
                        + getResources().getString(R.string.uri_download_app);

                downloadAppWebServiceUrl = downloadAppWebServiceUrl.replace("{platformName}",
                        currentPlatform.getName());
                downloadAppWebServiceUrl = downloadAppWebServiceUrl.replace("{applicationId}",
                        "" + currentApp.getId());
                downloadAppWebServiceUrl = downloadAppWebServiceUrl.replace("{tokenId}",
                        AndroidPreferences.getString(context, "device_id"));

                request = new AndroidRequest(downloadAppWebServiceUrl);
            } else if (downloadType == DownloadType.SHARE) {
                String shareWebServiceUrl = getResources().getString(R.string.uri_host)
                        + getResources().getString(R.string.uri_share_app);

                shareWebServiceUrl = shareWebServiceUrl.replace("{platformName}", currentPlatform.getName());
                shareWebServiceUrl = shareWebServiceUrl.replace("{applicationId}", "" + currentApp.getId());

                request = new AndroidRequest(shareWebServiceUrl);
                request.addParameter("email", emailAdress);
            }

            InputMethodManager imm = (InputMethodManager) this.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(this.inpDownloadEmail.getApplicationWindowToken(), 0);

            postRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        layoutDownload.setVisibility(View.GONE);
    }

    /**
     * The null check lets btnDownloadSend pass the null request it leaves when downloadType was
     * never set.
     */
    public void postRequest(AndroidRequest request) {
        if (request != null) {
            request.post();
        }
    }

    /**
     * Flips the local flag, sends the new state to the web service, then sets the icon from the
     * local flag, not from any server reply.
     */
    @Click
    void btnFavorite(View v) {
        currentApp.setFavorite(!currentApp.isFavorite());

        setAppFavoriteState(currentApp, currentApp.isFavorite());

        if (currentApp.isFavorite()) {
            this.btnFavorite.setImageResource(R.drawable.btn_favorite_active);
        } else {
            this.btnFavorite.setImageResource(R.drawable.btn_favorite);
        }
    }

    // Demande au WebService de mettre en favorie ou d'enlever en favorie une
    // application de l'utilisateur.
    void setAppFavoriteState(Application app, boolean isFavorite) {
        try {
            // Fills {token} with device_id, {action} with "set" or "unset" from the flag, and
            // {applicationId} with the app id. A malformed URL is only printed.
            String favoriteWebServiceUrl = getResources().getString(R.string.uri_host)
                    + getResources().getString(R.string.uri_favorite_apps_set_or_unset);

            favoriteWebServiceUrl = favoriteWebServiceUrl.replace("{token}", AndroidPreferences.getString(context, "device_id"));
            favoriteWebServiceUrl = favoriteWebServiceUrl.replace("{action}", isFavorite ? "set" : "unset");
            favoriteWebServiceUrl = favoriteWebServiceUrl.replace("{applicationId}", "" + app.getId());

            AndroidRequest request = new AndroidRequest(favoriteWebServiceUrl);
            request.get();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    // Signale au WebService la consultation d'une application.
    void callViewAppWS(Application app) {
        try {
            // This template is used as the whole URL, with no uri_host prefix, unlike the other
            // web service calls here.
            String viewAppWebServiceUrl = getResources().getString(R.string.uri_application_view);

            viewAppWebServiceUrl = viewAppWebServiceUrl.replace("{applicationId}", "" + app.getId());

            AndroidRequest request = new AndroidRequest(viewAppWebServiceUrl);
            request.get();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the same email panel as the non-android download path, but in SHARE mode with the
     * share image.
     */
    @Click
    void btnEmail(View v) {
        downloadType = DownloadType.SHARE;

        imgShareThisApp.setImageResource(R.drawable.share_this_app_with);

        layoutDownload.setVisibility(View.VISIBLE);
    }

    /**
     * Thumbnails 1 to 4 map to viewer pages 0 to 3.
     */
    @Click
    void imgScreenshot1(View v) {
        showScreenshot(0);
    }

    @Click
    void imgScreenshot2(View v) {
        showScreenshot(1);
    }

    @Click
    void imgScreenshot3(View v) {
        showScreenshot(2);
    }

    @Click
    void imgScreenshot4(View v) {
        showScreenshot(3);
    }

    /**
     * A tap on the viewer overlay closes it with the fade in hideScreenshot.
     */
    @Click
    public void layoutScreenshotClicked() {
        hideScreenshot();
    }

    /**
     * Does nothing for null. Otherwise it makes app the current one, fills the text views and
     * resets the description area to its collapsed state, rebuilds both web views, clears the
     * images, sets the favorite icon, starts the image loads and reports the view. The category
     * must be found on currentPlatform with a color Color.parseColor accepts, such as "#FF8800",
     * or the call throws.
     */
    private void loadApp(Application app) {
        if (app != null) {
            layoutDownload.setVisibility(View.GONE);

            currentApp = app;
            Category appCategory = currentPlatform.getCategory(app.getCategoryId());

            txtTitle.setText(Html.fromHtml(app.getTitleWrapped(14)));
            txtGuarantee.setText(Html.fromHtml(app.getGuaranteeString()));
            txtEditor.setText(Html.fromHtml(app.getEditor()));
            txtCategory.setText(Html.fromHtml(appCategory.getNameWrapped(12)));
            txtCategory.setTextColor(Color.parseColor(appCategory.getColor()));
            txtOldPrice.setText(Html.fromHtml(app.getOriginalPriceText()));
            // An empty original price means no discount: the old price and arrow are hidden, and
            // the new price is centered instead of left-aligned.
            txtOldPrice.setVisibility(app.getOriginalPriceText().compareToIgnoreCase("") == 0 ? View.GONE
                    : View.VISIBLE);
            txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            imgPriceArrow.setVisibility(app.getOriginalPriceText().compareToIgnoreCase("") == 0 ? View.GONE
                    : View.VISIBLE);
            txtNewPrice.setText(Html.fromHtml(app.getCurrentPriceText()));
            txtNewPrice
                    .setGravity(app.getOriginalPriceText().compareToIgnoreCase("") == 0 ? Gravity.CENTER
                            : Gravity.LEFT);
            imgIcon.setBackgroundColor(Color.TRANSPARENT);

            // Collapsed state: share bar and editor text hidden, read-all shown; readAll reverses
            // all three.
            tbrShare.setVisibility(View.GONE);
            imgReadAll.setVisibility(View.VISIBLE);
            layDescriptionEditorWebview.setVisibility(View.GONE);

            WebView descriptionWebView = new WebView(this.context);
            descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
            // Only \r\n pairs become <br /> so line breaks survive as HTML. A null base URL gives
            // relative links nothing to resolve against.
            descriptionWebView.loadDataWithBaseURL(null,
                    app.getDescription().replace("\r\n", "<br />"), "text/html", "UTF-8", null);
            layDescriptionWebview.removeAllViews();

            // Wrapping the WebView in a fixed-height ScrollView makes a long description scroll
            // inside its box instead of growing the layout.
            ScrollView decriptionScrollView = new ScrollView(this.context);

            decriptionScrollView.addView(descriptionWebView);
            // The description box is 140 dp high. For example, at a density of 1.5 it is 210 px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());

            decriptionScrollView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, height));

            layDescriptionWebview.addView(decriptionScrollView);

            WebView descriptionEditorWebView = new WebView(this.context);
            descriptionEditorWebView.setBackgroundColor(Color.TRANSPARENT);
            descriptionEditorWebView.loadDataWithBaseURL(null, currentApp.getDescriptionFromEditor()
                    .replace("\r\n", "<br />"), "text/html", "UTF-8", null);
            layDescriptionEditorWebview.removeAllViews();
            layDescriptionEditorWebview.addView(descriptionEditorWebView);

            imgIcon.setImageResource(R.color.transparent);
            imgScreenshot1.setImageResource(R.color.transparent);
            imgScreenshot2.setImageResource(R.color.transparent);
            imgScreenshot3.setImageResource(R.color.transparent);
            imgScreenshot4.setImageResource(R.color.transparent);

            if (app.isFavorite()) {
                this.btnFavorite.setImageResource(R.drawable.btn_favorite_active);
            } else {
                this.btnFavorite.setImageResource(R.drawable.btn_favorite);
            }

            // Releasing the outgoing drawable's callback means it no longer points back to the
            // view once replaced; the transparent image set above keeps getDrawable non-null here.
            imgIcon.getDrawable().setCallback(null);
            // Both loads target imgIcon and run at once; each applies its bitmap when it arrives,
            // so the one that finishes last is what stays shown.
            loadImageFromUrl(app.getIconLink(), imgIcon, false);
            loadImageFromUrl(app.getIconSmallLink(), imgIcon, false);

            imgScreenshot1.getDrawable().setCallback(null);
            imgScreenshot2.getDrawable().setCallback(null);
            imgScreenshot3.getDrawable().setCallback(null);
            imgScreenshot4.getDrawable().setCallback(null);
            loadScreenshotFromUrl(app.getScreenshot1Link(), imgScreenshot1, false);
            loadScreenshotFromUrl(app.getScreenshot2Link(), imgScreenshot2, false);
            loadScreenshotFromUrl(app.getScreenshot3Link(), imgScreenshot3, false);
            loadScreenshotFromUrl(app.getScreenshot4Link(), imgScreenshot4, false);

            // Counts a view on every loadApp call, including when a section or platform change
            // reloads an app.
            callViewAppWS(app);
        }
    }

    /**
     * Expands the description: a plain WebView with the full text replaces the scrolled,
     * fixed-height view, the share bar and the editor's text are shown, and read-all is hidden.
     * The next loadApp collapses it again.
     */
    public void readAll() {
        WebView fullDescriptionWebView = new WebView(this.context);
        fullDescriptionWebView.setBackgroundColor(Color.TRANSPARENT);
        fullDescriptionWebView.loadDataWithBaseURL(null, currentApp.getDescription().replace("\r\n", "<br />"),
                "text/html", "UTF-8", null);
        this.layDescriptionWebview.removeAllViews();
        this.layDescriptionWebview.addView(fullDescriptionWebView);
        this.tbrShare.setVisibility(View.VISIBLE);
        this.imgReadAll.setVisibility(View.GONE);
        this.layDescriptionEditorWebview.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the viewer at numScreenshot (0 to 3). It builds four new ImageViews, sets the counter
     * image, installs a new adapter and starts a background load for each image. Any image, or the
     * pager itself, closes the viewer on click. Values outside 0 to 3 leave the counter image as
     * it was.
     */
    public void showScreenshot(int numScreenshot) {
        vpgScreenshots.removeAllViews();

        pgbScreenshotsWaiter.setVisibility(ProgressBar.VISIBLE);
        layoutScreenshot.setVisibility(View.VISIBLE);

        View[] screenshotViews = {new ImageView(this.context), new ImageView(this.context),
                new ImageView(this.context), new ImageView(this.context)};

        ImageView img1 = (ImageView) screenshotViews[0];
        ImageView img2 = (ImageView) screenshotViews[1];
        ImageView img3 = (ImageView) screenshotViews[2];
        ImageView img4 = (ImageView) screenshotViews[3];

        // INVISIBLE rather than GONE keeps each page its size; loadScreenshotFromUrl makes the
        // view visible when its fade-in starts.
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

        // Creating a viewPagerAdapter object and setting it in the ViewPager
        final ScreenshotsPageAdapter myViewPagerAdapter = new ScreenshotsPageAdapter(context,
                screenshotViews);

        // Setting the adapter to the viewPager
        vpgScreenshots.setAdapter(myViewPagerAdapter);
        vpgScreenshots.setCurrentItem(numScreenshot);
        // The spinner hides while a finger is down, as during a swipe, and shows again on release.
        // Returning false leaves the touch for the pager to handle.
        vpgScreenshots.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pgbScreenshotsWaiter.setVisibility(ProgressBar.INVISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pgbScreenshotsWaiter.setVisibility(ProgressBar.VISIBLE);
                }
                return false;
            }
        });

        // On clicking anywhere on screen hide the screenShot screen and
        // redirect on the main screen.
        vpgScreenshots.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                hideScreenshot();
            }
        });
        vpgScreenshots.setOnPageChangeListener(new ScreenshotPageChangeListerner(imgScreenshotCounter,
                pgbScreenshotsWaiter));

        // On charge les images dans le nouvel viewPagerAdapter
        loadScreenshotFromUrl(currentApp.getScreenshot1Link(), img1, false);
        loadScreenshotFromUrl(currentApp.getScreenshot2Link(), img2, false);
        loadScreenshotFromUrl(currentApp.getScreenshot3Link(), img3, false);
        loadScreenshotFromUrl(currentApp.getScreenshot4Link(), img4, false);

        vpgScreenshots.setCurrentItem(numScreenshot);
        myViewPagerAdapter.notifyDataSetChanged();

    }

    /**
     * One listener shared by all viewer images; a tap on any of them closes the viewer.
     */
    public OnClickListener screenshotClick = new OnClickListener() {
        public void onClick(View v) {
            hideScreenshot();
        }
    };

    /**
     * Fades the overlay from opaque to clear over 500 ms and only then sets it GONE. Until that
     * callback runs it stays VISIBLE, so onBackPressed still treats it as open.
     */
    public void hideScreenshot() {
        Animation animFadeOut = new AlphaAnimation(1, 0);
        animFadeOut.setDuration(500);

        animFadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                layoutScreenshot.setVisibility(View.GONE);
            }
        });

        layoutScreenshot.startAnimation(animFadeOut);
    }

    /**
     * Clears the view at once, fetches the bitmap on a new thread and applies it on the UI thread,
     * because views may only be changed there. A null bitmap, as from a failed download, leaves
     * the view blank. Exceptions while starting the thread are only printed.
     */
    public void loadImageFromUrl(final String url, final ImageView imageView, final boolean rotate) {
        try {
            imageView.setImageResource(R.drawable.transparent);

            Thread thread = new Thread(new Runnable() {
                public void run() {
                    final Bitmap imageBitmap = DrawableUtils.loadImageFromNetwork(url);
                    if (imageBitmap != null) {
                        context.runOnUiThread(new Runnable() {
                            public void run() {
                                if (imageView.getDrawable() != null) {
                                    imageView.getDrawable().setCallback(null);
                                }
                                // Identity comparison: only loads whose target is the very imgIcon
                                // view refresh facebookPicture.
                                if (imageView == Main.this.imgIcon) {
                                    facebookPicture = DrawableUtils.bitmapToByteArry(imageBitmap);
                                }
                                DrawableUtils.rotateAndScale(context, imageView, imageBitmap, rotate);
                                DrawableUtils.makeItAppearSmoothly(context, imageView);
                            }
                        });
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same thread handoff as loadImageFromUrl but keeps no bytes. Each image appears
     * through a 1000 ms fade from 0 to 1 instead of the smooth-appear helper.
     */
    public void loadScreenshotFromUrl(final String url, final ImageView imageView, final boolean rotate) {
        try {
            imageView.setImageResource(R.drawable.transparent);

            Thread thread = new Thread(new Runnable() {
                public void run() {
                    final Bitmap imageBitmap = DrawableUtils.loadImageFromNetwork(url);
                    if (imageBitmap != null) {
                        context.runOnUiThread(new Runnable() {
                            public void run() {
                                // The view stays hidden until the fade starts, so the new
                                // bitmap is never drawn at full opacity first.
                                imageView.setVisibility(View.INVISIBLE);
                                // If there is already an image, its callback
                                // is released before the new image is set
                                if (imageView.getDrawable() != null) {
                                    imageView.getDrawable().setCallback(null);
                                }

                                DrawableUtils.rotateAndScale(context, imageView, imageBitmap, rotate);
                                Animation animFadeIn = new AlphaAnimation(0, 1);
                                animFadeIn.setDuration(1000);

                                animFadeIn.setAnimationListener(new Animation.AnimationListener() {

                                    public void onAnimationStart(Animation animation) {
                                        imageView.setVisibility(View.VISIBLE);
                                    }

                                    public void onAnimationRepeat(Animation animation) {
                                    }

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
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands every activity result to the social service login, which expects mSocialService to
     * have been created by switchService when auth began.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.mSocialService.login(requestCode, resultCode, data);
    }

    /**
     * The first call creates the service; later calls only swap its interaction, so one service
     * object carries both "FB" and "TW" work.
     */
    public void switchService(SocialInteractionInterface newService) {
        if (mSocialService == null) {
            mSocialService = new SocialService(newService);
        } else {
            mSocialService.setSocialInteraction(newService);
        }
    }

    public void showError(Exception e) {
    }

    /**
     * Back closes layers in order: the screenshot viewer first, then the download panel, and only
     * with neither open asks whether to quit.
     */
    @Override
    public void onBackPressed() {
        if (layoutScreenshot.getVisibility() == View.VISIBLE)
            hideScreenshot();
        else if (layoutDownload.getVisibility() == View.VISIBLE)
            layoutDownload.setVisibility(View.GONE);
        else
            AndroidDialog.createAsker(this.context,
                    "Voulez-vous vraiment quitter l'application ?", "Oui", "Non",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            context.finish();
                        }
                    });
    }

    // On verifie qu'il ne nous faut pas plus d'applications pour la catégorie
    @Override
    public void lazyLoad() {
        // Only a list with more than 5 apps asks for more pages. Any section other than NEWS and
        // LOVED counts as POPULAR here.
        boolean needLazyLoad = false;

        if (currentSection == SectionType.NEWS) {
            needLazyLoad = currentPlatform.getLatestApps().size() > nbAppsMinForLazyLoad;
        } else if (currentSection == SectionType.LOVED) {
            needLazyLoad = currentPlatform.getLovedApps().size() > nbAppsMinForLazyLoad;
        } else {
            needLazyLoad = currentPlatform.getPopularApps().size() > nbAppsMinForLazyLoad;
        }

        if (needLazyLoad && !this.isLazyLoading) {
            isLazyLoading = true;
            // The section is recorded now so pageDownloaded merges into the list that was asked
            // for.
            lazyLoadingSection = currentSection;

            // On sauvegarde la position de scroll avant lazy loading.
            lastVisiblePositionBeforeLazyLoad = lstApplications.getLastVisiblePosition();

            // The page number is kept per section on the platform. pageDownloaded advances it only
            // when a page added apps, so a page that added none is asked for again on the next
            // scroll.
            int appsPage = lazyLoadingSection == SectionType.NEWS ? currentPlatform.getLatestAppsPage()
                    : lazyLoadingSection == SectionType.LOVED ? currentPlatform.getLovedAppsPage()
                            : currentPlatform.getPopularAppsPage();

            // {sectionName} gets the lower-cased enum name (POPULAR becomes popular), {and}
            // becomes a literal &, and {pageId} and {platformId} become the numbers.
            String webServiceUrl = getResources().getString(R.string.uri_host)
                    + getResources().getString(R.string.uri_pagination);
            webServiceUrl = webServiceUrl.replace("{sectionName}", lazyLoadingSection.toString().toLowerCase());
            webServiceUrl = webServiceUrl.replace("{and}", "&");
            webServiceUrl = webServiceUrl.replace("{pageId}", "" + appsPage);
            webServiceUrl = webServiceUrl.replace("{platformId}", "" + currentPlatform.getId());

            DownloadPageTask task = new DownloadPageTask();

            // The task carries the platform id and section, and reports back through
            // pageDownloaded on this activity.
            task.execute(new DownloadPageTaskParameter(context, webServiceUrl, this, currentPlatform.getId(),
                    lazyLoadingSection));
        }
    }

    @Override
    public void pageDownloaded(List<Application> apps, int platformId) {
        int nbApps = 0;

        // In case user switched quickly platform. We just ignore the
        // loaded page. And re-init isLazyLoading var.
        if (platformId == currentPlatform.getId()) {
            if (lazyLoadingSection == SectionType.NEWS) {
                // The add call returns how many apps it added; only a non-zero count moves the
                // section's page counter forward.
                int nbAppsAdded = currentPlatform.addListToLatestApps(apps);
                nbApps = currentPlatform.getLatestApps().size();

                if (nbAppsAdded != 0) {
                    currentPlatform.incrementLatestApps();
                }
            } else if (lazyLoadingSection == SectionType.LOVED) {
                int nbAppsAdded = currentPlatform.addListToLovedApps(apps);
                nbApps = currentPlatform.getLovedApps().size();

                if (nbAppsAdded != 0) {
                    currentPlatform.incrementLovedApps();
                }
            } else if (lazyLoadingSection == SectionType.POPULAR) {
                int nbAppsAdded = currentPlatform.addListToPopularApps(apps);
                nbApps = currentPlatform.getPopularApps().size();

                if (nbAppsAdded != 0) {
                    currentPlatform.incrementPopularApps();
                }

            }

            // Refresh applications list
            initApplications();

            // The saved position is the last visible row before loading. Stepping back
            // nbAppsMinForLazyLoad rows keeps the user near that spot. For example, 12 becomes a
            // selection of 7. Lists of 7 apps or fewer keep the top position.
            if (nbApps > 7) {
                lstApplications.setSelection(lastVisiblePositionBeforeLazyLoad - nbAppsMinForLazyLoad);
            }
        }

        // Cleared on both paths, so a result for a platform that is no longer shown still lets the
        // next lazyLoad run.
        isLazyLoading = false;
    }

    /**
     * Scans the indices to find the neighbours of position; an index beyond either end never
     * matches, so the neighbour stays null instead of raising an index error. For example, with 3
     * platforms and position 0 there is no left name and the left arrow turns INVISIBLE. It also
     * hides the download panel, stores position and moves the pager.
     */
    public void updatePlatformList(int position) {
        Platform platformLeft = null;
        Platform platformRight = null;

        for (int numPlatform = 0; numPlatform < adjData.getPlatforms().size(); numPlatform++) {
            if (numPlatform == position - 1) {
                platformLeft = adjData.getPlatforms().get(position - 1);
            }

            if (numPlatform == position + 1) {
                platformRight = adjData.getPlatforms().get(position + 1);
            }
        }

        if (platformLeft != null) {
            txtGalPlatformsLeft.setText(platformLeft.getName());
            txtGalPlatformsArrowLeft.setVisibility(View.VISIBLE);
        } else {
            txtGalPlatformsLeft.setText("");
            txtGalPlatformsArrowLeft.setVisibility(View.INVISIBLE);
        }

        if (platformRight != null) {
            txtGalPlatformsRight.setText(platformRight.getName());
            txtGalPlatformsArrowRight.setVisibility(View.VISIBLE);
        } else {
            txtGalPlatformsRight.setText("");
            txtGalPlatformsArrowRight.setVisibility(View.INVISIBLE);
        }

        layoutDownload.setVisibility(View.GONE);

        currentPlatformPosition = position;

        galPlatforms.setCurrentItem(position);
    }

    /**
     * Receives the new pager index, keeps the old platform and selects the new one. If the new
     * platform has no apps for the current section, the screen locks behind the waiting layer and
     * a JSON fetch starts, which downloadFinished completes. Otherwise the lists it already holds
     * are shown at once, with the first app loaded or a toast saying there is none.
     */
    @Override
    public void PlatformChanged(int position) {
        // Starts true, so a section value other than the three always triggers a fetch.
        boolean refreshNeeded = true;

        oldPlatform = currentPlatform;
        currentPlatform = adjData.getPlatforms().get(position);

        if (currentSection == SectionType.NEWS) {
            refreshNeeded = !(currentPlatform.getLatestApps().size() > 0);
        } else if (currentSection == SectionType.LOVED) {
            refreshNeeded = !(currentPlatform.getLovedApps().size() > 0);
        } else if (currentSection == SectionType.POPULAR) {
            refreshNeeded = !(currentPlatform.getPopularApps().size() > 0);
        }

        if (refreshNeeded) {
            updatePlatformList(position);

            layoutPleaseWait.setVisibility(View.VISIBLE);
            AndroidViewClickable.setUnclickable(layoutGlobal);
            galPlatforms.setPagingEnabled(false);
            pgbDownload.setProgress(0);

            String jsonWebServiceUrl = getResources().getString(R.string.uri_host)
                    + getResources().getString(R.string.uri_json);

            // Fills {deviceId} from the stored preference, turns {and} into &, and puts in the new
            // platform's name.
            jsonWebServiceUrl = jsonWebServiceUrl.replace("{deviceId}",
                    AndroidPreferences.getString(context, "device_id")).replace("{and}", "&");
            jsonWebServiceUrl = jsonWebServiceUrl.replace("{platformName}", currentPlatform.getName());

            DownloadJSONTask task = new DownloadJSONTask();

            task.execute(new DownloadJSONTaskParameter(this, pgbDownload, jsonWebServiceUrl, this));
        } else {
            // Only this path records the selection now; on the fetch path, downloadFinished
            // records it once the data has arrived.
            adjData.setSelectedPlatformId(currentPlatform.getId());

            Application appToShow = null;

            initApplications();
            updatePlatformList(position);

            if (currentSection == SectionType.NEWS) {
                if (currentPlatform.getLatestApps().size() > 0) {
                    appToShow = currentPlatform.getLatestApps().get(0);
                }
            } else if (currentSection == SectionType.LOVED) {
                if (currentPlatform.getLovedApps().size() > 0) {
                    appToShow = currentPlatform.getLovedApps().get(0);
                }
            } else if (currentSection == SectionType.POPULAR) {
                if (currentPlatform.getPopularApps().size() > 0) {
                    appToShow = currentPlatform.getPopularApps().get(0);
                }
            }

            if (appToShow != null)
                loadApp(appToShow);
            else
                AndroidToast.toast(context, "Cette plateforme n'a pas d'application pour cette catégorie");
        }
    }

    /**
     * Null data means the fetch failed: the previous platform is restored and the labels and pager
     * follow it by name. Otherwise the new data is merged into adjData, currentPlatform is read
     * again by name so it refers to the platform as held after the update, and the list and first
     * app are refreshed. Both paths unlock the screen and re-enable paging.
     */
    @Override
    public void downloadFinished(ADJData data) {
        Application appToShow = null;

        if (data != null) {
            this.adjData.update(data);

            currentPlatform = adjData.getPlatform(currentPlatform.getName());
            adjData.setSelectedPlatformId(currentPlatform.getId());

            initApplications();
            if (currentSection == SectionType.NEWS) {
                if (currentPlatform.getLatestApps().size() > 0) {
                    appToShow = currentPlatform.getLatestApps().get(0);
                }
            } else if (currentSection == SectionType.LOVED) {
                if (currentPlatform.getLovedApps().size() > 0) {
                    appToShow = currentPlatform.getLovedApps().get(0);
                }
            } else if (currentSection == SectionType.POPULAR) {
                if (currentPlatform.getPopularApps().size() > 0) {
                    appToShow = currentPlatform.getPopularApps().get(0);
                }
            }

            if (appToShow != null)
                loadApp(appToShow);
            else
                AndroidToast.toast(context, "Cette plateforme n'a pas d'application pour cette catégorie");
        } else {
            // updatePlatformList also moves the pager back to this platform's page.
            currentPlatform = oldPlatform;
            adjData.setSelectedPlatformId(currentPlatform.getId());

            updatePlatformList(PlatformMenuUtils.getPositionFromName(adjData.getPlatforms(),
                    currentPlatform.getName()));
        }

        layoutPleaseWait.setVisibility(View.GONE);
        AndroidViewClickable.setClickable(layoutGlobal);
        galPlatforms.setPagingEnabled(true);
    }

    /**
     * Removes the listeners registered in initSocialServices so the manager no longer calls into
     * this activity, then unbinds the drawables under the root layout before requesting a garbage
     * collection.
     */
    @Override
    protected void onDestroy() {
        SessionEventManager.removeAuthListener(mSessionListener);
        SessionEventManager.removePostMessageListener(mSessionListener);
        DrawableUtils.unbindDrawables(this, layoutGlobal);
        System.gc();

        super.onDestroy();
    }

    /**
     * Finishes the activity when the user leaves it, for example with the Home key, so coming back
     * runs the full setup again.
     */
    @Override
    protected void onUserLeaveHint() {
        context.finish();
    }

    /**
     * Gives the platform pager a new adapter built from fresh platform views before pausing.
     */
    @Override
    protected void onPause() {
        final View[] platformsViews = PlatformMenuUtils.getPlatformsViews(context, adjData);
        this.galPlatforms.setAdapter(new PlatformsPageAdapter(context, platformsViews));

        super.onPause();
    }

    /**
     * Receives auth and posting events tagged "FB" or "TW"; any other tag is ignored. Auth begin
     * picks the matching interaction, and success or posting publishes a message built from
     * currentApp's title, with the icon bytes only for "FB".
     */
    private class SessionListener implements AuthListener, PostMessageListener {
        public SessionListener() {
        }

        @Override
        public void onAuthBegin(String typeService) {
            if (typeService.equals("FB")) {
                Main.this.switchService(facebookInteractor);
                Toast.makeText(Main.this.getApplicationContext(), "Connecting on Facebook", 500).show();
            } else if (typeService.equals("TW")) {
                Main.this.switchService(twitterInteractor);
                Toast.makeText(Main.this.getApplicationContext(), "Connecting on Twitter", 500).show();
            }
        }

        @Override
        public void onAuthSucceed(String typeService) {
            if (typeService.equals("FB")) {
                Toast.makeText(Main.this.getApplicationContext(), "Connected and Posting on Facebook", 500)
                        .show();
                // Needs currentApp to be non-null. facebookPicture is null if no icon has loaded
                // yet.
                mSocialService.publishOnWall("SocialToolBox", "a téléchargé l'application "
                        + Main.this.currentApp.getTitle() + " sur Application Du Jour", facebookPicture);
            } else if (typeService.equals("TW")) {
                Toast.makeText(Main.this.getApplicationContext(), "Connected and Posting on Twitter", 500)
                        .show();
                mSocialService.publishOnWall("Application du jour", "a téléchargé l'application "
                        + Main.this.currentApp.getTitle() + " sur Application Du Jour", null);
            }
        }

        @Override
        public void onAuthFail(String error) {
            // Failures are only logged under the SOCIALTOOLBOX tag; the user sees no message.
            Log.e("SOCIALTOOLBOX", error);
        }

        /**
         * These toasts go through runOnUiThread, so they show whatever thread the event arrives
         * on.
         */
        @Override
        public void onPostedMessage(String typeService) {
            if (typeService.equals("FB")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(Main.this.getApplicationContext(), "Posted on Facebook", 500).show();
                    }
                });
            } else if (typeService.equals("TW")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(Main.this.getApplicationContext(), "Posted on Twitter", 500).show();
                    }
                });
            }
        }

        /**
         * Switches the service before publishing because the shared mSocialService may still hold
         * the other interaction from an earlier event.
         */
        @Override
        public void onPostingMessage(String typeService) {
            if (typeService.equals("FB")) {
                switchService(facebookInteractor);
                Toast.makeText(Main.this.getApplicationContext(), "Posting on Facebook", 500).show();
                mSocialService.publishOnWall("SocialToolBox", "a téléchargé l'application "
                        + Main.this.currentApp.getTitle() + " sur Application Du Jour", facebookPicture);
            } else if (typeService.equals("TW")) {
                switchService(twitterInteractor);
                Toast.makeText(Main.this.getApplicationContext(), "Posting on Twitter", 500).show();
                mSocialService.publishOnWall("SocialToolBox", "a téléchargé l'application "
                        + Main.this.currentApp.getTitle() + " sur Application Du Jour", null);
            }
        }
    }
}
