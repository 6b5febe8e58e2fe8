/*
 * Posts a user suggestion with device and package details to a fixed endpoint, and reports success
 * only when the trimmed response equals "1", ignoring case.
 */
package com.renvibex.utils;

import com.renvibex.utils.request.AndroidRequest;

import java.net.MalformedURLException;

public class AndroidSuggestions {

	public static boolean send(final String androidVersion, final String androidModel, final String packageName, final String message){
		boolean result = false;
		
		try {
			// A blank or whitespace-only message skips the request and returns false; a malformed
			// URL is caught below and also yields false.
			if(message.trim().compareToIgnoreCase("")!=0){
				final AndroidRequest request = new AndroidRequest("http://android.example/common/suggestions.php");
				request.addParameter("android_version", androidVersion);
				request.addParameter("android_model",	androidModel);
				request.addParameter("package_name", packageName);
				request.addParameter("message", message);
				if(request.get().trim().compareToIgnoreCase("1")==0){
					result = true;
				}else{
					result = false;
				}
			}
		} catch (MalformedURLException e) {}
		
		return result;
	}
	
}
