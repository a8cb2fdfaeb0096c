/*
 * Three app states: FOREGROUND, BACKGROUND, and a separate UNKNOWN value.
 */
package com.bellavia;

public enum AppForegroundState {
    FOREGROUND,
    BACKGROUND,
    UNKNOWN
}
