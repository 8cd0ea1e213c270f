/*
 * Commits the field's text under key through the given editor, then returns a new builder that
 * holds only prefix, for the caller to extend.
 */
package app.settings;

import android.content.SharedPreferences;
import android.widget.EditText;

public final class TextPrefSaver {
    public static StringBuilder saveTextAndAppend(EditText edit, SharedPreferences.Editor editor, String key, String prefix) {
        String text = edit.getText().toString();
        editor.putString(key, text).commit();
        return new StringBuilder().append(prefix);
    }
}
