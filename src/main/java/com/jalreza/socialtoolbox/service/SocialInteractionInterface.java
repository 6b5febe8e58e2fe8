/*
 * Contract that each social service implements: a dialog-based post, a direct post, and forwarding
 * of activity results for login.
 */
package com.jalreza.socialtoolbox.service;

import android.content.Intent;

public interface SocialInteractionInterface {

	void postOnWallDialog();

	void postOnWall(String from, String message, byte[] picture);
	
	public void login(int requestCode, int resultCode, Intent data);

}
