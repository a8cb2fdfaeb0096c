package com.bellavia

/**
 * The level of a log record, least severe first, so that a record passes a logger when its level
 * is at or above the logger's level.
 */
enum class LogLevel2 {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
