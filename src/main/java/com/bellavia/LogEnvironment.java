/*
 * Enum of log environments, each exposing a fixed number from 0 to 3 through getNumber.
 */
package com.bellavia;

import com.google.firebase.encoders.json.NumberedEnum;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogEnvironment implements NumberedEnum {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    private final int number;

    private LogEnvironment(int number1) {
        number = number1;
    }

    @Override
    public int getNumber() {
        return number;
    }

    public static EnumEntries<LogEnvironment> getEntries() {
        return $ENTRIES;
    }

    /**
     * Declared after the constants, so values() already holds all four when this list is built.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
