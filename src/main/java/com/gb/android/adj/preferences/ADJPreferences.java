/*
 * Keeps the app's settings in a key/value store reached through AndroidPreferences. init seeds
 * every key once, and the other methods read those keys to decide things. Dates are kept as
 * millisecond counts in strings, written by editDate and read back with Long.parseLong. The
 * current user is built from the stored e-mail and device id. shouldShowEconomy and
 * shouldShowRegister combine that user, the first-launch flag and a one-week interval.
 * Notification platforms are kept as a single ";"-separated string that is split and joined again
 * on each add, remove or test.
 */
package com.gb.android.adj.preferences;

import android.app.Activity;
import android.text.TextUtils;

import com.gb.android.adj.models.User;
import com.renvibex.utils.AndroidPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ADJPreferences {

    /**
     * Copied into the static AndroidPreferences.ACTIVITY_NAME by init before any preference is
     * read or written there.
     */
    public final static String ACTIVITY_NAME = "ApplicationDuJour";

    /**
     * Set to true when the keys are first seeded, and no method here clears it; while it is true,
     * both shouldShow methods return false.
     */
    public static final String FIRST_LAUNCH = "explanation_showed";

    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an int, so the int arithmetic does
     * not overflow before widening to long.
     */
    public static final long SEVEN_DAYS = 7 * 24 * 60 * 60 * 1000;

    /**
     * The two date keys hold millisecond timestamps as decimal strings, and the float key holds
     * the last economy value compared against.
     */
    public static final String SHOW_ECONOMIES_LAST_DATE = "show_economies_last_date";
    public static final String SHOW_ECONOMIES_LAST_ECONOMY = "show_economies_last_economy";
    public static final String SHOW_REGISTER_LAST_DATE = "show_register_last_date";

    public static final String FIRST_TIME = "first_time";

    public static final String DEVICE_ID = "device_id";
    public static final String USER_EMAIL = "user_mail";

    public static final String RECEIVE_NOTIFICATIONS = "receive_notifications";
    public static final String RECEIVE_NOTIFICATIONS_PLATFORMS = "receive_notifications_platforms";
    public static final String RECEIVE_NOTIFICATIONS_ID = "receive_notifications_id";

    /**
     * Only the first call, when "preferences_created" is not yet true, writes defaults, so later
     * calls only set ACTIVITY_NAME and never reset user data.
     */
    public static void init(Activity activity) {
        AndroidPreferences.ACTIVITY_NAME = ACTIVITY_NAME;
        if (!AndroidPreferences.getBoolean(activity, "preferences_created")) {
            AndroidPreferences.editBoolean(activity, "preferences_created", true);
            AndroidPreferences.editBoolean(activity, FIRST_LAUNCH, true);
            // Stored one week back, so once FIRST_LAUNCH is cleared the weekly test already
            // passes: a later sevenDaysAgo is strictly after this value.
            AndroidPreferences.editString(activity, SHOW_ECONOMIES_LAST_DATE, "" + (new Date().getTime() - SEVEN_DAYS));
            AndroidPreferences.editFloat(activity, SHOW_ECONOMIES_LAST_ECONOMY, 0);
            AndroidPreferences.editString(activity, SHOW_REGISTER_LAST_DATE, "" + (new Date().getTime() - SEVEN_DAYS));
            // Empty e-mail is what getCurrentUser treats as no logged user.
            AndroidPreferences.editString(activity, DEVICE_ID, "");
            AndroidPreferences.editString(activity, USER_EMAIL, "");
            AndroidPreferences.editBoolean(activity, RECEIVE_NOTIFICATIONS, false);
            AndroidPreferences.editString(activity, RECEIVE_NOTIFICATIONS_PLATFORMS, "");
            AndroidPreferences.editString(activity, RECEIVE_NOTIFICATIONS_ID, "");
        }
    }

    /**
     * Returns false with no user or while FIRST_LAUNCH is true. Otherwise returns true on a rise
     * of more than 5 over the stored economy, or else when the stored date is over a week old. It
     * only reads the SHOW_ECONOMIES keys and never updates them.
     */
    public static boolean shouldShowEconomy(Activity activity, float newEconomy) {

        boolean shouldShowWarning = true;

        User user = getCurrentUser(activity);

        if (user == null) {
            shouldShowWarning = false;
        } else {

            if (AndroidPreferences.getBoolean(activity, FIRST_LAUNCH)) {
                shouldShowWarning = false;
            } else {
                float lastEconomyFound = AndroidPreferences.getFloat(activity, SHOW_ECONOMIES_LAST_ECONOMY);

                // Strictly more than 5: with a stored value of 10, 15 falls through to the date
                // test, while 15.5 returns true.
                if (newEconomy > lastEconomyFound + 5) {
                    shouldShowWarning = true;
                } else {
                    // before() is true once the stored date is over a week old.
                    Date sevenDaysAgo = new Date(new Date().getTime() - SEVEN_DAYS);
                    Date lastWarningShownDate = new Date(Long.parseLong(AndroidPreferences.getString(activity, SHOW_ECONOMIES_LAST_DATE)));

                    if (lastWarningShownDate.before(sevenDaysAgo)) {
                        shouldShowWarning = true;
                    } else {
                        shouldShowWarning = false;
                    }
                }
            }
        }

        return shouldShowWarning;
    }

    /**
     * True only for a visitor with no stored e-mail, after the first launch, whose
     * SHOW_REGISTER_LAST_DATE is over a week old; this key is read here and never written.
     */
    public static boolean shouldShowRegister(Activity activity) {

        boolean showRegister = false;

        User user = getCurrentUser(activity);

        if (user == null) {
            if (!AndroidPreferences.getBoolean(activity, FIRST_LAUNCH)) {
                Date sevenDaysAgo = new Date(new Date().getTime() - SEVEN_DAYS);
                Date lastDateRegistrationWasShown = new Date(Long.parseLong(AndroidPreferences.getString(activity, SHOW_REGISTER_LAST_DATE)));

                if (lastDateRegistrationWasShown.before(sevenDaysAgo)) {
                    showRegister = true;
                }
            }
        }

        return showRegister;
    }

    /**
     * Long.parseLong throws NumberFormatException if the stored string is not a decimal number.
     */
    public static Date getDate(Activity activity, String preferenceName) {
        String datetime = AndroidPreferences.getString(activity, preferenceName);
        // Dates are stored as milliseconds (see editDate)
        return new Date(Long.parseLong(datetime));
    }

    /**
     * Writes the value in the form getDate parses, for example 1000 ms is stored as "1000".
     */
    public static void editDate(Activity activity, String preferenceName, Date date) {
        long dateTime = date.getTime();
        AndroidPreferences.editString(activity, preferenceName, "" + dateTime);
    }

    /**
     * Get the full information about current logged user
     */
    public static User getCurrentUser(Activity activity) {
        User user = null;
        // compareToIgnoreCase("") is 0 only for the empty string, so this test is true exactly
        // when an e-mail is stored.
        if (AndroidPreferences.getString(activity, USER_EMAIL).compareToIgnoreCase("") != 0) {
            String userMail = AndroidPreferences.getString(activity, USER_EMAIL);
            String deviceId = AndroidPreferences.getString(activity, DEVICE_ID);
            // The device id is passed as stored and may still be the empty seed value.
            user = new User(userMail, deviceId);
        }

        return user;
    }

    /**
     * The id is appended only if it is not already a whole entry, so no duplicates are added: ""
     * plus 3 gives "3", and "3" plus 5 gives "3;5".
     */
    public static void addNotificationPlatform(Activity activity, String platformId) {
        String platforms = AndroidPreferences.getString(activity, RECEIVE_NOTIFICATIONS_PLATFORMS);
        // Whole entries are compared, so 1 is added beside 12.
        if (!Arrays.asList(platforms.split(";")).contains(platformId)) {
            String[] platformSplitted = platforms.split(";");
            // "".split(";") returns one empty element, not zero, so isEmpty() is what keeps an
            // empty list from getting a leading ";".
            if (platformSplitted.length == 0 || platforms.isEmpty())
                platforms += platformId;
            else
                platforms += ";" + platformId;

            AndroidPreferences.editString(activity, RECEIVE_NOTIFICATIONS_PLATFORMS, platforms);
        }
    }

    /**
     * The id is removed as a whole entry, wherever it stands. "2;5" minus 5 gives "2", and "12;5"
     * minus 1 stays "12;5".
     */
    public static void removeNotificationPlatform(Activity activity, String platformId) {
        String platforms = AndroidPreferences.getString(activity, RECEIVE_NOTIFICATIONS_PLATFORMS);
        // Copied into an ArrayList because the fixed-size list from Arrays.asList throws
        // UnsupportedOperationException on remove.
        List<String> platformSplitted = new ArrayList<String>(Arrays.asList(platforms.split(";")));
        platformSplitted.remove(platformId);
        // Removing the only entry leaves an empty list, which joins to "", the same value init
        // seeds.
        platforms = TextUtils.join(";", platformSplitted);
        AndroidPreferences.editString(activity, RECEIVE_NOTIFICATIONS_PLATFORMS, platforms);
    }

    /**
     * Whole-entry test on the stored ";"-separated list.
     */
    public static boolean isNotificationPlatform(Activity activity, String platformId) {
        String platforms = AndroidPreferences.getString(activity, RECEIVE_NOTIFICATIONS_PLATFORMS);
        return Arrays.asList(platforms.split(";")).contains(platformId);
    }

}
