package com.bellavia

/**
 * Where a log record may go: CONSOLE keeps it to the local loggers, ALL also hands it to the
 * server loggers.
 */
enum class LogDestination {
    CONSOLE,
    ALL,
}
