/*
 * Process-wide static event bus that relays login and posting progress from the social service
 * code to registered listeners. Two static lists hold the auth and post listeners. Each on...
 * method walks its list in registration order and calls the matching callback on the caller's
 * thread. Listeners stay registered until they are removed.
 */
package com.jalreza.socialtoolbox.common.manager;

import java.util.LinkedList;

public class SessionEventManager {

	/**
	 * LinkedList allows duplicates, so a listener added twice is called twice per event, and
	 * remove drops only its first occurrence.
	 */
	private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();
	private static LinkedList<PostMessageListener> mPostListeners = new LinkedList<PostMessageListener>();

	public static void addAuthListener(AuthListener listener) {
		mAuthListeners.add(listener);
	}

	public static void removeAuthListener(AuthListener listener) {
		mAuthListeners.remove(listener);
	}
	public static void addPostMessageListener(PostMessageListener listener) {
		mPostListeners.add(listener);
	}

	public static void removePostMessageListener(PostMessageListener listener) {
		mPostListeners.remove(listener);
	}
	
	/**
	 * Adding or removing a post listener from inside one of these callbacks changes the list
	 * during iteration, and the for-each loop then throws ConcurrentModificationException.
	 */
	public static void onPostedMessage(String typeService) {
		for (PostMessageListener p : mPostListeners) {
			p.onPostedMessage(typeService);
		}
	}

	public static void onPostingMessage(String typeService) {
		for (PostMessageListener p : mPostListeners) {
			p.onPostingMessage(typeService);
		}
	}

	public static void onLoginSuccess(String typeService) {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthSucceed(typeService);
		}
	}

	/**
	 * This method receives an error text rather than a service type, so listeners cannot tell from
	 * the argument which service failed.
	 */
	public static void onLoginError(String error) {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthFail(error);
		}
	}

	public static void onAuthBegin(String typeService) {
		for (AuthListener listener : mAuthListeners) {
			listener.onAuthBegin(typeService);
		}
	}

	public interface AuthListener {
		public void onAuthSucceed(String typeService);

		public void onAuthFail(String error);

		public void onAuthBegin(String typeService);
	}
	
	public interface PostMessageListener {
		public void onPostedMessage(String typeService);
		public void onPostingMessage(String typeService);
	}

}
