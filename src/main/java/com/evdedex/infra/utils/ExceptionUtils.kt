package com.evdedex.infra.utils

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Util functions to convert [java.lang.Exception] related functions
 */
object ExceptionUtils {

    /**
     * The leading newline places the stack trace on its own line when the result is appended to a
     * log message.
     */
    fun getStringStackTrace(exception: Throwable) = StringWriter().run {
        write("\n")
        exception.printStackTrace(PrintWriter(this))
        toString()
    }!!
}
