/*
 * Builds framework SQLite open helpers from a configuration and requires a database name, because
 * the file is placed in the no-backup directory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

class NoBackupOpenHelperFactory(private val context: Context) : OpenHelperFactory {

    override fun create(configuration: Configuration): SupportSQLiteOpenHelper {
        val name = configuration.name
        val callback = configuration.callback

        // A null name means an in-memory database, so the code rejects it here along with an empty
        // name.
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }

        // The first true flag asks for the no-backup directory.
        return FrameworkSQLiteOpenHelper(context, name, callback, true, true)
    }
}
