package com.bellavia

import com.bellavia.LogLevel2 as LogLevel
import com.bellavia.Logger6 as Logger

/**
 * Groups the logger with the highest level it emits and whether environment parameters are logged.
 */
data class LoggerConfig (
    val logger: Logger,
    val maxLogLevel: LogLevel,
    val shouldLogEnvironmentLogParameters: Boolean
)
