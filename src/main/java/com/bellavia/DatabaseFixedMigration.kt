package com.bellavia

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * ChipotleDatabase's two steps whose versions are fixed: [index] 0 is 13 to 14, 1 is 19 to 20 (the
 * gaps in ChipotleDatabase_Impl's list). It brings the tables to the schema the open delegate
 * holds, the columns both versions share keeping their rows.
 */
class DatabaseFixedMigration(@JvmField val index: Int) :
    Migration(if (index == 0) 13 else 19, if (index == 0) 14 else 20) {

    override fun migrate(connection: SQLiteConnection) {
        ChipotleDatabaseOpenDelegate.migrate(connection)
    }
}
