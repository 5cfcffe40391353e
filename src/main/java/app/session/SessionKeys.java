/*
 * Builds two storage key strings once, when the class loads, from this process's name. Each
 * process therefore gets its own data key and settings key.
 */
package app.session;

import android.util.Base64;

import kotlin.text.StringsKt;

public final class SessionKeys {
    public static final SessionKeys INSTANCE = new SessionKeys();

    private static final String dataKey;

    private static final String encodedProcessName;

    private static final String settingsKey;

    static {
        // Flag 10 combines NO_WRAP (2) and URL_SAFE (8). The output has no line breaks and uses
        // '-' and '_' in place of '+' and '/'.
        String str = Base64.encodeToString(StringsKt.encodeToByteArray(ProcessHelper.instance.getProcessName()), 10);
        encodedProcessName = str;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("firebase_session_");
        sb2.append(str);
        sb2.append("_data");
        // Both keys use the same prefix and encoded name and differ only in their suffix.
        dataKey = sb2.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("firebase_session_");
        sb3.append(str);
        sb3.append("_settings");
        settingsKey = sb3.toString();
    }

    private SessionKeys() {
    }

    public final String getDataKey() {
        return dataKey;
    }

    public final String getSettingsKey() {
        return settingsKey;
    }
}
