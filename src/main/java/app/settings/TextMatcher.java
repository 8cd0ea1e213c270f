/*
 * Tells whether an EditText's current text exactly equals value; a null value gives false.
 */
package app.settings;

import android.widget.EditText;

public final class TextMatcher {
    public static boolean matches(EditText edit, String value) {
        String text = edit.getText().toString();
        return text.equals(value);
    }
}
