/*
 * Appends an EditText's text to the caller's builder, which stays changed, then sends the combined
 * string through the activity's sendSms.
 */
package app.settings;

import android.widget.EditText;

import com.echo.proalarmer.AdvanceSetting2Activity;

public final class AdvanceSettingTextHelper {
    public static void appendTextAndSend(EditText edit, StringBuilder builder, AdvanceSetting2Activity sendtarget) {
        String text = edit.getText().toString();
        builder.append(text);
        sendtarget.sendSms(builder.toString());
    }
}
