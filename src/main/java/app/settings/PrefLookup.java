/*
 * Reads the string at prefix plus index, appending index to the caller's builder, which stays
 * changed.
 */
package app.settings;

import android.content.SharedPreferences;

public final class PrefLookup {
    public static String getIndexedString(StringBuilder prefix, int index, SharedPreferences prefs, String defValue) {
        prefix.append(index);
        return prefs.getString(prefix.toString(), defValue);
    }
}
