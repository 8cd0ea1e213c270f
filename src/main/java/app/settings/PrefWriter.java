package app.settings;

import android.content.SharedPreferences;

public final class PrefWriter {
    /**
     * Commits value under key str, then returns a new builder holding only prefix.
     */
    public static StringBuilder putAndAppend(SharedPreferences prefs, String str, String value, String prefix) {
        prefs.edit().putString(str, value).commit();
        return new StringBuilder().append(prefix);
    }
}
