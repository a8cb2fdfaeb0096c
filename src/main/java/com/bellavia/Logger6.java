package com.bellavia;

import java.util.Map;

public interface Logger6 {
    /**
     * One call carries a whole log event: level, tag, message, payload, error and destination.
     */
    void logEvent(LogLevel2 level, String tag, String message, Map payload, Throwable th, LogDestination destination);
}
