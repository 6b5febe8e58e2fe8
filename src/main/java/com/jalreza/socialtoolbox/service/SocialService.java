/*
 * Thin facade that forwards publishing and login calls to the interaction it holds, so callers can
 * switch services by swapping that interaction.
 */
package com.jalreza.socialtoolbox.service;

import android.content.Intent;

public class SocialService {
	
	private SocialInteractionInterface mSocialInteraction;

	public SocialInteractionInterface getSocialInteraction() {
		return mSocialInteraction;
	}

	public void setSocialInteraction(SocialInteractionInterface socialInteraction) {
		this.mSocialInteraction = socialInteraction;
	}

	public SocialService(SocialInteractionInterface socialInteraction) {
		this.mSocialInteraction = socialInteraction;
	}
	
	/**
	 * Each method calls the current interaction directly, so one must be set; with a null
	 * interaction these calls throw NullPointerException.
	 */
	public void publishOnWallDialog() {
		mSocialInteraction.postOnWallDialog();
	}
	
	public void publishOnWall(String from, String message, byte[] picture) {
		mSocialInteraction.postOnWall(from, message, picture);
	}
	
	public void login(int requestCode, int resultCode, Intent data) {
		this.mSocialInteraction.login(requestCode, resultCode, data);
	}

}
