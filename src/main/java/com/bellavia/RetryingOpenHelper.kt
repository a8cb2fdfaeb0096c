/*
 * Every open goes through openWithRetry under one lock, whether it comes directly or through
 * getReadableDatabase or getWritableDatabase. The nested synchronized blocks are fine because JVM
 * monitors are reentrant. A call makes at most six open attempts: four in the loop, each followed
 * by close and a 350 ms sleep (up to 1.4 s in all), one more, then a last one after a possible
 * file deletion.
 */
package com.bellavia

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteDatabaseLockedException
import android.os.SystemClock
import java.io.File

/**
 * Wraps a [DatabaseOpenHelper] and retries opening the database. If it still fails because the
 * file can't be opened or is locked, the database file is deleted before a last attempt.
 */
class RetryingOpenHelper(
    val delegateOpenHelper: DatabaseOpenHelper
) : DatabaseOpenHelper {
    /**
     * Serialises opening so two threads never retry or delete the file at the same time.
     */
    val lock = Any()

    fun openWithRetry(isReadable: Boolean): AppDatabase2 {
        synchronized(lock) {
            val dbName = delegateOpenHelper.getDatabaseName()

            // Create the parent directory if it does not exist yet.
            if (dbName != null) {
                File(delegateOpenHelper.getDatabaseName()).parentFile?.let { d ->
                    if (!d.exists()) {
                        d.mkdirs()
                    }
                }
            }

            for (i in 0 until 4) {
                try {
                    return if (isReadable) {
                        delegateOpenHelper.getReadableDatabase()
                    } else {
                        delegateOpenHelper.getWritableDatabase()
                    }
                } catch (e: Exception) {
                    try {
                        close()
                    } catch (ignored: Exception) {
                    }
                    SystemClock.sleep(350)
                }
            }
            try {
                return if (isReadable) {
                    delegateOpenHelper.getReadableDatabase()
                } else {
                    delegateOpenHelper.getWritableDatabase()
                }
            } catch (e: Exception) {
                try {
                    close()
                } catch (ignored: Exception) {
                }
                // A helper without a database name cannot have its file deleted, so the failure is
                // rethrown wrapped.
                if (dbName == null) throw RuntimeException(e)

                // The file can't be opened or is locked: delete it so the last attempt starts fresh.
                if ((e.cause is SQLiteCantOpenDatabaseException || e is SQLiteCantOpenDatabaseException ||
                            e.cause is SQLiteDatabaseLockedException || e is SQLiteDatabaseLockedException)
                ) {
                    delegateOpenHelper.getDatabaseName()?.let {
                        try { File(it).delete() } catch (ignored: Exception) {}
                    }
                }
                // This last attempt is unguarded, so its exception reaches the caller.
                return if (isReadable) {
                    delegateOpenHelper.getReadableDatabase()
                } else {
                    delegateOpenHelper.getWritableDatabase()
                }
            }
        }
    }

    override fun getDatabaseName(): String? = delegateOpenHelper.getDatabaseName()

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) =
        delegateOpenHelper.setWriteAheadLoggingEnabled(enabled)

    override fun getWritableDatabase(): AppDatabase2 {
        synchronized(lock) { return openWithRetry(false) }
    }

    override fun getReadableDatabase(): AppDatabase2 {
        synchronized(lock) { return openWithRetry(true) }
    }

    /**
     * Also called between failed attempts so each retry starts from a closed delegate.
     */
    override fun close() {
        delegateOpenHelper.close()
    }
}
