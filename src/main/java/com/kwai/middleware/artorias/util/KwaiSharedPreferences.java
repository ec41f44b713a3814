/*
 * Reads and writes simple settings through a preference helper. obtain opens any named store,
 * while the typed getters and setters all use one private store named kma_kv. Each call looks the
 * store up again. Getters return the given default when the key is absent, and setters commit with
 * apply, which writes to disk asynchronously.
 */
package com.kwai.middleware.artorias.util;

import android.content.Context;
import android.content.SharedPreferences;

import storage.preferences.helper.impl.PreferenceHelper;

/**
 * 设置项, 使用SharedPreferences
 *
 */
public class KwaiSharedPreferences {

  public static SharedPreferences obtain(Context context, String name, int mode) {
    return PreferenceHelper.getSharedPreferences(context, name, mode);
  }

  // ----------------------------------- KMA私有存储 -----------------------------------
  private static final String kKeyName = "kma_kv";

  /**
   * Reading a key that was written with another type makes SharedPreferences throw
   * ClassCastException.
   */
  public static String getSettingString(Context context, String key, String dftValue) {
    return PreferenceHelper.getSharedPreferences(context, kKeyName, Context.MODE_PRIVATE).getString(key, dftValue);
  }

  public static void setSettingString(Context context, String key, String value) {
    PreferenceHelper.getSharedPreferences(context, kKeyName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
  }

  public static int getSettingInt(Context context, String key, int dftValue) {
    return PreferenceHelper.getSharedPreferences(context, kKeyName, Context.MODE_PRIVATE).getInt(key, dftValue);
  }

  /**
   * Ints and longs are stored as separate types, so a value set here must be read with
   * getSettingInt, not getSettingLong.
   */
  public static void setSettingInt(Context context, String key, int value) {
    PreferenceHelper.getSharedPreferences(context, kKeyName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
  }

  public static long getSettingLong(Context context, String key, long dftValue) {
    return PreferenceHelper.getSharedPreferences(context, kKeyName, Context.MODE_PRIVATE).getLong(key, dftValue);
  }

  public static void setSettingLong(Context context, String key, long value) {
    PreferenceHelper.getSharedPreferences(context, kKeyName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
  }
}
