/*
 * Runs one database write for a captured order on the SQLite connection it is invoked with. caseId
 * 0 sends the order to statusStore's update callback and any other value sends it to the insert
 * callback; Unit is always returned.
 */
package com.bellavia

import com.bellavia.data.database.entity.OrderEntity
import androidx.sqlite.SQLiteConnection as DbConnection

class OrderConnectionLambda : Function1<Any?, Any?> {

    val statusStore: StatusStore

    val order: OrderEntity

    val caseId: Int

    constructor(statusStore: StatusStore, order: OrderEntity, caseId: Int) {
        this.caseId = caseId
        this.statusStore = statusStore
        this.order = order
    }

    override operator fun invoke(p0: Any?): Any? {
        val connection = p0 as DbConnection
        when (caseId) {
            0 -> update(connection)
            else -> insert(connection)
        }
        return Unit
    }

    private fun update(connection: DbConnection) {
        statusStore.updateCallback.update(connection, order)
    }

    private fun insert(connection: DbConnection) {
        statusStore.insertCallback.insert(connection, order)
    }
}
