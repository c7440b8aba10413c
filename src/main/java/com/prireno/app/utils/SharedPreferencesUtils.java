/*
 * Stores and reads a handful of app settings in the default shared preferences of the given
 * context: a login token, a current IP address with a last-update timestamp, two automatic-update
 * switches and a QR scanner beep flag. Most setter/getter pairs find their entry through a key
 * read from a string resource, so a put and a get meet only by sharing the same resource id. Every
 * write uses apply, which updates the in-memory values at once and saves them to disk in the
 * background.
 */
package com.prireno.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prireno.app.R;

public class SharedPreferencesUtils {

    /**
     * A literal key rather than a resource string, and only putQRScannerBeepSound uses it here, so
     * any code reading the beep flag must use this same literal.
     */
    public static final String KEY_PLAY_BEEP = "zxing_preferences_play_beep";

    /**
     * Because apply changes the in-memory preferences at once, a getLoginToken call right after
     * this one already sees the new token, even before the disk write finishes.
     */
    public static void putLoginToken(Context context, String token) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String preferencesPath = context.getResources().getString(R.string.preference_token_key);
        editor.putString(preferencesPath, token);
        editor.apply();
    }

    /**
     * Returns an empty string, not null, when no token was ever stored, so callers should test for
     * emptiness.
     */
    public static String getLoginToken(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        String preferencesPath = context.getResources().getString(R.string.preference_token_key);
        return sharedPreferences.getString(preferencesPath, "");
    }

    /**
     * Replaces any earlier value; IpCheckingService calls this with the first address from the
     * account's IP list.
     */
    public static void putCurrentIp(Context context, String currentIp) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String preferencesPath = context.getResources().getString(R.string.preference_current_ip_key);
        editor.putString(preferencesPath, currentIp);
        editor.apply();
    }

    /**
     * Empty string when no IP has been saved yet.
     */
    public static String getCurrentIp(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        String preferencesPath = context.getResources().getString(R.string.preference_current_ip_key);
        return sharedPreferences.getString(preferencesPath, "");
    }

    /**
     * Stores the value as a long under its own resource key; the getter below reads it back with
     * the same key.
     */
    public static void putLastIpUpdate(Context context, long lastUpdateOn) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String preferencesPath = context.getResources().getString(R.string.preference_last_ip_update_on);
        editor.putLong(preferencesPath, lastUpdateOn);
        editor.apply();
    }

    /**
     * A missing entry reads as 0L, so a caller sees 0 until putLastIpUpdate has run once.
     */
    public static long getLastIpUpdate(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        String preferencesPath = context.getResources().getString(R.string.preference_last_ip_update_on);
        return sharedPreferences.getLong(preferencesPath, 0L);
    }

    /**
     * Both switch getters default to false, so each switch reads as off until its setter stores
     * true under the same resource key.
     */
    public static boolean getAutomaticWiFiSwitchState(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean(context.getResources()
                .getString(R.string.preference_automatic_wifi_update_key), false);
    }

    public static boolean getAutomatic3G4GSwitchState(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean(context.getResources()
                .getString(R.string.preference_automatic_3g4g_update_key), false);
    }

    public static void putAutomaticWifiSwitchState(Context context, boolean state) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String preferencesPath = context.getResources().getString(R.string.preference_automatic_wifi_update_key);
        editor.putBoolean(preferencesPath, state);
        editor.apply();
    }

    public static void putAutomatic3G4GSwitchState(Context context, boolean state) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String preferencesPath = context.getResources().getString(R.string.preference_automatic_3g4g_update_key);
        editor.putBoolean(preferencesPath, state);
        editor.apply();
    }

    /**
     * Unlike the other setters, this one uses the KEY_PLAY_BEEP literal instead of a resource key,
     * and the class has no matching getter.
     */
    public static void putQRScannerBeepSound(Context context, boolean playBeep) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_PLAY_BEEP, playBeep);
        editor.apply();
    }

}
