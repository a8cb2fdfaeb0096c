/*
 * Single-method logging contract that takes a level, tag, message, payload map, throwable and
 * destination.
 */
package com.bellavia;

import java.util.Map;

public interface Logger6 {
    void log(LogLevel2 level, String tag, String message, Map<String, Object> payload, Throwable th, LogDestination destination);
}
