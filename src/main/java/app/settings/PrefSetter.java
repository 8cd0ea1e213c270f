/*
 * Writes one string preference and commits it synchronously before returning.
 */
package app.settings;

import android.content.SharedPreferences;

public final class PrefSetter {
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
