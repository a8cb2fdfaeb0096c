/*
 * Log severities, with id rising from ERROR at 0 to VERBOSE at 3.
 */
package com.bellavia;

public enum LogLevel5 {
    ERROR(0),
    WARNING(1),
    DEBUG(2),
    VERBOSE(3);

    public final int id;

    LogLevel5(int id) {
        this.id = id;
    }
}
