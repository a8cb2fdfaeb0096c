/*
 * Immutable bundle of a logger, its highest log level and a flag for logging environment
 * parameters.
 */
package com.bellavia

import com.bellavia.LogLevel2
import com.bellavia.Logger6

data class LoggerConfig (
    val logger: Logger6,
    val maxLogLevel: LogLevel2,
    val shouldLogEnvironmentLogParameters: Boolean
)
