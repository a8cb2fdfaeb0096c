/*
 * Opens a named SQLite database at a fixed schema version and hands creation, upgrade and
 * downgrade work to the schema object, logging each version change.
 */
package com.bellavia

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.urbanairship.UALog

class UaDatabaseHelper(context: Context, private val schema: BaseAudioConfig, name: String) :
    SQLiteOpenHelper(context, name, null, DATABASE_VERSION) {

    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
    }

    override fun onCreate(db: SQLiteDatabase) {
        schema.onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        UALog.d("Downgrading database %s from version %s to %s", db, oldVersion, newVersion)
        schema.onDowngrade(db)
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        UALog.d("Upgrading database %s from version %s to %s", db, oldVersion, newVersion)
        // newVersion always equals DATABASE_VERSION, so the schema receives only the version it
        // starts from.
        schema.onUpgrade(db, oldVersion)
    }

    companion object {
        /**
         * Raising this value makes onUpgrade run on older databases the next time they are opened.
         */
        const val DATABASE_VERSION: Int = 2
    }
}
