package com.bellavia

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order

/**
 * The customer's favorite orders at a restaurant: fetched from the order service and stored as the
 * FAVORITES order history, which replaces what was stored under that mode (OrderHistoryLoader
 * does the same for the recent orders). A failed fetch is handed back and leaves the store as it was.
 */
class FavoriteSource(@JvmField val repository: OrderRepository3) : UseCase<Int, ApiResult<*>>() {

    suspend fun syncFavorites(restaurantId: Int): ApiResult<*> {
        val result = repository.executeSuspend { repository.api.getFavorites(restaurantId) }
        if (result is ApiSuccess<*>) {
            store(result.data as List<*>)
        }
        return result
    }

    /** Deletes the stored favorites and writes [orders] in their place (ids are generated). */
    private suspend fun store(orders: List<*>) {
        val dao = repository.database.getOrderWrapperDao()
        val orderAdapter = JsonAdapters.factory().adapter(Order::class.java)
        performSuspending(dao.db, false, true) { connection: SQLiteConnection ->
            OrderWrapperDaoBlock(dao, OrderHistoryMode.FAVORITES, 1).invoke(connection)
            connection.prepare(
                "INSERT OR REPLACE INTO order_wrapper (id, orderHistoryMode, favoriteName, orderId, `order`) " +
                    "VALUES (nullif(?, 0), ?, ?, ?, ?)"
            ).use { stmt ->
                for (item in orders) {
                    val wrapper = item as OrderWrapper
                    stmt.bindLong(1, 0)
                    stmt.bindText(2, OrderHistoryMode.FAVORITES.name)
                    wrapper.favoriteName.let { if (it == null) stmt.bindNull(3) else stmt.bindText(3, it) }
                    stmt.bindText(4, wrapper.orderId)
                    stmt.bindText(5, orderAdapter.toJson(wrapper.order))
                    stmt.step()
                    stmt.reset()
                }
            }
        }
    }

    override suspend fun execute(params: Int): ApiResult<*> = syncFavorites(params)
}
