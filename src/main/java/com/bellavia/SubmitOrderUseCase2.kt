/*
 * Applies a newly chosen restaurant and optional delivery address to the stored fulfilment and,
 * when a current order exists, to that order on the server. submit runs resolveDeliveryChanges,
 * passes any failure to handleError with a retry that reruns it, and reduces any success to
 * ApiSuccess(Unit). With no stored order, only the fulfilment and the timestamp preferences
 * change. With one, fetchTimeSlotIfNeeded moves the order to the new restaurant, then processOrder
 * adds, updates or removes its delivery, drops a donation through submitDonation, and saves the
 * order entity. A country change between the old and new fulfilment decides whether
 * notificationSender runs.
 */
package com.bellavia

import com.bellavia.ApiResult
import com.bellavia.ApiSuccess
import com.bellavia.Failure
import com.bellavia.OrderManager

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.model.Fulfilment as RestaurantAndAddress
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.order.common.OrderResponse
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.AppError
import com.bellavia.NotificationSender
import com.bellavia.OrderDonationChecker
import com.bellavia.AnalyticsTracker4
import com.bellavia.OrderDao

/**
 * orderSyncManager serves both as a dependency and as the BaseUseCase constructor argument. The
 * input is the restaurant and address pair to apply.
 */
class SubmitOrderUseCase2(
    private val orderRepository: AnalyticsTracker3,
    private val analyticsTracker: DiscountLoader,
    private val notificationSender: NotificationSender,
    private val orderSyncService: OrderDonationChecker,
    private val restaurantRepository: OrderRepository5,
    private val deliveryAddressRepository: FulfilmentRepository,
    private val orderSyncManager: OrderManager,
    private val preferencesStore: PreferencesStore,
    private val eventLogger: AnalyticsTracker4,
    private val orderDao: OrderDao
) : BaseUseCase<RestaurantAndAddress?, Any?>(orderSyncManager) {

    override suspend fun execute(input: RestaurantAndAddress?): Any? {
        // A null input throws NullPointerException here, before any repository is read.
        return submit(input!!)
    }
    private suspend fun submit(param: RestaurantAndAddress): Any? {
        var result = resolveDeliveryChanges(param)
        if (result is Failure) {
            val error = result.error
            // Errors go to the shared handler; the 22 selects the retry mapping, which reruns with
            // the same input.
            // The server's error as the callers read it (mapped from its body: AddressViewModel's and
            // CheckoutViewModel's AppErrorWithData for the bag's items the restaurant can't make).
            result = handleError(ErrorMapper.toDomainError(error)) { resolveDeliveryChanges(param) }
        }
        // Callers get no order data back: a success payload is replaced by Unit, and any other
        // result passes through unchanged.
        if (result is ApiSuccess<*>)
            result = ApiSuccess(Unit)
        return result
    }

    private suspend fun resolveDeliveryChanges(param: RestaurantAndAddress): ApiResult<*> {
        var result: ApiResult<*>
        val entity = restaurantRepository.getLatestOrderEntity()
        val order = entity?.order

        // Currently stored fulfilment
        val existingFulfilment = deliveryAddressRepository.getFulfilment()
        val fullRestaurant = param.restaurant
        val deliveryAddress = param.deliveryAddress

        // Each country falls back from the delivery address to the restaurant's first address. For
        // example, a stored delivery in US and a new pickup at a CA restaurant give countryChanged
        // true, while two null countries compare equal and give false.
        val existingCountry = existingFulfilment?.deliveryAddress?.countryCode
            ?: existingFulfilment?.restaurant?.addresses?.firstOrNull()?.countryCode
        val newCountry = deliveryAddress?.countryCode
            ?: fullRestaurant.addresses.firstOrNull()?.countryCode
        val countryChanged = existingCountry != newCountry

        // Without a stored order there is nothing to update remotely.
        // clearTimestampsIfRestaurantChanged always succeeds, so the notification depends only on
        // countryChanged.
        if (order == null) {
            val existingRestaurantId = existingFulfilment?.restaurant?.restaurantNumber
            result = clearTimestampsIfRestaurantChanged(existingRestaurantId, param)
            if (result is ApiSuccess<*>) {
                notifyIfNeeded(countryChanged)
            }
        } else {
            result = fetchTimeSlotIfNeeded(order, fullRestaurant.restaurantNumber, countryChanged)
            if (result is ApiSuccess<*>) {
                // The cast assumes an Order payload. When the restaurant did not change, this is
                // the same order object that was passed in.
                val submittedOrder = (result as ApiSuccess<*>).data as Order
                val hasDelivery = submittedOrder.delivery != null

                // The DAO receives the stored order, while the choice of tracked event uses the
                // delivery of the order after the restaurant step.
                val orderAndInfo = orderDao.execute(order)
                if (orderAndInfo is ApiSuccess<*>) {
                    eventLogger.track(
                        if (hasDelivery) CacheEventUpdate(orderAndInfo.data as OrderAndMenuInfo)
                        else CacheEventNone
                    )
                }

                // The stored order's restaurant id is read before processing. processOrder
                // compares timestamps against it and moves the order back to it if later steps
                // fail.
                val staleRestaurantId = order.restaurantId
                result = processOrder(submittedOrder, param, staleRestaurantId, countryChanged, existingFulfilment)
            }
        }

        if (result is ApiSuccess<*>) {
            // This runs only after a successful change. analyticsTracker runs only when the
            // unwrapped OrderProgress reports a pickup in progress, and a null unwrap skips it.
            val userResource = orderRepository.execute(Unit)
            val user = ResponseUtils.unwrap(userResource) as OrderProgress?
            if (user != null && user.isPickupOrderInProgress()) {
                analyticsTracker.execute(Unit)
            }
        }

        return result
    }

    private suspend fun processOrder(
        order: Order,
        param: RestaurantAndAddress,
        restaurantNumber: Int?,
        displayDialog: Boolean,
        cachedFulfilment: Fulfilment?
    ): ApiResult<*> {
        var result: ApiResult<*>
        val orderNumber = order.orderId
        val deliveryAddress = param.deliveryAddress

        val hasDelivery = order.delivery != null

        // There are three cases. If an address is given, the delivery is updated, with the
        // donation step only when the order had no delivery before. If there is no address but the
        // order has a delivery, the delivery is removed and the donation step follows. If neither
        // holds, the order is kept as it is.
        if (deliveryAddress != null) {
            val result2 = updateOrderForDelivery(deliveryAddress, orderNumber, if (hasDelivery) 1 else 0)
            result = if (!hasDelivery && result2 is ApiSuccess<*>) {
                submitDonation(result2.data as Order)
            } else {
                result2
            }
        } else if (hasDelivery) {
            var clearResult: ApiResult<*> = restaurantRepository.executeSuspend {
                restaurantRepository.apiService.removeDelivery(orderNumber)
            }
            if (clearResult !is ApiSuccess<*>) {
                val error = (clearResult as Failure).error
                // The repository's raw error, mapped as submit maps it: only a precondition
                // failure (412) keeps its own error; any other failure is replaced by a generic
                // remove-delivery error with status 400.
                val errorCause = ErrorMapper.toDomainError(error)
                clearResult = if (errorCause is AppError &&
                    errorCause.errorCode == ErrorCode.PRECONDITION_FAILED) {
                    ResponseUtils.failure(error)
                } else {
                    Failure(ApiError(ErrorCode.ORDER_REMOVE_DELIVERY_FAILURE, 400))
                }
            }
            result = if (clearResult is ApiSuccess<*>) {
                submitDonation(clearResult.data as Order)
            } else {
                clearResult
            }
        } else {
            result = ResponseUtils.success(order)
        }

        // On success the order entity is saved first, then the fulfilment is stored and timestamps
        // are cleared when the stale restaurant id differs from the new one.
        if (result is ApiSuccess<*>) {
            val finalOrder = result.data as Order
            orderSyncManager.saveOrderEntityFromOrder(finalOrder)
            clearTimestampsIfRestaurantChanged(restaurantNumber, param)
            notifyIfNeeded(displayDialog)
        } else {
            val error = (result as Failure).error
            // Without a stale restaurant id there is nothing to move back to, so the error is
            // returned as it is.
            if (restaurantNumber == null) {
                return ResponseUtils.failure(error)
            }
            // This moves the order back to the stale restaurant without notifying; for example,
            // stale 12 with the order now at 15 fetches a time slot for 12. If that fails, the
            // order is saved locally and the fulfilment is rewritten from the cached restaurant
            // and address. The new restaurant is used when nothing was cached.
            val timeSlotResult = fetchTimeSlotIfNeeded(order, restaurantNumber, false)
            if (timeSlotResult !is ApiSuccess<*>) {
                orderSyncManager.saveOrderEntityFromOrder(order)
                val restaurant = cachedFulfilment?.restaurant ?: param.restaurant
                clearTimestampsIfRestaurantChanged(
                    restaurantNumber,
                    RestaurantAndAddress(
                        restaurant,
                        cachedFulfilment?.deliveryAddress
                    )
                )
            }
            // Whatever the rollback outcome, the caller receives the original error.
            return ResponseUtils.failure(error)
        }

        return ApiSuccess(Unit)
    }

    /**
     * Null text fields become empty strings and contactless defaults to true. addressId, street2
     * and notes are passed as they are, and customerName fills both name arguments.
     */
    private suspend fun updateOrderForDelivery(address: DeliveryAddress, orderNumber: String, variant: Int): ApiResult<*> {
        val addressId = address.addressId
        val street1 = address.streetAddress1 ?: ""
        val street2 = address.streetAddress2
        val city = address.city ?: ""
        val state = address.state ?: ""
        val postalCode = address.postalCode ?: ""
        val country = address.countryCode ?: ""
        val notes = address.notes
        val customerName = address.customerName ?: ""
        val phoneNumber = address.phoneNumber ?: ""
        val contactless = address.contactlessDeliveryEnabled ?: true

        // Both variants send the order's delivery details (OrderRepository5.updateOrder).
        return restaurantRepository.updateOrder(
            orderNumber, addressId, street1, street2,
            city, state, postalCode, country, notes,
            customerName, customerName, phoneNumber, contactless
        )
    }

    /**
     * Only the first donation is handled, and a null campaign id is sent as an empty string.
     */
    private suspend fun submitDonation(order: Order): ApiResult<*> {
        val donations = order.donations
        if (donations.isEmpty()) {
            return ResponseUtils.success(order)
        }

        val charityId = donations.first().charitableCampaignId ?: ""
        val orderNumber = order.orderId

        // SubmitDonationAction's call 5: the order's donation to that campaign is deleted.
        var result: ApiResult<*> = restaurantRepository.executeSuspend {
            restaurantRepository.apiService.deleteDonation(orderNumber, charityId)
        }

        // After a successful delete, the order is fetched again so the returned Order reflects the
        // server.
        result = if (result is ApiSuccess<*>) {
            val fetchResult = restaurantRepository.fetchOrder(orderNumber)
            if (fetchResult is ApiSuccess<*>) {
                val orderResponse = fetchResult.data as OrderResponse
                ApiSuccess(orderResponse.order)
            } else {
                fetchResult
            }
        } else {
            result
        }

        // A failure in the delete or the refetch is absorbed: the flow continues with the order
        // passed in, so donation problems never fail the delivery change.
        if (result is ApiSuccess<*>) {
            orderSyncService.isDonationPresent(charityId)
        } else {
            result = ResponseUtils.success(order)
        }

        return result
    }

    private suspend fun clearTimestampsIfRestaurantChanged(
        existingRestaurantNumber: Int?,
        param: RestaurantAndAddress
    ): ApiResult<*> {
        val paramRestaurant = param.restaurant
        val paramRestaurantNumber = paramRestaurant.restaurantNumber

        // A null stored number counts as a change, so a first fulfilment always clears both keys.
        // The fulfilment is saved either way, and the result is always success.
        if (existingRestaurantNumber != paramRestaurantNumber) {
            preferencesStore.remove("recent_time_stamp")
            preferencesStore.remove("fav_time_stamp")
        }

        deliveryAddressRepository.saveFulfilment(paramRestaurant, param.deliveryAddress)
        return ResponseUtils.success(Unit)
    }

    private suspend fun fetchTimeSlotIfNeeded(
        order: Order,
        newRestaurantNumber: Int,
        displayDialog: Boolean
    ): ApiResult<*> {
        val orderRestaurantId = order.restaurantId
        // For example, order restaurant 12 and new 12 returns the order unchanged; 12 and 15
        // fetches a slot for 15; a null id with new 0 fails with missingTimeSlot.
        val restaurantChanged = (orderRestaurantId == null || orderRestaurantId != newRestaurantNumber)
        val hasNewRestaurant = newRestaurantNumber > 0

        val result: ApiResult<*>

        if (restaurantChanged && hasNewRestaurant) {
            result = restaurantRepository.executeSuspend(
                FetchTimeSlotAction(newRestaurantNumber, restaurantRepository, order.orderId)::invoke
            )
        } else if (!restaurantChanged || hasNewRestaurant) {
            result = ResponseUtils.success(order)
        } else {
            result = ResponseUtils.failure(FlowUtils.missingTimeSlot)
        }

        // The notification is sent only after a successful step, and only when the caller's flag
        // is set.
        if (result is ApiSuccess<*>) {
            notifyIfNeeded(displayDialog)
        }

        return result
    }

    private suspend fun notifyIfNeeded(displayDialog: Boolean) {
        if (displayDialog) {
            notificationSender.execute(Unit)
        }
    }

}
