/*
 * Shows one platform's categories as a list under a swipeable platform pager, and reloads that
 * platform's data or a category's app list from the server. init() reads the shared ADJData and
 * the selected platform, and initViews() fills the list and the pager. After that, each platform
 * change or category tap locks the screen behind a wait layout and starts an asynchronous task.
 * The tasks report back through downloadFinished and CategoryAppsDownloaded, which unlock the
 * screen, merge or revert state, or hand off to SettingsDownloaded_. currentPlatform, oldPlatform
 * and currentPlatformPosition are the state these steps share.
 */
package com.gb.android.adj.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.Application;
import com.gb.android.adj.models.Category;
import com.gb.android.adj.models.Platform;
import com.gb.android.adj.models.TypeOfAppsToShow;
import com.gb.android.adj.tasks.DownloadCategoryAppsTask;
import com.gb.android.adj.tasks.DownloadCategoryAppsTaskParameter;
import com.gb.android.adj.tasks.DownloadJSONTask;
import com.gb.android.adj.tasks.DownloadJSONTaskParameter;
import com.gb.android.adj.views.listeners.PlatformsPageChangeListerner;
import com.gb.android.adj.views.lists.PlatformsPageAdapter;
import com.gb.android.adj.views.utils.PlatformMenuUtils;
import com.renvibex.utils.AndroidDialog;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidToast;
import com.renvibex.utils.AndroidViewClickable;
import com.renvibex.utils.views.pager.MDBViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryMain extends Activity implements com.gb.android.adj.views.listeners.PlatformsPageChangeListerner.PlatformChangedListener, DownloadJSONTask.DownloadFinishedListener, DownloadCategoryAppsTask.CategoryAppsDownloadedListener {
	protected ViewGroup layoutGlobal;
	protected View layoutPleaseWait;
	protected TextView txtGalPlatformsRight;
	protected TextView txtGalPlatformsArrowRight;
	protected TextView txtGalPlatformsArrowLeft;
	protected ListView lstCategories;
	protected TextView txtGalPlatformsLeft;
	protected ImageButton btnNew;
	protected ImageButton btnCategory;
	protected MDBViewPager galPlatforms;
	
	protected ProgressBar pgbDownload;
	
	/**
	 * The platform whose categories are listed. It is replaced on a page change before its
	 * download starts, so it can name a platform whose data has not arrived yet.
	 */
	private Platform currentPlatform = null;
	/**
	 * Copy of currentPlatform taken before each download, which downloadFinished restores when the
	 * data comes back null.
	 */
	private Platform oldPlatform = null;
	/**
	 * Category of the last tapped row, read back in CategoryAppsDownloaded for the category_id
	 * extra.
	 */
	private Category categoryChoosed = null;
	/**
	 * Pager index last passed to updatePlatformList; previousPlatform and nextPlatform step from
	 * it.
	 */
	private int currentPlatformPosition;
	
	/**
	 * Must be assigned before onCreate runs, because onCreate dereferences it;
	 * CategoryMain_.beforeCreate_ assigns it.
	 */
	protected WindowManager windowManager;
	
	/**
	 * Casts the application context to GlobalADJData, so the app's Application class must be that
	 * type. Must run before initViews, which reads adjData and currentPlatform.
	 */
	void init(){
		GlobalADJData globalAdjData = (GlobalADJData)getApplicationContext();
		adjData = globalAdjData.getAdjData();
		currentPlatform = adjData.getPlatform(adjData.getSelectedPlatformId());
	}
	
	private Activity context;
	protected ADJData adjData;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		windowManager.getDefaultDisplay();
		context = this;
		// The no-title request has to come before any content view is set; CategoryMain_ calls
		// setContentView only after this method returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}	

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}
	
	/**
	 * Needs every view field bound first, which is why CategoryMain_ calls it at the end of
	 * afterSetContentView_. It also shows the category tab button as selected.
	 */
	public void initViews(){
		initCategoriesList();
		initPlatforms();
		btnCategory.setBackgroundResource(R.drawable.btn_category_selected);
	}
	
	private void initPlatforms(){
		@SuppressWarnings("deprecation")
		View[] platforms = PlatformMenuUtils.getPlatformsViews(context, adjData);
		// Index of the current platform, matched by name, used both for the side labels and for
		// the pager's starting page.
		int platformPosition = PlatformMenuUtils.getPositionFromName(adjData.getPlatforms(), currentPlatform.getName());
		updatePlatformList(platformPosition);		
		galPlatforms.setAdapter(new PlatformsPageAdapter(context, platforms));
		galPlatforms.setCurrentItem(platformPosition);
		// The listener is registered last, so the initial setCurrentItem happens before the
		// listener is in place.
		galPlatforms.setOnPageChangeListener(new PlatformsPageChangeListerner(this));
	}
	
	/**
	 * Rebuilds the adapter from scratch on every call, which downloadFinished relies on to show
	 * refreshed categories. Each category becomes a one-entry map under the key categoryName,
	 * bound to the categoryName view of list_categories_item.
	 */
	void initCategoriesList(){
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map;  
		
		for (Category category : currentPlatform.getCategories()) {
			map = new HashMap<String, String>();  
	        map.put("categoryName", category.getName());
	        listItem.add(map);
		}			
		SimpleAdapter categoriesAdapter = new SimpleAdapter(this.getBaseContext(), listItem, R.layout.list_categories_item,  
		                new String[] {"categoryName"},  
		                new int[] {R.id.categoryName});  
		lstCategories.setAdapter(categoriesAdapter);
		lstCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A row carries only the name, so the Category is looked up again on the current
				// platform by that name.
				String categoryName = ((HashMap<String, String>)lstCategories.getItemAtPosition(position)).get("categoryName");
				Category category = currentPlatform.getCategory(categoryName);
				categoryChoosed(category);
			}
		});
	}

	public void showError(Exception e){
		
	}
		
	/**
	 * Does nothing at index 0. The side labels are updated here directly as well as through the
	 * pager.
	 */
	private void previousPlatform(){
		if (currentPlatformPosition > 0){
			int previousPosition = currentPlatformPosition - 1;
			galPlatforms.setCurrentItem(previousPosition);
			updatePlatformList(previousPosition);
		}
	}
	
	private void nextPlatform(){
		// The last valid index is size - 1. For example, with 4 platforms at position 3 the call
		// does nothing.
		if (currentPlatformPosition < adjData.getPlatforms().size() - 1){
			int nextPosition = currentPlatformPosition + 1;
			galPlatforms.setCurrentItem(nextPosition);
			updatePlatformList(nextPosition);
		}
	}
	
	/**
	 * The click handlers wired by CategoryMain_: both left views step back, and both right views
	 * step forward.
	 */
	void txtGalPlatformsArrowLeft(View v){
		previousPlatform();
	}
	
	void txtGalPlatformsLeftClick(View v){
		previousPlatform();
	}
	
	void txtGalPlatformsArrowRightClick(View v){
		nextPlatform();
	}
	
	void txtGalPlatformsRightClick(View v){
		nextPlatform();
	}
	
	/**
	 * The three section buttons differ only in the section_type extra. Each opens Main_ with a
	 * fade and finishes this screen, and exceptions go to showError.
	 */
	void btnNew(View v) {
		try {
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.NEWS);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	} 
	void btnLoved(View v) {
		try {
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.LOVED);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	} 
	void btnPopular(View v) {
		try {
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.POPULAR);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e);
		}
	} 

	
	/**
	 * Opens SettingsMain_ with no extras and closes this screen.
	 */
	void btnSettings(View v) {
		try {
			startActivity(new Intent(context, SettingsMain_.class));
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		} catch (Exception e) {
			showError(e); 
		}
	}
	
	/**
	 * Scans the list for the indices just before and after position; an index outside the list is
	 * never reached, so that side stays null, its label is cleared and its arrow hidden. Example
	 * with 3 platforms: position 0 shows only the right name (index 1), position 2 only the left
	 * name (index 1), and position 1 shows both. Arrows become INVISIBLE, not GONE, so they keep
	 * their space.
	 */
	public void updatePlatformList(int position){
		Platform platformBefore = null;
		Platform platformAfter = null;

		for (int numPlatform = 0; numPlatform < adjData.getPlatforms().size(); numPlatform++)
		{
			if (numPlatform == position -1){
				platformBefore = adjData.getPlatforms().get(position - 1);
			}
			
			if (numPlatform == position + 1){
				platformAfter = adjData.getPlatforms().get(position + 1);
			}
		}
		
		if (platformBefore != null){
			txtGalPlatformsLeft.setText(platformBefore.getName());
			txtGalPlatformsArrowLeft.setVisibility(View.VISIBLE);
		}else{
			txtGalPlatformsLeft.setText("");
			txtGalPlatformsArrowLeft.setVisibility(View.INVISIBLE);
		}
		if (platformAfter != null){
			txtGalPlatformsRight.setText(platformAfter.getName());
			txtGalPlatformsArrowRight.setVisibility(View.VISIBLE);
		}else{
			txtGalPlatformsRight.setText("");
			txtGalPlatformsArrowRight.setVisibility(View.INVISIBLE);
		}
		
		currentPlatformPosition = position;
	}

	@Override
	public void PlatformChanged(int position) {
		oldPlatform = currentPlatform;
		currentPlatform = adjData.getPlatforms().get(position);
		updatePlatformList(position);
		layoutPleaseWait.setVisibility(View.VISIBLE);
		AndroidViewClickable.setUnclickable(layoutGlobal);
		galPlatforms.setPagingEnabled(false);
		pgbDownload.setProgress(0);
		

		// The URI is the host string plus the JSON path string, with the {deviceId}, {and} and
		// {platformName} placeholders filled in; device_id comes from stored preferences.
		String jsonUri = getResources().getString(R.string.uri_host) + getResources().getString(R.string.uri_json);
		jsonUri = jsonUri.replace("{deviceId}", AndroidPreferences.getString(context, "device_id")).replace("{and}", "&");
		jsonUri = jsonUri.replace("{platformName}", currentPlatform.getName());
		// Runs asynchronously; this activity is both the context and the listener that receives
		// downloadFinished, and pgbDownload shows progress.
		new DownloadJSONTask().execute(new DownloadJSONTaskParameter(this, pgbDownload, jsonUri, this));
	}

	/**
	 * Locks the screen the same way as PlatformChanged, then requests the apps of one category on
	 * the current platform.
	 */
	public void categoryChoosed(Category category){
		oldPlatform = currentPlatform;
		categoryChoosed = category;
		layoutPleaseWait.setVisibility(View.VISIBLE);
		AndroidViewClickable.setUnclickable(layoutGlobal);
		galPlatforms.setPagingEnabled(false);
		pgbDownload.setProgress(0);
		String jsonUri = getResources().getString(R.string.uri_host) + getResources().getString(R.string.uri_category_apps);
		// This URI takes the device id under {token} and the category's numeric id under
		// {categoryId}, besides {and} and {platformName}.
		jsonUri = jsonUri.replace("{token}", AndroidPreferences.getString(context, "device_id"));
		jsonUri = jsonUri.replace("{and}", "&");
		jsonUri = jsonUri.replace("{categoryId}", "" + category.getId());
		jsonUri = jsonUri.replace("{platformName}", currentPlatform.getName());
		// The platform id passed here comes back as platformId in CategoryAppsDownloaded.
		new DownloadCategoryAppsTask().execute(new DownloadCategoryAppsTaskParameter(this, jsonUri, pgbDownload, this, currentPlatform.getId()));
	}
	
	/**
	 * Called by the asynchronous download task
	 * when the data download has finished
	 */
	public void downloadFinished(ADJData data){
		// The screen is unlocked and the progress reset whether or not data arrived.
		layoutPleaseWait.setVisibility(View.GONE);
		AndroidViewClickable.setClickable(layoutGlobal);
		galPlatforms.setPagingEnabled(true);
		pgbDownload.setProgress(0);
		if (data != null){
			// Merged into the shared data, which SettingsDownloaded_ and the other screens read.
			adjData.update(data);
			// Looked up again by name so that currentPlatform is the instance held in the updated
			// data, whose categories initCategoriesList then lists.
			currentPlatform = adjData.getPlatform(currentPlatform.getName());
			initCategoriesList();
		}else{
			//Le téléchargement a échoué	
			currentPlatform = oldPlatform;
			adjData.setSelectedPlatformId(currentPlatform.getId());
			updatePlatformList(PlatformMenuUtils.getPositionFromName(adjData.getPlatforms(), currentPlatform.getName()));
			// The pager goes back too (reloading that platform), or it stays on the failed one.
			galPlatforms.setCurrentItem(currentPlatformPosition);
		}
		// On both branches, the selected platform id in the shared data ends up matching
		// currentPlatform.
		adjData.setSelectedPlatformId(currentPlatform.getId());
	}
	

	/**
	 * Overrides Activity.onBackPressed: instead of leaving at once it shows a yes/no dialog, and
	 * only the positive button finishes the activity.
	 */
	public void onBackPressed() {
		try {
			AndroidDialog.createAsker(context, "Voulez-vous vraiment quitter l'application ?", "Oui", "Non", new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog, int which) {
			    	context.finish();
			    }
			});
		} catch (Exception e) {
			showError(e);
		}
	}

	@Override
	protected void onUserLeaveHint() {
		// When the system signals that the user is leaving, for example with the home key, the
		// activity finishes instead of staying in the back stack.
		context.finish();
	}

	@Override
	public void CategoryAppsDownloaded(List<Application> apps, int platformId) {
		// A null list and an empty list both count as nothing found. Otherwise the apps are stored
		// in the shared data, and SettingsDownloaded_ receives the CATEGORY mode, the platform id
		// from the task and the tapped category's id.
		if (apps != null && apps.size() != 0){
			adjData.setAppsOfACategory(apps);
			Intent intent = new Intent(context, SettingsDownloaded_.class);
			intent.putExtra("type_to_show", TypeOfAppsToShow.CATEGORY);
			intent.putExtra("platform_id", platformId);
			intent.putExtra("category_id", categoryChoosed.getId());
			
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}else{
			// With no apps, the screen is unlocked as in downloadFinished and a toast says that no
			// application belongs to this category.
			layoutPleaseWait.setVisibility(View.GONE);
			AndroidViewClickable.setClickable(layoutGlobal);
			galPlatforms.setPagingEnabled(true);
			pgbDownload.setProgress(0);
			AndroidToast.toast(context, "Aucune application n'est rattachée à cette catégorie");		
		}
	}
}
