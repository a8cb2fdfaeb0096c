/*
 * Holds the WorkManager log tag for the worker factory, built with the library's tag prefix.
 */
package com.bellavia

import androidx.work.Logger

object WorkerTags {
    val TAG: String = Logger.tagWithPrefix("WorkerFactory")
}
