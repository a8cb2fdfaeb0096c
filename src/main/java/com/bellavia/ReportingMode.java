/*
 * Enum with three constants and no extra fields or methods.
 */
package com.bellavia;

public enum ReportingMode {
    DEFAULT,
    CRASH,
    TELEMETRY
}
