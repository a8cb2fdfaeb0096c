/*
 * Reads one order-history row by order id from SQLite. The query binds the id, looks up each
 * column's index by name, and steps to the first result. It then parses the order column's JSON
 * through the shared adapter factory into an Order, and builds the entity around it with its
 * OrderHistoryMode.
 */
package com.bellavia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.database.entity.OrderWrapperEntity
import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order

/**
 * DatabaseRequestFunction case 26: the first order_wrapper row stored for [orderId],
 * or null when none matches. The order column holds the order as JSON.
 */
class OrderWrapperByIdQuery(private val orderId: String) : (SQLiteConnection) -> OrderWrapperEntity? {
    override fun invoke(connection: SQLiteConnection): OrderWrapperEntity? =
        connection.prepare("SELECT * FROM order_wrapper WHERE orderId = ?").use { stmt ->
            stmt.bindText(1, orderId)
            // Column indexes are resolved by name before stepping, so a missing column throws even
            // when no row matches.
            val idxId = getColumnIndexOrThrow(stmt, "id")
            val idxMode = getColumnIndexOrThrow(stmt, "orderHistoryMode")
            val idxFavoriteName = getColumnIndexOrThrow(stmt, "favoriteName")
            val idxOrderId = getColumnIndexOrThrow(stmt, "orderId")
            val idxOrder = getColumnIndexOrThrow(stmt, "order")
            // Only the first matching row is read; with no row the use block returns null.
            if (!stmt.step()) return@use null
            val json = if (stmt.isNull(idxOrder)) null else stmt.getText(idxOrder)
            // A NULL order column, or parsing that yields null, ends in the error below rather
            // than a wrapper without an order.
            val order = json?.let { JsonAdapters.factory().adapter(Order::class.java).fromJson(it) }
                ?: error("Expected NON-NULL 'com.bellavia.`data`.network.model.order.order.Order', but it was NULL.")
            // The id is read as a Long and narrowed to Int, and the stored mode text must match an
            // OrderHistoryMode constant name exactly, or valueOf throws IllegalArgumentException.
            OrderWrapperEntity(
                id = stmt.getLong(idxId).toInt(),
                orderWrapper = OrderWrapper(
                    favoriteName = if (stmt.isNull(idxFavoriteName)) null else stmt.getText(idxFavoriteName),
                    orderId = stmt.getText(idxOrderId),
                    order = order,
                ),
                orderHistoryMode = OrderHistoryMode.valueOf(stmt.getText(idxMode)),
            )
        }
}
