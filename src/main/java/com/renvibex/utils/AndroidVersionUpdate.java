/*
 * Shows at most one dialog per version string, and none on the call that first records the install
 * flag.
 */
package com.renvibex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AndroidVersionUpdate {

	public static void showVersionUpdate(Context UIContext, String version, String description){
		// UIContext must be an Activity for these casts. While the install flag reads false, this
		// call only sets it, so no dialog appears then.
		if(AndroidPreferences.getBoolean((Activity)UIContext, "application_first_install")){
			if(!AndroidPreferences.getBoolean((Activity)UIContext, ("show_version_update_" + version))){
				final AlertDialog alertDialog = new AlertDialog.Builder(UIContext).create();
				alertDialog.setTitle(version);
				alertDialog.setMessage(description);
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				if(description.compareToIgnoreCase("")!=0)
					alertDialog.show();
				
				// The version key, e.g. "show_version_update_2.1" for "2.1", is set even when an
				// empty description kept the dialog hidden, so that version never shows a dialog
				// later.
				AndroidPreferences.editBoolean((Activity)UIContext, "show_version_update_" + version, true);
			}
		}else{
			AndroidPreferences.editBoolean((Activity)UIContext, "application_first_install", true);
		}
	}
	
}
