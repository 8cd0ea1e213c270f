/*
 * Appends str to the builder in place, then parses the whole result as a Uri.
 */
package app.settings;

import android.net.Uri;

public final class UriHelper {
    public static Uri buildUri(StringBuilder builder, String str) {
        builder.append(str);
        return Uri.parse(builder.toString());
    }
}
