/*
 * Appends both strings, first then second, to the caller's builder, which stays changed, then
 * sends its whole contents via sendSms.
 */
package app.settings;

import com.echo.proalarmer.AdvanceSetting2Activity;

public final class SettingPairForwarder {
    public static void appendPairAndSend(StringBuilder builder, String first, String second, AdvanceSetting2Activity sendtarget) {
        builder.append(first);
        builder.append(second);
        sendtarget.sendSms(builder.toString());
    }
}
