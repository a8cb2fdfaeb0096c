/*
 * Enum with one constant, WARNING, which carries Level.FINE as its level.
 */
package com.bellavia;

import java.util.logging.Level;

public enum LogVerbosity {
    WARNING(Level.FINE)
    ;

    final Level level;

    LogVerbosity(Level level) {
        this.level = level;
    }
}
