/*
 * Declares seven logging methods; the error, exception and warning methods take a throwable along
 * with the message.
 */
package com.bellavia;

public interface Logger7 {
    void logError(String msg, Throwable err);

    void logException(String msg, Exception ex);

    void logInfo(String msg);

    void logTrace(String msg);

    void logVerbose(String msg);

    void logDebug(String msg);

    void logWarning(String msg, Throwable err);
}
