/*
 * Formats log messages and forwards them through the FS log calls at debug, error, verbose or
 * warning level, gated by the static logLevel threshold. Each method first reads the extras object
 * from ServiceRegistry.instance and emits nothing while it is null, so logging stays silent until
 * that registry holds one.
 */
package com.bellavia;

import com.fullstory.FS;

public abstract class AnalyticsLogger {
    /**
     * Process-wide threshold read by every method, so changing it affects all callers at once; set
     * it to DEBUG or VERBOSE to let those methods pass their id checks.
     */
    public static LogLevel5 logLevel = LogLevel5.ERROR;

    public static void logDebug(String classTag, String tag, String format, Object... args) {
        Extras extras = (Extras) ServiceRegistry.instance.extras;
        if (extras != null && logLevel.id >= LogLevel5.DEBUG.id) {
            try {
                // The message reads classTag/tag - formatted text; if String.format throws, for
                // example on a specifier that doesn't match args, the catch logs only tag and the
                // raw format string.
                FS.log_d("AdobeExperienceSDK", classTag + '/' + tag + " - " + String.format(format, args));
            } catch (Exception e) {
                FS.log_d("AdobeExperienceSDK", tag + " - " + format);
            }
        }
    }

    public static void logError(String classTag, String tag, String format, Object... args) {
        Extras extras = (Extras) ServiceRegistry.instance.extras;
        if (extras != null && logLevel.ordinal() >= LogLevel5.ERROR.id) {
            try {
                FS.log_e("AdobeExperienceSDK", classTag + '/' + tag + " - " + String.format(format, args));
            } catch (Exception e) {
                FS.log_e("AdobeExperienceSDK", tag + " - " + format);
            }
        }
    }

    public static void logVerbose(String classTag, String tag, String format, Object... args) {
        Extras extras = (Extras) ServiceRegistry.instance.extras;
        if (extras != null && logLevel.id >= LogLevel5.VERBOSE.id) {
            try {
                FS.log_v("AdobeExperienceSDK", classTag + '/' + tag + " - " + String.format(format, args));
            } catch (Exception e) {
                FS.log_v("AdobeExperienceSDK", tag + " - " + format);
            }
        }
    }

    public static void logWarning(String classTag, String tag, String format, Object... args) {
        Extras extras = (Extras) ServiceRegistry.instance.extras;
        if (extras != null && logLevel.ordinal() >= LogLevel5.WARNING.id) {
            try {
                FS.log_w("AdobeExperienceSDK", classTag + '/' + tag + " - " + String.format(format, args));
            } catch (Exception e) {
                FS.log_w("AdobeExperienceSDK", tag + " - " + format);
            }
        }
    }
}
