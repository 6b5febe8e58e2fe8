/*
 * Holds the C2D message permission name as a string constant.
 */
package com.gb.android.adj;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.gb.android.adj.permission.C2D_MESSAGE";
	}
}
