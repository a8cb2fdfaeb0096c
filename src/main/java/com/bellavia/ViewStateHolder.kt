package com.bellavia

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/**
 * The database's announcement DAO (ChipotleDatabase.getAnnouncementDao, the announcement_v2 table).
 */
class ViewStateHolder(@JvmField val db: RoomDatabase) {
    /** Deletes every stored announcement (the announcement_v2 table's rows). */
    suspend fun clearAll() {
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM announcement_v2").use { it.step() }
        }
    }
}
