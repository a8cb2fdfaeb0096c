package com.bellavia

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.bellavia.data.database.entity.LoyaltyPointsEntity
import com.bellavia.data.network.model.loyalty.PointsResponse

/**
 * The database's points DAO (ChipotleDatabase.getPointsDao, the points table).
 */
class PointsDao(@JvmField val db: RoomDatabase) {

    /** Writes the points row (id, then the response's balance and threshold); a row with the same id is replaced. */
    private val insertAdapter = object : EntityInsertAdapter<LoyaltyPointsEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `points` (`id`,`currentPointsBalance`,`rewardThreshold`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: LoyaltyPointsEntity) {
            statement.bindLong(1, entity.id.toLong())
            entity.points?.currentPointsBalance.let { if (it == null) statement.bindNull(2) else statement.bindLong(2, it.toLong()) }
            entity.points?.rewardThreshold.let { if (it == null) statement.bindNull(3) else statement.bindLong(3, it.toLong()) }
        }
    }

    /** Stores [entity] in its own write transaction. */
    suspend fun insert(entity: LoyaltyPointsEntity) {
        performSuspending(db, false, true) { connection: SQLiteConnection -> insertAdapter.insert(connection, entity) }
    }

    /** Empties the points table in its own write transaction. */
    suspend fun clear() {
        performSuspending(db, false, true) { connection: SQLiteConnection -> deleteAll(connection) }
    }

    /** The stored points row, or null when none is stored. */
    suspend fun find(): LoyaltyPointsEntity? =
        performSuspending(db, true, false) { connection: SQLiteConnection -> findPoints(connection) }

    companion object {
        /** The stored points row, or null when the table is empty (DispatchFunction case 27's query). */
        @JvmStatic
        fun findPoints(connection: SQLiteConnection): LoyaltyPointsEntity? {
            val stmt: SQLiteStatement = connection.prepare("SELECT * from points LIMIT 1")
            return try {
                // Column lookups throw if the points table lacks any of these columns.
                val idx0 = getColumnIndexOrThrow(stmt, "id")
                val idx1 = getColumnIndexOrThrow(stmt, "currentPointsBalance")
                val idx2 = getColumnIndexOrThrow(stmt, "rewardThreshold")
                if (stmt.step()) {
                    val id = stmt.getLong(idx0).toInt()
                    // The nested response is created only when at least one of balance or
                    // threshold is non-null; with both null the entity holds a null response.
                    val hasPoints = !stmt.isNull(idx1) || !stmt.isNull(idx2)
                    // Each nullable column is checked separately so a missing value stays null
                    // rather than reading as 0.
                    val balance = if (stmt.isNull(idx1)) null else stmt.getLong(idx1).toInt()
                    val threshold = if (stmt.isNull(idx2)) null else stmt.getLong(idx2).toInt()
                    val rs = if (hasPoints) PointsResponse(balance, threshold) else null
                    LoyaltyPointsEntity(rs, id)
                } else {
                    // An empty table yields null instead of an entity.
                    null
                }
            } finally {
                stmt.close()
            }
        }

        /** Deletes every points row on [connection] (DispatchFunction case 26's statement). */
        @JvmStatic
        fun deleteAll(connection: SQLiteConnection) {
            val stmt: SQLiteStatement = connection.prepare("DELETE FROM points")
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }
}
