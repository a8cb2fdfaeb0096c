package com.bellavia

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import com.bellavia.data.database.entity.OrderEntity
import kotlinx.coroutines.flow.Flow

/**
 * The database's order DAO (ChipotleDatabase.getOrderDao, the order table).
 */
class ConnectionProvider(@JvmField val db: RoomDatabase) {
    @JvmField
    val insertAdapter = OrderInsertAdapter()

    @JvmField
    val updateAdapter = OrderUpdateAdapter()

    /** The database the DAO's statements run on, under the name the repository's tasks read. */
    val database: RoomDatabase
        get() = db

    /** The CURRENT order, or null when none is stored. */
    suspend fun latestOrderEntity(): OrderEntity? = performSuspending(db, true, false, CurrentOrderQuery())

    /** The ACTIVE orders, newest first. */
    suspend fun getOrders(): List<OrderEntity> = performSuspending(db, true, false, ActiveOrdersQuery())

    /** The ACTIVE orders, again each time the order table changes. */
    fun observeOrders(): Flow<List<OrderEntity>> = createFlow(db, false, arrayOf("order"), ActiveOrdersQuery())

    /** The CURRENT order (or null), again each time the order table changes. */
    fun observeCurrentOrder(): Flow<OrderEntity?> = createFlow(db, false, arrayOf("order"), CurrentOrderQuery2())

    /** The stored order whose id (the order's id) is [id]. */
    suspend fun getOrderByCode(id: String): OrderEntity? = performSuspending(db, true, false, OrderByIdQuery(id))

    /** The stored order whose order id is [orderId]. */
    suspend fun getOrderByOrderId(orderId: String): OrderEntity? =
        performSuspending(db, true, false, OrderByOrderIdQuery(orderId))

    /** Writes the order row; a stored row with the same id is replaced. */
    suspend fun saveOrder(entity: OrderEntity) {
        performSuspending(db, false, true, OrderDaoCallable(this, entity, 1))
    }

    /** Rewrites the stored row with the entity's id. */
    suspend fun update(entity: OrderEntity) {
        performSuspending(db, false, true, OrderDaoCallable(this, entity, 0))
    }

    /** The ACTIVE orders whose notification is not shown yet and whose last seen delivery status is [status]. */
    suspend fun getUnnotifiedOrders(status: String): List<OrderEntity> =
        performSuspending(db, true, false, DeliveredOrdersQuery(status))

    /** Marks the notification of the order [id] shown. */
    suspend fun setNotificationShown(id: String) {
        performSuspending(db, false, true, NotificationShownUpdate(id))
    }

    /** Removes the CURRENT order rows. */
    suspend fun clearCurrentOrder() {
        performSuspending(db, false, true, ClearCurrentOrderQuery())
    }
}
