/*
 * Keeps the latest cached order entity in step with the server and the selected restaurant, and
 * reports order activity to analytics. Most methods start from orderDao.getLatestOrderEntity(),
 * whose entity carries the order, a cacheDate, a group-order participant flag and the
 * participant's meal ids. Server results come back as ApiResult values, are reshaped with safeMap
 * and are written back mostly through updateParticipants, which prunes meal ids and, for
 * participants, switches the fulfilment restaurant. The mutating helpers return null when no
 * entity is cached.
 */
package com.bellavia

import com.bellavia.OrderRepository5

import com.bellavia.ResponseUtils
import com.bellavia.ApiSuccess
import com.bellavia.OrderDao
import com.bellavia.OrderAndMenuInfo

import android.text.format.DateUtils
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.order.common.OrderResponse
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import java.text.SimpleDateFormat
import java.util.Locale

class OrderManager(
    val orderDao: OrderRepository5,
    val fulfilmentRepository: FulfilmentRepository,
    val restaurantRepository: RestaurantRepository,
    val preferencesStore: PreferencesStore,
    val analyticsTracker: AnalyticsTracker4,
    val orderSummaryUseCase: OrderDao,
    val profileCheckAction: ProfileCheckAction,
    val adobeAnalyticsTracker: AdobeAnalyticsTracker
)
{
    /**
     * Reports stale only when a cacheDate exists and parses to a day other than today; with no
     * entity or no cacheDate it returns false, so syncOrders then skips the refresh.
     */
    suspend fun isCacheStale(): Boolean {
        val entity = orderDao.getLatestOrderEntity()

        var isStale = false

        var date = entity?.cacheDate

        if (date != null) {
            // The pattern carries no zone, so the text is read in the device's default time zone,
            // the same zone DateUtils.isToday compares against.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val orderDate = sdf.parse(date)

            if (orderDate != null) {
                isStale = !DateUtils.isToday(orderDate.time)
            }
        }

        return isStale
    }

    /**
     * Syncs the cached order with the server when the cache is stale (from before today).
     * Returns whether it was stale, i.e. whether the orders needed a refresh.
     */
    suspend fun syncOrders(): Boolean {
        val stale = isCacheStale()
        if (stale) {
            // The refresh result is discarded, so the Boolean says only that the cache was stale,
            // not that the refresh succeeded.
            refreshOrderDetails()
        }
        return stale
    }

    /**
     * Participants are refetched by the group order id, everyone else by order id; with no cached
     * entity the call fails with orderNotFound before any network request.
     */
    suspend fun refreshOrderDetails(): ApiResult<Order> {
        val cachedEntity = orderDao.getLatestOrderEntity()
            ?: return ResponseUtils.error(FlowUtils.orderNotFound)

        var participant = false
        var order: Order? = null

        if(cachedEntity.isGroupOrderParticipant) {
            order = cachedEntity.order
            participant = true
        }

        val result =
            if(participant) {
                // A null groupOrderId is sent as an empty string.
                orderDao.fetchParticipantOrder(order!!.groupOrderId.orEmpty())
            } else {
                orderDao.fetchOrder(cachedEntity.order.orderId)
            }

        // handleOrderResult saves the fetched order into the cached entity before returning it.
        return handleOrderResult(result, cachedEntity)
    }

    /**
     * Three outcomes: an order cached with status INPROCESS is returned without a network call;
     * otherwise the server is asked only when a restaurant number above 0 is set and ordering is
     * allowed; else noActiveOrder. For example, a fulfilment without a restaurant yields 0 and so
     * noActiveOrder.
     */
    suspend fun refreshOrderStatus(isOrderingAllowed: Boolean): ApiResult<Order> {
        val cachedEntity = orderDao.getLatestOrderEntity()

        val fulfilment = fulfilmentRepository.getFulfilment()

        val restaurantNumber = fulfilment?.restaurant?.restaurantNumber ?: 0

        val hasRestaurantSet = restaurantNumber > 0
                && isOrderingAllowed

        val isInProcess = isInProgress(cachedEntity)
        return when {
            isInProcess -> {
                // The !! holds because isInProgress is true only for a non-null entity with a
                // non-null order.
                ResponseUtils.success(cachedEntity!!.order)
            }
            !isInProcess && hasRestaurantSet ->{
                // The current order for the restaurant is fetched, then the fulfilment's delivery
                // address, if any, is pushed to it.
                val orderResult: ApiResult<Order> =
                    when (val wrapperResult = orderDao.fetchCurrentOrder(restaurantNumber)) {
                        is ApiSuccess -> updateDeliveryDetails(wrapperResult.data)
                        is Failure -> wrapperResult
                    }

                if (orderResult is ApiSuccess) {
                    // Only a successful order is saved; a failure skips saving and flows on to the
                    // returned result.
                    saveOrderEntityFromOrder(orderResult.data)
                }

                // Re-read the stored entity so the returned order reflects what was saved
                val entityResult: ApiResult<OrderEntity> = when (orderResult) {
                    is ApiSuccess -> orderDao.getLatestOrderEntity()?.let { ApiSuccess(it) }
                        ?: Failure(FlowUtils.orderNotFound)
                    is Failure -> orderResult
                }

                entityResult.safeMap { it.order }
            }
            else -> {
                ResponseUtils.error(FlowUtils.noActiveOrder)
            }
        }
    }

    /**
     * Failures pass through unchanged; on success the cached entity is updated first, so the cache
     * already holds the order when the caller receives it.
     */
    suspend fun handleOrderResult(
        result: ApiResult<OrderResponse>,
        cachedEntity: OrderEntity,
    ): ApiResult<Order> {
        val order = result.safeMap {
            it.order
        }

        if (order is ApiSuccess) {
            updateParticipants(cachedEntity, order.data)
        }

        return when (order) {
            is ApiSuccess -> {
                order.data?.let { orderData ->
                    ApiSuccess(orderData)
                } ?: Failure(FlowUtils.orderNotFound)
            }

            is Failure -> {
                order
            }
        }
    }

    suspend fun updateParticipants(
        cachedEntity: OrderEntity,
        orderData: Order,
    ) {
        // Keep only the meal ids that are still part of the order
        val validParticipantIds = cachedEntity.participantMealIds
            ?.filter { mealId ->
                orderData.meals.map { it.mealId }.contains(mealId)
            }
            ?.ifEmpty {
                // An empty result becomes null, so "no ids" is stored one way; e.g. cached [a, b]
                // against meals [c] stores null.
                null
            }

        val updatedCachedEntity =
            cachedEntity.copy(order = orderData, participantMealIds = validParticipantIds)
        // The copy replaces both the order and the pruned ids in one save.
        orderDao.saveOrderEntity(updatedCachedEntity)
        // The pre-copy entity is passed; only its participant flag is read there.
        updateRestaurantForOrder(cachedEntity, orderData)
    }

    suspend fun updateRestaurantForOrder(
        cachedEntity: OrderEntity,
        orderData: Order
    ) {
        // Only group-order participants have their restaurant switched to the order's
        // restaurantId; a null restaurantId changes nothing.
        if (cachedEntity.isGroupOrderParticipant) {
            val newRestaurantNumber = orderData.restaurantId
            newRestaurantNumber?.let {
                val fulfilment = fulfilmentRepository.getFulfilment()
                val restaurantNumber =
                    if (fulfilment?.restaurant == null || it != fulfilment.restaurant.restaurantNumber)
                        it
                    else
                        null

                if (restaurantNumber == null) {
                    // This return leaves updateRestaurantForOrder itself, since let is inlined.
                    return
                }

                val result = restaurantRepository.getRestaurant(restaurantNumber)

                if (result is ApiSuccess) {
                    result.data?.let { restaurant ->
                        preferencesStore.remove(
                            "recent_time_stamp"
                        )

                        preferencesStore.remove(
                            "fav_time_stamp"
                        )

                        // The fulfilment is saved with a null delivery address, so an existing
                        // address is not carried over.
                        fulfilmentRepository.saveFulfilment(
                            restaurant, null
                        )
                    }
                }
            }
        }
    }

    suspend fun fetchAndSaveOrder(orderId: String): ApiResult<Order> {
        return orderDao.fetchOrder(orderId).also {
            if (it is ApiSuccess) {
                // Saved with saveOrder rather than saveOrderEntityFromOrder, so no participant
                // pruning or restaurant switch happens here.
                orderDao.saveOrder(it.data.order)
            }
        }.safeMap {
            it.order
        }
    }

    suspend fun updateDeliveryDetails(orderWrapper: OrderWrapper): ApiResult<Order> {
        // When a delivery address exists, the server's updateOrder result is returned in place of
        // the wrapper's order; missing text fields are sent as empty strings and an unset
        // contactless flag as true.
        fulfilmentRepository.getFulfilment()?.deliveryAddress?.let { address ->
            return orderDao.updateOrder(
                orderId = orderWrapper.order.orderId,
                addressId = address.addressId,
                addressLine1 = address.streetAddress1.orEmpty(),
                addressLine2 = address.streetAddress2,
                city = address.city.orEmpty(),
                state = address.state.orEmpty(),
                zipCode = address.postalCode.orEmpty(),
                countryCode = address.countryCode.orEmpty(),
                instructions = address.notes,
                contactFirstName = address.customerName.orEmpty(),
                contactLastName = address.customerName.orEmpty(),
                contactPhoneNumber = address.phoneNumber.orEmpty(),
                isContactlessDelivery = address.contactlessDeliveryEnabled ?: true
            )
        }
        // Without a delivery address the fetched order is returned as a success unchanged.
        return ResponseUtils.success(orderWrapper.order)
    }

    suspend fun isParticipant(): Boolean {
        return orderDao.getLatestOrderEntity()?.isGroupOrderParticipant ?: false
    }

    /**
     * Returns null when nothing is cached; the id is added only for participants and only when
     * non-empty, and appending does not check duplicates, so [a] plus a gives [a, a].
     */
    suspend fun addParticipantMeal(mealId: String?): Unit? {
        val orderEntity = orderDao.getLatestOrderEntity()
        return orderEntity?.let {
            if (it.isGroupOrderParticipant && !mealId.isNullOrEmpty()) {
                val mutableParticipantMealIds =
                    it.participantMealIds?.plus(mealId) ?: listOf(mealId)
                orderDao.saveOrderEntity(it.copy(participantMealIds = mutableParticipantMealIds))
            }
        }
    }

    /**
     * Removes every occurrence of the id regardless of the participant flag; a list left empty is
     * stored as null.
     */
    suspend fun removeParticipantMeal(mealId: String): Unit? {
        val orderEntity = orderDao.getLatestOrderEntity()
        return orderEntity?.let {
            val participantMealIds =
                orderEntity.participantMealIds?.filter { mealId != it }?.ifEmpty {
                    null
                }
            orderDao.saveOrderEntity(it.copy(participantMealIds = participantMealIds))
        }
    }

    suspend fun syncRestaurantAndTrack() {
        val fulfilmentEntity = fulfilmentRepository.getFulfilment()
        val cachedOrderEntity = orderDao.getLatestOrderEntity()
        // Proceeds when the cached order is not locked to its restaurant, including when nothing
        // is cached.
        if (cachedOrderEntity?.order?.restaurantLocked != true) {
            fulfilmentEntity?.let {
                val result = restaurantRepository.getRestaurant(fulfilmentEntity.restaurant!!.restaurantNumber)
                if(result is ApiSuccess) {
                    // The refreshed restaurant is saved with the existing delivery address kept.
                    fulfilmentRepository.saveFulfilment(
                        result.data, fulfilmentEntity.deliveryAddress
                    )

                    val isAppUser =
                        profileCheckAction.execute(Unit).getOrDefault(false)

                    adobeAnalyticsTracker.trackRestaurantSelection(
                        result.data.restaurantNumber, isAppUser
                    )
                }
            }
        }
    }

    /**
     * A cached entity is merged into through updateParticipants; with none, a new entry is created
     * through saveOrderWithTimestamp.
     */
    suspend fun saveOrderEntityFromOrder(order: Order) {
        val orderEntity = orderDao.getLatestOrderEntity()
        orderEntity?.let {
            updateParticipants(orderEntity, order)
        } ?: run {
            orderDao.saveOrderWithTimestamp(order)
        }
    }

    /**
     * Takes in an order changed by meals added from [source] (a history order's reorder or
     * favorite, or an edited meal): the order is stored, a participant's new meal [mealId] is
     * recorded, and the addition is tracked, from the history screen when it came from a favorite
     * or recent order and as a quick add on a reorder. A null order changes nothing.
     */
    suspend fun updateOrder(
        order: Order?,
        mealId: String? = null,
        isFavorite: Boolean = false,
        isRecent: Boolean = false,
        isReorder: Boolean = false,
        source: OrderUpdateSource,
    ) {
        if (order == null) return
        // Saving must come before adding the meal: updateParticipants prunes ids missing from the
        // order, so a meal added first could be pruned by the same update.
        saveOrderEntityFromOrder(order)
        addParticipantMeal(mealId)
        // A favorite or recent source marks the event as from the history screen; a reorder marks
        // it as a quick add.
        placeOrder(order, isHistoryScreen = isFavorite || isRecent, isQuickAdd = isReorder, itemUnlockStatus = null)
    }

    suspend fun updateCacheDate(date: String): Unit? {
        val orderEntity = orderDao.getLatestOrderEntity()
        return orderEntity?.let {
            orderDao.saveOrderEntity(it.copy(cacheDate = date))
        }
    }

    /**
     * Sends nothing when orderDetails is null or the order summary call fails; otherwise tracks
     * one ItemUpsellEvent.
     */
    suspend fun placeOrder(
        orderDetails: Order?,
        recentOrderHeader: String? = null,
        isFirstOrder: Boolean = false,
        isGuestUser: Boolean = false,
        isDeliveryOrder: Boolean = false,
        isChipotleUser: Boolean = false,
        isHistoryScreen: Boolean = false,
        isQuickAdd: Boolean = false,
        itemUnlockStatus: ItemUnlockStatus?
    ) {

        orderDetails?.let {

            val orderSummaryResponse = orderSummaryUseCase.execute(it)

            if (orderSummaryResponse !is ApiSuccess<*>) return

            // The cast relies on the summary call returning OrderAndMenuInfo data on success.
            val orderSummary = orderSummaryResponse.data as OrderAndMenuInfo

            // A failed profile check reports the user as not an app user.
            val isAppUser = profileCheckAction.execute(Unit).getOrDefault(false)

            analyticsTracker.track(
                ItemUpsellEvent(
                    orderSummary,
                    recentOrderHeader,
                    isAppUser,
                    isFirstOrder,
                    isDeliveryOrder,
                    isChipotleUser,
                    isGuestUser,
                    isHistoryScreen,
                    isQuickAdd,
                    itemUnlockStatus ?: ItemUnlockStatusDefaults.EMPTY,
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun isInProgress(cachedEntity: OrderEntity?): Boolean {
            // A null entity, order or status compares unequal, so it counts as not in progress;
            // the match is exact on "INPROCESS".
            return cachedEntity
                ?.order
                ?.orderStatus == "INPROCESS"
        }
    }
}

/** Maps a success's data with transform; a failure passes through unchanged. */
fun <T, R> ApiResult<T>.safeMap(transform: (T) -> R): ApiResult<R> = when (this) {
    is ApiSuccess -> ApiSuccess(transform(data))
    is Failure -> this
}
