/*
 * Static helpers over SharedPreferences, reading and writing either the default preferences or a
 * named file opened in private mode. Every write goes through commit, so it is synchronous. String
 * and boolean reads return the caller's default, and numeric reads return 0 when the key is
 * missing.
 */
package util.rate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class RatePrefUtil {
   public static SharedPreferences getDefaultPref(Context context) {
      return PreferenceManager.getDefaultSharedPreferences(context);
   }

   public static SharedPreferences getPrefFile(Context context, String prefFile) {
      return context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
   }

   public static String getValue(Context context, String prefFile, String key, String def) {
      return getPrefFile(context, prefFile).getString(key, def);
   }

   /**
    * commit blocks until the write finishes, and its boolean result is discarded.
    */
   public static void putVaule(Context context, String prefFile, String key, String vaule) {
      getPrefFile(context, prefFile).edit().putString(key, vaule).commit();
   }

   public static boolean getBooleanValue(Context context, String prefFile, String key, boolean def) {
      return getPrefFile(context, prefFile).getBoolean(key, def);
   }

   public static void putBooleanValue(Context context, String prefFile, String key, boolean vaule) {
      getPrefFile(context, prefFile).edit().putBoolean(key, vaule).commit();
   }

   /**
    * A missing key yields 0, which cannot be told apart from a stored 0.
    */
   public static long getLong(Context context, String prefFile, String key) {
      return getPrefFile(context, prefFile).getLong(key, 0L);
   }

   public static void putLong(Context context, String prefFile, String key, long vaule) {
      getPrefFile(context, prefFile).edit().putLong(key, vaule).commit();
   }

   public static int getInt(Context context, String prefFile, String key) {
      return getPrefFile(context, prefFile).getInt(key, 0);
   }

   /**
    * The two-argument getInt and putInt use the default preferences, not a named file, so a key
    * written through one form is not seen by the other.
    */
   public static int getInt(Context context, String key) {
      return getDefaultPref(context).getInt(key, 0);
   }

   public static void putInt(Context context, String prefFile, String key, int vaule) {
      getPrefFile(context, prefFile).edit().putInt(key, vaule).commit();
   }

   public static void putInt(Context context, String key, int value) {
      getDefaultPref(context).edit().putInt(key, value).commit();
   }

   /**
    * Removes every key in the named file.
    */
   public static void clearPrefFile(Context context, String prefFile) {
      getPrefFile(context, prefFile).edit().clear().commit();
   }
}
