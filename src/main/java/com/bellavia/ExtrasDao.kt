package com.bellavia

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.database.entity.ExtrasEntity
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import kotlinx.coroutines.flow.Flow

/**
 * The database's extras DAO (ChipotleDatabase.getExtrasDao, the extras table).
 */
class ExtrasDao(@JvmField val db: RoomDatabase) {

    /** Every stored extras row, again each time the extras table changes. */
    fun observe(): Flow<List<ExtrasEntity>> = createFlow(db, false, arrayOf("extras")) { connection: SQLiteConnection -> readAll(connection) }

    /** The stored extras row, or null when none is stored. */
    suspend fun get(): ExtrasEntity? =
        performSuspending(db, true, false) { connection: SQLiteConnection -> readAll(connection).firstOrNull() }

    /** Replaces the stored extras with [entity] in one write transaction (MappingFunction2 case 20's steps). */
    suspend fun replace(entity: ExtrasEntity) {
        performSuspending(db, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM extras").use { it.step() }
            connection.prepare("INSERT OR REPLACE INTO `extras` (`extras`,`rowId`) VALUES (?,?)").use {
                it.bindText(1, adapter.toJson(entity.extras))
                it.bindLong(2, entity.rowId.toLong())
                it.step()
            }
        }
    }

    private fun readAll(connection: SQLiteConnection): List<ExtrasEntity> =
        connection.prepare("SELECT * FROM extras").use { stmt ->
            val extrasIndex = getColumnIndexOrThrow(stmt, "extras")
            val rowIdIndex = getColumnIndexOrThrow(stmt, "rowId")
            val rows = ArrayList<ExtrasEntity>()
            while (stmt.step()) {
                rows.add(ExtrasEntity(adapter.fromJson(stmt.getText(extrasIndex))!!, stmt.getLong(rowIdIndex).toInt()))
            }
            rows
        }

    private companion object {
        /** The extras column holds the campaigns as JSON. */
        val adapter = JsonAdapters.factory().adapter(RewardsExtras::class.java)
    }
}
