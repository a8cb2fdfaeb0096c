package com.bellavia

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * One of ChipotleDatabase's hand-written version steps, [startVersion] to [endVersion]; [index] is
 * the step's number. It brings the tables to the schema the open delegate holds, the columns both
 * versions share keeping their rows.
 */
class DatabaseVersionMigration(startVersion: Int, endVersion: Int, @JvmField val index: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(connection: SQLiteConnection) {
        ChipotleDatabaseOpenDelegate.migrate(connection)
    }
}
