package app.settings;

import android.content.SharedPreferences;

public final class PrefKeyLookup {
    public static String getIndexedPref(String keyPrefix, int index, SharedPreferences prefs, String defValue) {
        // The key is keyPrefix followed by the decimal index, so "name" and 2 give "name2".
        return prefs.getString(keyPrefix + index, defValue);
    }
}
