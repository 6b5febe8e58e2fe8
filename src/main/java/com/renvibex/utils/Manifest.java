package com.renvibex.utils;

/**
 * Shaped like Android's generated Manifest so callers can use Manifest.permission.C2D_MESSAGE.
 */
public final class Manifest {
	public static final class permission {
		/**
		 * Permission for Cloud to Device (C2D) Messaging.
		 */
		public static final String C2D_MESSAGE = "com.gb.android.adj.permission.C2D_MESSAGE";

		
	}
}
