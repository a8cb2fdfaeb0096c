/*
 * Runs one SQL statement on the order_wrapper table for a single OrderHistoryMode. Kind 0 reads
 * the matching rows into OrderWrapperEntity objects, parsing each stored order from JSON, and any
 * other kind deletes those rows. The invoke argument must be a SQLiteConnection, or the cast
 * throws.
 */
package com.bellavia

import com.bellavia.data.database.entity.OrderWrapperEntity
import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow

class OrderWrapperDaoBlock(
    bridge: OrderWrapperDao,
    val mode: OrderHistoryMode,
    val kind: Int
) : Function1<Any?, Any?> {
    // kind 0 loads the wrappers stored for the mode, any other kind deletes them
    override fun invoke(conn: Any?): Any {
        return when (kind) {
            0 -> {
                val m = mode
                conn as SQLiteConnection
                val resultList = mutableListOf<OrderWrapperEntity>()
                // The mode is bound by its enum name, so a row matches only if it was stored under
                // that exact name. use closes the statement even when a row throws.
                conn.prepare("SELECT * FROM order_wrapper WHERE orderHistoryMode =?").use { stmt ->
                    stmt.bindText(1, m.name)
                    // Column indexes are looked up once, before the rows are stepped through. A
                    // missing column throws here.
                    val id = getColumnIndexOrThrow(stmt, "id")
                    val orderHistoryMode = getColumnIndexOrThrow(stmt, "orderHistoryMode")
                    val favoriteName = getColumnIndexOrThrow(stmt, "favoriteName")
                    val orderId = getColumnIndexOrThrow(stmt, "orderId")
                    val order = getColumnIndexOrThrow(stmt, "order")
                    while (stmt.step()) {
                        val tmpId = stmt.getLong(id).toInt()
                        val tmpOrderHistoryMode =
                            OrderHistoryMode.valueOf(stmt.getText(orderHistoryMode))
                        val tmpFavoriteName =
                            if (stmt.isNull(favoriteName)) null else stmt.getText(favoriteName)
                        val tmpOrderId = stmt.getText(orderId)
                        val tmpOrder = if (stmt.isNull(order)) null else stmt.getText(order)
                        val tmpOrder_ = if (tmpOrder != null) JsonAdapters.factory().adapter(
                            Order::class.java
                        ).fromJson(tmpOrder) else null
                        // A NULL order column, or JSON that parses to null, throws
                        // IllegalStateException. One bad row therefore fails the whole list rather
                        // than being skipped.
                        if (tmpOrder_ == null) error("Expected NON-NULL 'com.bellavia.`data`.network.model.order.order.Order', but it was NULL.")
                        val orderWrapper =
                            OrderWrapper(
                                favoriteName = tmpFavoriteName,
                                orderId = tmpOrderId,
                                order = tmpOrder_
                            )
                        resultList += OrderWrapperEntity(
                            id = tmpId,
                            orderWrapper = orderWrapper,
                            orderHistoryMode = tmpOrderHistoryMode
                        )
                    }
                }
                resultList
            }

            else -> {
                val m = mode
                conn as SQLiteConnection
                conn.prepare("DELETE FROM order_wrapper WHERE orderHistoryMode = ?").use { stmt ->
                    stmt.bindText(1, m.name)
                    // A single step runs the DELETE. The branch returns Unit whether or not any
                    // row matched.
                    stmt.step()
                }
                Unit
            }
        }
    }
}
