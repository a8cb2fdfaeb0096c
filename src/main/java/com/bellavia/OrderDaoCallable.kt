package com.bellavia

import androidx.sqlite.SQLiteConnection
import com.bellavia.data.database.entity.OrderEntity

/**
 * The order DAO's write block: kind 1 inserts the entity (replacing a row with the same id), any
 * other kind updates the stored row.
 */
class OrderDaoCallable(
    val dao: ConnectionProvider,
    val entity: OrderEntity,
    val kind: Int
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            1 -> dao.insertAdapter.insert(connection, entity)
            else -> dao.updateAdapter.handle(connection, entity)
        }
    }
}
