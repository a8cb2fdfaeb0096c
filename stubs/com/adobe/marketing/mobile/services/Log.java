// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:core), which no
// registry here serves: the SDK's log. Messages at or above the set level (ERROR by default) go to
// android.util.Log under the tag AdobeExperienceSDK as "extension/source - message"; the format is
// applied to the parameters when there are any.
package com.adobe.marketing.mobile.services;

import com.adobe.marketing.mobile.LoggingMode;
import java.util.Locale;

public final class Log {
    private static final String TAG = "AdobeExperienceSDK";
    private static volatile LoggingMode logLevel = LoggingMode.ERROR;

    private Log() {
    }

    public static void setLogLevel(LoggingMode mode) {
        if (mode != null) {
            logLevel = mode;
        }
    }

    public static LoggingMode getLogLevel() {
        return logLevel;
    }

    public static void trace(String extension, String source, String format, Object... params) {
        if (logLevel.ordinal() >= LoggingMode.VERBOSE.ordinal()) {
            android.util.Log.v(TAG, message(extension, source, format, params));
        }
    }

    public static void debug(String extension, String source, String format, Object... params) {
        if (logLevel.ordinal() >= LoggingMode.DEBUG.ordinal()) {
            android.util.Log.d(TAG, message(extension, source, format, params));
        }
    }

    public static void warning(String extension, String source, String format, Object... params) {
        if (logLevel.ordinal() >= LoggingMode.WARNING.ordinal()) {
            android.util.Log.w(TAG, message(extension, source, format, params));
        }
    }

    public static void error(String extension, String source, String format, Object... params) {
        android.util.Log.e(TAG, message(extension, source, format, params));
    }

    private static String message(String extension, String source, String format, Object... params) {
        String text = format;
        if (format != null && params != null && params.length > 0) {
            text = String.format(Locale.US, format, params);
        }
        return extension + "/" + source + " - " + text;
    }
}
