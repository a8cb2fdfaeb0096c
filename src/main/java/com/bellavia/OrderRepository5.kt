package com.bellavia

import com.bellavia.OrderApi as OrderLogger
import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.charity.AddCharitableCampaignBody
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper
import com.bellavia.data.network.model.order.common.AddToOrderResponse
import com.bellavia.data.network.model.order.common.AddPromotionBody
import com.bellavia.data.network.model.order.common.DeliveryInstructionsBody
import com.bellavia.data.network.model.order.common.OrderResponse
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.common.PCMealAddBody
import com.bellavia.data.network.model.order.order.Order
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.bellavia.data.network.model.arrival.VehicleInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class OrderRepository5(val apiService: ApiService, val localOrders: LocalOrderSource, val database: ChipotleDatabase, val session: SeonInitializer) : ApiCallWrapper() {
    /** Where the repository's database work runs. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val serviceToken: Lazy<Any?> = ResponseUtils.inject(OrderLogger::class.java)

    suspend fun addMealToOrder(orderId: String, addMealBody: AddMealBodyWrapper): ApiResult<*> {
        val result = executeSuspend(AddMealAction(1, this, orderId, addMealBody)::invoke)
        return when(result) {
            is ApiSuccess -> {
                val response = result.data as AddToOrderResponse
                syncOrder(response.order)
                result
            }
            is Failure -> result
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Adds the preconfigured meal [preconfiguredMealId] under [mealName] to the online order [orderId]. */
    suspend fun addPreconfiguredMeal(orderId: String, mealName: String, preconfiguredMealId: String): ApiResult<*> =
        executeSuspend { apiService.addOnlinePreconfiguredMeal(orderId, PCMealAddBody(mealName = mealName, preconfiguredMealId = preconfiguredMealId)) }

    /** Adds a meal to the group order [groupOrderId]. */
    suspend fun addGroupMeal(groupOrderId: String, addMealBody: AddMealBodyWrapper): ApiResult<*> =
        executeSuspend { apiService.addGroupMeal(groupOrderId, addMealBody) }

    /** Adds the preconfigured meal [preconfiguredMealId] under [mealName] to the group order [groupOrderId]. */
    suspend fun addGroupPreconfiguredMeal(groupOrderId: String, mealName: String, preconfiguredMealId: String): ApiResult<*> =
        executeSuspend { apiService.addGroupPreconfiguredMeal(groupOrderId, PCMealAddBody(mealName = mealName, preconfiguredMealId = preconfiguredMealId)) }

    /** Copies the meals of the order [sourceOrderId] into the online order [targetOrderId]. */
    suspend fun copyMeals(sourceOrderId: String, targetOrderId: String): ApiResult<*> =
        executeSuspend { apiService.copyMeals(sourceOrderId, targetOrderId) }

    /**
     * A null order is ignored, so nothing is written.
     */
    suspend fun syncOrder(order: Order?) {
        if(order == null) {
            return
        }

        // Local orders are read twice, once to pick the latest match and once for the entity, each
        // reading current database state.
        val orders = (getOrders() as Iterable<OrderEntity>)
            .map { it.order }
            .filter { it.orderId == order.orderId }

        // A missing lastUpdateDateTimeUtc counts as 0, so an order without a timestamp loses to
        // any timestamped one.
        val latestOrderFromServer = orders.maxByOrNull { it.lastUpdateDateTimeUtc?.time ?: 0L }

        val orderEntity = (getOrders() as Iterable<OrderEntity>).firstOrNull { it.order.orderId == order.orderId }

        // The transaction runs only when a local entity with this orderId already exists; new
        // orders are not inserted here.
        if(orderEntity != null && latestOrderFromServer != null) {
            ResponseUtils.withTransaction(database, LatestOrderLambda(this, orderEntity.copy(order = order), 0)::invoke)
        }
    }

    /** The order service's health check (ApiService.getHealth, SuspendActionLambda5's other mode). */
    suspend fun checkHealth(): ApiResult<*> = executeSuspend(SuspendActionLambda5(this, 1)::invoke)

    suspend fun clearOrders() {
        ResponseUtils.withTransaction(database, SuspendActionLambda5(this, 0)::invoke)
    }

    /** A group order participant's order, read by its group order id. */
    suspend fun fetchParticipantOrder(groupOrderId: String): ApiResult<OrderResponse> {
        return executeSuspend { apiService.getGroupOrder(groupOrderId) } as ApiResult<OrderResponse>
    }

    /** The current (regular) cart order at the restaurant [restaurantNumber], as the cart service answers it. */
    suspend fun fetchCurrentOrder(restaurantNumber: Int): ApiResult<OrderWrapper> {
        return executeSuspend(CreateOrderLambda(1, this, restaurantNumber)::run) as ApiResult<OrderWrapper>
    }

    /** A new group order cart at the restaurant [restaurantNumber], as the cart service answers it. */
    suspend fun createGroupOrder(restaurantNumber: Int): ApiResult<OrderWrapper> {
        return executeSuspend(CreateOrderLambda(0, this, restaurantNumber)::run) as ApiResult<OrderWrapper>
    }

    /** Makes the online order [orderId] a group order (ApiService.setOrderTypeGroup). */
    suspend fun convertToGroupOrder(orderId: String): ApiResult<OrderResponse> {
        return executeSuspend { apiService.setOrderTypeGroup(orderId) } as ApiResult<OrderResponse>
    }

    /** Sends the delivery details of the order [orderId]; the result is the order as updated. */
    suspend fun updateOrder(
        orderId: String, addressId: String?, addressLine1: String, addressLine2: String?, city: String,
        state: String, zipCode: String, countryCode: String, instructions: String?, contactFirstName: String,
        contactLastName: String, contactPhoneNumber: String, isContactlessDelivery: Boolean
    ): ApiResult<Order> {
        val body = DeliveryInstructionsBody(
            addressId, addressLine1, addressLine2, city, state, zipCode, countryCode, instructions,
            contactFirstName, contactLastName, contactPhoneNumber, isContactlessDelivery
        )
        return executeSuspend { apiService.setDeliveryInstructions(orderId, body) } as ApiResult<Order>
    }

    suspend fun fetchOrder(orderId: String): ApiResult<OrderResponse> {
        return executeSuspend { (serviceToken.value as OrderLogger).getOrder(orderId) } as ApiResult<OrderResponse>
    }

    /** Applies the promotion [code] to the order [orderId] (OrderApi.addPromotion, as SubmitDonationAction case 1); the priced order comes back. */
    suspend fun applyDiscount(orderId: String, code: String): ApiResult<Order> {
        return executeSuspend { (serviceToken.value as OrderLogger).addPromotion(orderId, AddPromotionBody(code)) } as ApiResult<Order>
    }

    /** Takes the promotion [code] off the order [orderId] (OrderApi.deletePromotion); the priced order comes back. */
    suspend fun removeDiscount(orderId: String, code: String): ApiResult<Order> {
        return executeSuspend { (serviceToken.value as OrderLogger).deletePromotion(orderId, code) } as ApiResult<Order>
    }

    /** Deletes the cart [orderId] on the server (ApiService.deleteCart). */
    suspend fun clearCart(orderId: String): ApiResult<*> = executeSuspend { apiService.deleteCart(orderId) }

    /**
     * Adds the charitable campaign [campaignId] to the cart [orderId] again (ApiService.addDonation;
     * DonationOrderUseCase after a tip change). The order's Donation holds no country code, so the
     * body carries an empty one, as CharitableCampaignProcessor sends for a campaign without one.
     */
    suspend fun addDonation(orderId: String, campaignId: String): Order =
        apiService.addDonation(orderId, AddCharitableCampaignBody(campaignId, ""))

    suspend fun getLatestOrderEntity(): OrderEntity? {
        return database.getOrderDao().latestOrderEntity()
    }

    suspend fun getOrderNumber(): String? {
        val orderEntity = getLatestOrderEntity()
        return orderEntity?.currentUpsellMealId
    }

    suspend fun getOrders(): List<OrderEntity> {
        return database.getOrderDao().getOrders()
    }

    fun observeOrders(): Flow<List<OrderEntity>> {
        // Identical consecutive emissions from the database are dropped.
        return database.getOrderDao().observeOrders().distinctUntilChanged()
    }

    suspend fun loadOrderByCode(orderCode: String): Any? {
        return database.getOrderDao().getOrderByCode(orderCode);
    }

    suspend fun loadOrderById(orderId: String): Any? {
        return database.getOrderDao().getOrderByOrderId(orderId)
    }

    /** Keeps [vehicleInfo] on the stored order [orderId] (the curbside vehicle form's submit). */
    suspend fun saveOrderVehicleInfo(orderId: String, vehicleInfo: VehicleInfo) {
        val entity = database.getOrderDao().getOrderByOrderId(orderId) ?: return
        saveOrderEntity(entity.copy(vehicleInfo = vehicleInfo))
    }

    suspend fun saveOrderEntity(order: OrderEntity) {
        ResponseUtils.withTransaction(database, LatestOrderLambda(this, order, 1)::invoke)
    }

    suspend fun saveOrderWithTimestamp(order: Order, toCurrent: Boolean = false) {
        // The timestamp is local time in the default locale, without a zone, for example
        // 2024-01-05T14:03:09.
        val currentTimeStamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(
            Calendar.getInstance().time
        )
        ResponseUtils.withTransaction(database, SaveCurrentOrderLambda(this, order, currentTimeStamp, toCurrent))
    }


    suspend fun saveOrder(order: Order) {
        val currentTimeStamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(
            Calendar.getInstance().time
        )
        ResponseUtils.withTransaction(database, SaveOrderTask(this, order, currentTimeStamp))
    }
    suspend fun submitOrder(orderId: String, donateAmount: String): ApiResult<*> {
        val result = executeSuspend { localOrders.submitOrder(orderId, donateAmount) }
        return when (result) {
            is ApiSuccess -> {
                val order = result.data as Order
                // A successful submit writes the returned order locally before the result is
                // passed back.
                syncOrder(order)
                result
            }
            is Failure -> result
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
