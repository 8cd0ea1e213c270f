package app.settings;

import android.content.SharedPreferences;

public final class PrefSetter {
    /**
     * commit writes synchronously, and its success result is not passed back.
     */
    public static void putString2(SharedPreferences prefs, String str, String value) {
        prefs.edit().putString(str, value).commit();
    }
}
