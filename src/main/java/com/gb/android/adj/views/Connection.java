/*
 * Start-up gate shown before the main screen. It either asks for an email to register, shows the
 * user's savings with a rating button, or moves straight on to Main_. setSelectableAction makes
 * that choice from stored preferences and the economy amount in the shared ADJData. Registration
 * posts the email with the device token and, on a positive parsed reply, stores the mail and
 * continues. Every way forward ends in nextPage, which closes this screen and opens Main_.
 */
package com.gb.android.adj.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.parsers.JSONUserRegisterParser;
import com.gb.android.adj.preferences.ADJPreferences;
import com.gb.android.adj.utils.MailUtils;
import com.renvibex.utils.AndroidDialog;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidToast;
import com.renvibex.utils.request.AndroidRequest;

import java.util.Date;

public class Connection extends Activity {
	protected TextView txtEconomy;
	protected Button btnSkip;
	protected View layEconomy;
	protected Button btnRate;
	protected EditText inpRegister;
	protected Button btnRegister;
	protected View layRegister;
	/**
	 * Must be set before onCreate, which dereferences it; Connection_.beforeCreate_ assigns it.
	 */
	protected WindowManager windowManager;
	
	void init(){
		GlobalADJData globalAdjData = (GlobalADJData)getApplicationContext();
		adjData = globalAdjData.getAdjData();
	}
	private Activity context;
	protected ADJData adjData;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		windowManager.getDefaultDisplay();
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title and full-screen requests must precede the content view, which Connection_
		// sets only after this method returns.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Prepares the preference helper before setSelectableAction queries it.
		ADJPreferences.init(context);
	}	

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}
	
	// Shows the registration form, the savings screen, or goes straight on to the main screen
	void setSelectableAction(){
		// Registration takes priority; the savings screen is considered only when registering is
		// not due.
		if (ADJPreferences.shouldShowRegister(context))
		{
			showRegistering();

		}else if (ADJPreferences.shouldShowEconomy(context, adjData.getEconomy()))
		{
			showRating();
		}else
		{
			nextPage();
		}
	}
	
	void btnSkipClicked(View v){
		nextPage();
	}
	
	/**
	 * finish() is called before Main_ is started, so this screen is not left in the back stack.
	 */
	void nextPage(){
		try {
			finish();
			Intent intent = new Intent(context, Main_.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		} catch (Exception e) {
			showError(e);
		}
	}
	
	public void showError(Exception e){
	}
	void btnRateClick(){
		// Opens the store page through a market: URI built from the package_name resource.
		Intent marketBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getResources().getString(R.string.package_name)));
		startActivity(marketBrowser);
	}
	
	void btnRegisterClick(){
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
			imm.hideSoftInputFromWindow(inpRegister.getApplicationWindowToken(), 0);
			
			String email = inpRegister.getText().toString();
			
			// Only an address that MailUtils.validate accepts is sent. Otherwise a toast shows the
			// invalid-email message and the form stays, and exceptions are only printed.
			if (MailUtils.validate(email)){
				registerUser(email);
			}
			else{
				AndroidToast.toast(context, getString(R.string.connection_email_invalid));
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the email and device token to the registration URI and parses the reply into a
	 * boolean. On true, the savings date is set to now, the address is saved as user_mail and
	 * nextPage runs; on false nothing changes and the form stays. Connection_ runs this method on
	 * a background thread.
	 */
	void registerUser(String email) {
		try {
			
			final String userRegisterUri = getResources().getString(R.string.uri_host) + getResources().getString(R.string.uri_register_user);
        	AndroidRequest userRegisterRequest = new AndroidRequest(userRegisterUri);
        	userRegisterRequest.addParameter("email", email);
        	userRegisterRequest.addParameter("token", AndroidPreferences.getString(context, "device_id"));
        	
        	String response = userRegisterRequest.post();
			boolean userRgistrationResult = JSONUserRegisterParser.parse(response);
			if (userRgistrationResult)
			{
				ADJPreferences.editDate(context, "show_economies_last_date", new Date());
				AndroidPreferences.editString(context, "user_mail", email);
				nextPage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void showRegistering()
	{
		layRegister.setVisibility(View.VISIBLE);
		layEconomy.setVisibility(View.GONE);
		// Stores the time the form was shown under show_register_last_date.
		ADJPreferences.editDate(context, "show_register_last_date", new Date());
	}
	
	void showRating(){
		layRegister.setVisibility(View.GONE);
		layEconomy.setVisibility(View.VISIBLE);
		// The amount goes through Html.fromHtml so that the &euro; entity is displayed as the euro
		// sign.
		txtEconomy.setText(Html.fromHtml(adjData.getEconomy() + " &euro;"));
		// Records when the savings screen was last shown and which amount it showed.
		ADJPreferences.editDate(context, "show_economies_last_date", new Date());
		AndroidPreferences.editFloat(context, "show_economies_last_economy", adjData.getEconomy());
	}
	
	@Override
	protected void onUserLeaveHint() {
		context.finish();
	}
	
	@Override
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
}
