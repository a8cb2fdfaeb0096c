package com.bellavia

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.database.entity.RemoteKey

/**
 * The database's remote keys DAO (ChipotleDatabase.getRemoteKeysDao, the remote_keys table): the
 * cursor of the last loyalty activities page the remote mediator fetched.
 */
class RemoteKeysDao(@JvmField val db: RoomDatabase) {

    /** The stored key, or null when none is stored. */
    suspend fun getRemoteKey(): RemoteKey? =
        performSuspending(db, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT * FROM remote_keys LIMIT 1").use { stmt ->
                val lastIdIndex = getColumnIndexOrThrow(stmt, "lastId")
                val lastDateIndex = getColumnIndexOrThrow(stmt, "lastDate")
                val idIndex = getColumnIndexOrThrow(stmt, "id")
                if (stmt.step()) {
                    RemoteKey(
                        if (stmt.isNull(lastIdIndex)) null else stmt.getText(lastIdIndex),
                        if (stmt.isNull(lastDateIndex)) null else stmt.getText(lastDateIndex),
                        stmt.getLong(idIndex).toInt()
                    )
                } else {
                    null
                }
            }
        }

    /** Stores [key]; a key with the same id is replaced. */
    suspend fun insert(key: RemoteKey) {
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("INSERT OR REPLACE INTO `remote_keys` (`lastId`,`lastDate`,`id`) VALUES (?,?,?)").use {
                key.lastId.let { id -> if (id == null) it.bindNull(1) else it.bindText(1, id) }
                key.lastDate.let { date -> if (date == null) it.bindNull(2) else it.bindText(2, date) }
                it.bindLong(3, key.id.toLong())
                it.step()
            }
        }
    }

    /** Empties the remote_keys table in its own write transaction. */
    suspend fun deleteAll() {
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM remote_keys").use { it.step() }
        }
    }
}
