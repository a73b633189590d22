/*
 * Stores three app settings (a city number, an update timestamp and a wifi-only flag) in the app's
 * default SharedPreferences, and lets callers attach or detach change listeners on that same
 * store. Each accessor fetches the store from the given Context on every call, so the class keeps
 * no state of its own.
 */
package com.ixdeza.app.tempo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {
  
  public static final String PREF_CITY = "pref_city";
  public static final String PREF_UPDATE_TIME = "pref_update_time";
  public static final String PREF_WIFI = "pref_sync_wifi";
  
  public static void setOnlyUseWifi(Context context, boolean onlyUseWifi) {
      SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
      // commit() writes synchronously and blocks the calling thread until the value is saved.
      sp.edit().putBoolean(PREF_WIFI, onlyUseWifi).commit();
  }
  
  public static boolean isOnlyUseWifi(Context context) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    // When the flag was never saved, wifi-only is reported as on.
    return sp.getBoolean(PREF_WIFI, true);
  }
  
  public static void init(Context context) {

  }
  
  public static int getActualCity(Context context) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    // Returns 13 when no city has been stored yet.
    return sp.getInt(PREF_CITY, 13);
  }
  
  public static void setActualCity(Context context, int city) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    sp.edit().putInt(PREF_CITY, city).commit();
  }
  
  public static long getUpdateTime(Context context) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    // A result of 0 means no update time was ever stored.
    return sp.getLong(PREF_UPDATE_TIME, 0);
  }
  
  public static void setUpdateTime(Context context, long update_time) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    sp.edit().putLong(PREF_UPDATE_TIME, update_time).commit();
  }
  
  /**
   * The listener fires for writes made through this class, for example setUpdateTime reports key
   * PREF_UPDATE_TIME; SharedPreferences holds listeners weakly, so the caller must keep its own
   * reference.
   */
  public static void registerOnSharedPreferenceChangeListener(Context context,
      SharedPreferences.OnSharedPreferenceChangeListener changeListener) {
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    sp.registerOnSharedPreferenceChangeListener(changeListener);
  }
  
  /**
   * Pass the same listener instance that was registered, or nothing is removed.
   */
  public static void unregisterOnSharedPreferenceChangeListener(Context context,
      SharedPreferences.OnSharedPreferenceChangeListener changeListener) {
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    sp.unregisterOnSharedPreferenceChangeListener(changeListener);
  }

}
