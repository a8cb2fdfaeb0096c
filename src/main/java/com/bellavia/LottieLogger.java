/*
 * Logs warnings under the tag LOTTIE through FS.log_w at most once per distinct message. Both warn
 * methods remember each message in the same static set, WarningLogger.loggedMessages.
 */
package com.bellavia;

import com.fullstory.FS;

import java.util.HashSet;

public abstract class LottieLogger {
    public static final WarningLogger logger = new WarningLogger();

    public static void initLogger() {
        LottieLogger.logger.getClass();
        LogConfig config = DefaultConfig.current;
    }

    public static void warnOnce(String str) {
        LottieLogger.logger.getClass();
        HashSet loggedMessages = WarningLogger.loggedMessages;
        // Messages are deduplicated by their text alone, so a repeat with a different throwable is
        // also dropped. A message is recorded only after the log call returns.
        if (loggedMessages.contains(str)) {
            return;
        }
        FS.log_w("LOTTIE", str, null);
        loggedMessages.add(str);
    }

    public static void warnOnceWithThrowable(String str, Throwable th) {
        LottieLogger.logger.getClass();
        HashSet loggedMessages = WarningLogger.loggedMessages;
        if (loggedMessages.contains(str)) {
            return;
        }
        FS.log_w("LOTTIE", str, th);
        loggedMessages.add(str);
    }
}
