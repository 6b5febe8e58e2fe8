package com.gb.android.adj.utils;

import java.util.regex.Pattern;

public class MailUtils {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * True when the text has the form of an email address.
	 */
	public static boolean validate(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}
