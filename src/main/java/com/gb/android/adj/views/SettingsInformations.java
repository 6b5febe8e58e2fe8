/*
 * Shows the device identifier and the stored e-mail in shortened form, lets the user view the full
 * identifier, and lets them enter a new e-mail that is sent to a web service to register or update
 * the user. Both values are read from the device_id and user_mail string preferences, and
 * user_mail is rewritten only when the service reports success. Fields are filled from outside in
 * a fixed order: windowManager and adjData before onCreate, the views before initViews. Navigation
 * handlers open their target screen with a fade and finish this one.
 */
package com.gb.android.adj.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gb.android.adj.R;
import com.gb.android.adj.models.ADJData;
import com.gb.android.adj.models.User;
import com.gb.android.adj.models.parsers.JSONUserRegisterParser;
import com.gb.android.adj.preferences.ADJPreferences;
import com.renvibex.utils.AndroidDialog;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.request.AndroidRequest;

import java.util.Date;

public class SettingsInformations extends Activity {
	
	/**
	 * Bound from the layout by SettingsInformations_ before initViews runs.
	 */
	protected TextView txtMyId, txtEmail;
	protected ImageButton btn_settings;

	protected ADJData adjData;		
	protected WindowManager windowManager;

	/**
	 * Same object as this; also used inside the dialog listener, where this would refer to the
	 * listener.
	 */
	private Activity context;
	
	void init(){
		//----------- Globals Variables for Application ---------------
		GlobalADJData globalAdjData=(GlobalADJData)getApplicationContext();
		this.adjData=globalAdjData.getAdjData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// windowManager must already be assigned, or this throws NullPointerException.
		windowManager.getDefaultDisplay(); 
		this.context=this;
		// Must come before setContentView, which is called only after this method returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override 
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}
	
	public void initViews(){	
		btn_settings.setBackgroundResource(R.drawable.btn_settings_selected);
		
		// Labels are filled from the stored preferences rather than from the current User object.
		String id = AndroidPreferences.getString(context, "device_id");
		String email = AndroidPreferences.getString(context, "user_mail");
		updateIdText(id);
		updateEmailText(email);
	}
	
	public void updateIdText(String id){
		String s = id;
		// Longer than ten characters is cut to the first ten plus "...", e.g. "abcdefghijkl" (12
		// characters) becomes "abcdefghij..."; ten or fewer are shown unchanged.
		if (id.length() > 10)
			s = id.substring(0, 10) + "..." ;
		txtMyId.setText(s);
	}
	
	public void updateEmailText(String email){
		String s = email;
		// Same ten-character cut as updateIdText.
		if (email.length() > 10)
			s = email.substring(0, 10) + "..." ;
		txtEmail.setText(s);
	}

	public void showError(Exception e){
		
	}
	
	void txtMyIdClick(){
		String id = AndroidPreferences.getString(context, "device_id");
		// The label shows only a shortened id, so tapping it opens a dialog with the whole value.
		AndroidDialog.create(context, "Identifiant", id);
	}
	
	void btnNew(View v){
		try{
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.NEWS);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void btnLoved(View v){
		try{
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.LOVED);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void btnPopular(View v){
		try{
			Intent intent = new Intent(context, Main_.class);
			intent.putExtra("section_type", ADJData.SectionType.POPULAR);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void btnCategory(View v){
		try{
			Intent intent = new Intent(context, CategoryMain_.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void btnSettings(View v){
		try{
			Intent intent = new Intent(context, SettingsMain_.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void btnBack(View v) {
		try{
			Intent intent = new Intent(context, SettingsMain_.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void layMyEmailClick(View v){
		try{
			User user = ADJPreferences.getCurrentUser(context);
			
			//Edit text input view
			final EditText editText = new EditText(context);
			// An existing user's e-mail is prefilled; otherwise the field starts empty.
			if (user != null)
				editText.setText(user.getEmail());
			
			AndroidDialog.createInput(context, editText, "E-mail", "Valider", "Annuler", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which){
					//Insert the email
					if (editText.getText().toString().trim().compareToIgnoreCase("") != 0){
						String email = editText.getText().toString().trim();
						// The label changes right away, before the service replies; the stored
						// user_mail changes only on success.
						updateEmailText(email);
						registerUser(email);
					}
				}
			});
		}
		catch(Exception ex){
			showError(ex);
		}
	}
	
	void registerUser(String email){
		try{
			//The current user, if already registered
			User user = ADJPreferences.getCurrentUser(context);
			
			AndroidRequest userRegisterRequest = null;
			
			// No current user means a first registration: the service gets the new e-mail and the
			// device token.
			if (user == null){				
				//Register on WebService
				String userRegisterUri = getResources().getString(R.string.uri_host) + getResources().getString(R.string.uri_register_user);
				userRegisterRequest=new AndroidRequest(userRegisterUri);
				userRegisterRequest.addParameter("email", email);
				userRegisterRequest.addParameter("token", AndroidPreferences.getString(context, "device_id"));
			}
			//The user has to update the email
			else {
				//Register on WebService
				String userRegisterUri = getResources().getString(R.string.uri_host) + getResources().getString(R.string.uri_register_update_user);
				// An existing user is updated instead: the old e-mail and new_email are both sent,
				// with the token.
				userRegisterRequest=new AndroidRequest(userRegisterUri);
				userRegisterRequest.addParameter("email", user.getEmail());
				userRegisterRequest.addParameter("new_email", email);
				userRegisterRequest.addParameter("token", AndroidPreferences.getString(context, "device_id"));
			}
			
			//Send the request
			String response = userRegisterRequest.post();
			
			//Parse the result
			boolean userRgistrationResult = JSONUserRegisterParser.parse(response);
			
			// Only a true parse result stamps show_economies_last_date with the current time and
			// stores the new e-mail; a false result or any exception leaves preferences untouched.
			if (userRgistrationResult){
				//Update the preferences for show or not the economies
				ADJPreferences.editDate(context, "show_economies_last_date", new Date());
				//The user is registered
				AndroidPreferences.editString(context, "user_mail", email);
			}
		}
		catch(Exception ex){
			//Error don't care
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onUserLeaveHint(){
		// Leaving the app finishes this screen as well, so it is not kept in the back stack.
		context.finish();
	}

	@Override 
	public void onBackPressed(){
		try{
			// Back leads explicitly to SettingsMain_ rather than to whatever screen came before.
			Intent intent = new Intent(context, SettingsMain_.class);
			startActivity(intent);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			finish();
		}
		catch(Exception ex){
			showError(ex);
		}
	}
}
