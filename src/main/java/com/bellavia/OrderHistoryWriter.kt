package com.bellavia

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order

/**
 * DataTaskContinuation case 7: the order history stored under [mode] is replaced by
 * [wrappers]. The mode's rows are deleted first, so orders missing from the response do not
 * linger; each wrapper is then inserted with id 0 (a new row id), its order as JSON.
 */
class OrderHistoryWriter(
    private val dao: OrderWrapperDao,
    private val mode: OrderHistoryMode,
    private val wrappers: List<*>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        performSuspending(dao.db, false, true, OrderWrapperDaoBlock(dao, mode, 1))
        performSuspending(dao.db, false, true) { conn: SQLiteConnection ->
            val orderAdapter = JsonAdapters.factory().adapter(Order::class.java)
            conn.prepare("INSERT OR REPLACE INTO `order_wrapper` (`id`,`orderHistoryMode`,`favoriteName`,`orderId`,`order`) VALUES (nullif(?, 0),?,?,?,?)").use { stmt ->
                for (item in wrappers) {
                    val wrapper = item as OrderWrapper
                    stmt.bindLong(1, 0L)
                    stmt.bindText(2, mode.name)
                    val favoriteName = wrapper.favoriteName
                    if (favoriteName == null) stmt.bindNull(3) else stmt.bindText(3, favoriteName)
                    stmt.bindText(4, wrapper.orderId)
                    stmt.bindText(5, orderAdapter.toJson(wrapper.order))
                    stmt.step()
                    stmt.reset()
                }
            }
        }
        return Unit
    }
}
