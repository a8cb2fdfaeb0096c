package com.bellavia

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.bellavia.data.database.entity.LoyaltyPointsEntity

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

    companion object {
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
