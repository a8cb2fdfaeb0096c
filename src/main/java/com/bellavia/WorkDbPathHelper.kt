package com.bellavia

import androidx.work.Logger

/**
 * WorkDbPathHelper -- log tag and the side-file suffixes of the WorkManager database.
 */
object WorkDbPathHelper {

    /** Log tag built with the WorkManager tag prefix. */
    val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

    /** Suffixes of the files SQLite keeps next to a database file. */
    val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
