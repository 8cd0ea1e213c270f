package app.settings;

import android.content.SharedPreferences;

public final class PrefWriter {
    /**
     * Commits value under key, then returns a new builder holding only prefix.
     */
    public static StringBuilder putAndAppend(SharedPreferences prefs, String key, String value, String prefix) {
        prefs.edit().putString(key, value).commit();
        return new StringBuilder().append(prefix);
    }
}
