/*
 * Appends an EditText's text to the caller's builder, which stays changed, then passes the whole
 * string to the activity's sendSms.
 */
package app.settings;

import android.widget.EditText;

import com.echo.proalarmer.RemoteActivity;

public final class RemoteTextHelper {
    public static void appendTextAndSendRemote(EditText edit, StringBuilder builder, RemoteActivity sendtarget) {
        String text = edit.getText().toString();
        builder.append(text);
        sendtarget.sendSms(builder.toString());
    }
}
