/*
 * Reads and marks order rows for the notification flow, working directly on an SQLite connection.
 * DeliveredOrdersQuery selects matching rows and rebuilds each one as an OrderEntity, reading
 * every column back with the reverse of the conversions bindOrderRow writes.
 * NotificationShownUpdate sets one row's isNotificationShown flag to 1. After that the row no
 * longer matches the query, so calling the update for an order the query returned stops it from
 * being returned again. Each statement is prepared, bound, stepped and then closed in a finally
 * block.
 */
package com.bellavia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.enums.OrderStatus
import com.bellavia.data.enums.OrderStatusRewards
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.order.order.AuthorizationTransaction
import com.bellavia.data.network.model.order.order.Delivery
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.order.order.TaxAndFees
import java.util.Date

// The order DAO's notification statements, which DatabaseRequestFunction's cases 16 and 18
// call.

/**
 * DatabaseRequestFunction case 18: the ACTIVE orders whose notification is not shown yet and
 * whose last seen delivery status is [argument].
 */
class DeliveredOrdersQuery(val argument: String?) : (SQLiteConnection) -> List<OrderEntity> {
    /**
     * The whole result is read into a list before the method returns, so no cursor outlives the
     * call. The statement is closed even when a column lookup or a converter throws.
     */
    override fun invoke(connection: SQLiteConnection): List<OrderEntity> {
        // Only rows with status 0 are returned, newest orderDateTimeLocal first. In
        // SQLite, NULL sorts below every value, so with DESC, rows without an order time
        // come last. The table name is quoted in backticks because ORDER is an SQL keyword
        // and cannot appear bare as a table name.
        // Both `status == 0` and `isNotificationShown == 0` must hold, so orders already marked
        // by NotificationShownUpdate drop out of this list.
        val result = connection.prepare("SELECT * from `order` WHERE status == 0 AND isNotificationShown == 0 AND lastSeenDeliveryStatus=? ORDER BY orderDateTimeLocal DESC")
        try {
            // When the argument is null, NULL is bound. In SQL, `lastSeenDeliveryStatus = NULL` is
            // never true, even for rows whose column is NULL. A null argument therefore always
            // yields an empty list.
            if (argument == null) {
                result.bindNull(1)
            } else {
                result.bindText(1, argument)
            }
            // Each column index is looked up by name once, before the row loop. With SELECT *,
            // positions follow the table's layout, not the order of the code.
            // getColumnIndexOrThrow fails at once if a named column is absent, instead of reading
            // a wrong column later.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(result, "id")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(result, "status")
            val _columnIndexOfCacheDate: Int = getColumnIndexOrThrow(result, "cacheDate")
            val _columnIndexOfCurrentUpsellMealId: Int = getColumnIndexOrThrow(result,
                "currentUpsellMealId")
            val _columnIndexOfLastSeenDeliveryStatus: Int =
                getColumnIndexOrThrow(result, "lastSeenDeliveryStatus")
            val _columnIndexOfPreviousDeliveryStatus: Int =
                getColumnIndexOrThrow(result, "previousDeliveryStatus")
            val _columnIndexOfOrderRewardsStatus: Int = getColumnIndexOrThrow(result,
                "orderRewardsStatus")
            val _columnIndexOfIsRated: Int = getColumnIndexOrThrow(result, "isRated")
            val _columnIndexOfIsNotificationShown: Int = getColumnIndexOrThrow(result, "isNotificationShown")
            val _columnIndexOfHasPreviewedBottomSheet: Int = getColumnIndexOrThrow(result, "hasPreviewedBottomSheet")
            val _columnIndexOfVehicleInfo: Int = getColumnIndexOrThrow(result, "vehicleInfo")
            val _columnIndexOfIsGroupOrderParticipant: Int =
                getColumnIndexOrThrow(result, "isGroupOrderParticipant")
            val _columnIndexOfParticipantMealIds: Int = getColumnIndexOrThrow(result,
                "participantMealIds")
            val _columnIndexOfBagPickupLocationId: Int = getColumnIndexOrThrow(result,
                "bagPickupLocationId")
            val _columnIndexOfCreatedDateTimeUtc: Int = getColumnIndexOrThrow(result, "createdDateTimeUtc")
            val _columnIndexOfCustomerFirstName: Int = getColumnIndexOrThrow(result, "customerFirstName")
            val _columnIndexOfDelivery: Int = getColumnIndexOrThrow(result, "delivery")
            val _columnIndexOfDeliveryFeeObtained: Int = getColumnIndexOrThrow(result, "deliveryFeeObtained")
            val _columnIndexOfDiscounts: Int = getColumnIndexOrThrow(result, "discounts")
            val _columnIndexOfDiscountsWereCalculated: Int =
                getColumnIndexOrThrow(result, "discountsWereCalculated")
            val _columnIndexOfDonations: Int = getColumnIndexOrThrow(result, "donations")
            val _columnIndexOfGroupOrderId: Int = getColumnIndexOrThrow(result, "groupOrderId")
            val _columnIndexOfGroupOrderMessage: Int = getColumnIndexOrThrow(result, "groupOrderMessage")
            val _columnIndexOfIsAboveStorePayment: Int = getColumnIndexOrThrow(result, "isAboveStorePayment")
            val _columnIndexOfIsOrderActuallyEligibleForDelivery: Int =
                getColumnIndexOrThrow(result, "isOrderActuallyEligibleForDelivery")
            val _columnIndexOfIsOrderAvailable: Int =
                getColumnIndexOrThrow(result, "isOrderAvailable")
            val _columnIndexOfIsOrderComplete: Int = getColumnIndexOrThrow(result, "isOrderComplete")
            val _columnIndexOfIsOrderPotentiallyEligibleForDelivery: Int =
                getColumnIndexOrThrow(result, "isOrderPotentiallyEligibleForDelivery")
            val _columnIndexOfLastUpdateDateTimeUtc: Int =
                getColumnIndexOrThrow(result, "lastUpdateDateTimeUtc")
            val _columnIndexOfMeals: Int = getColumnIndexOrThrow(result, "meals")
            val _columnIndexOfOnlineOrderDatabaseOrderId: Int =
                getColumnIndexOrThrow(result, "onlineOrderDatabaseOrderId")
            val _columnIndexOfOrderDateTimeLocal: Int = getColumnIndexOrThrow(result, "orderDateTimeLocal")
            val _columnIndexOfOrderDiscountAmount: Int =
                getColumnIndexOrThrow(result, "orderDiscountAmount")
            val _columnIndexOfOrderDonationAmount: Int =
                getColumnIndexOrThrow(result, "orderDonationAmount")
            val _columnIndexOfOrderFeeAmount: Int = getColumnIndexOrThrow(result, "orderFeeAmount")
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(result, "orderId")
            val _columnIndexOfOrderMealsExtendedPrice: Int =
                getColumnIndexOrThrow(result, "orderMealsExtendedPrice")
            val _columnIndexOfOrderMealsSubTotalAmount: Int =
                getColumnIndexOrThrow(result, "orderMealsSubTotalAmount")
            val _columnIndexOfOrderMealsUnitPrice: Int =
                getColumnIndexOrThrow(result, "orderMealsUnitPrice")
            val _columnIndexOfOrderPreDiscountSubTotalAmount: Int =
                getColumnIndexOrThrow(result, "orderPreDiscountSubTotalAmount")
            val _columnIndexOfOrderShortCode: Int = getColumnIndexOrThrow(result,
                "orderShortCode")
            val _columnIndexOfOrderSource: Int = getColumnIndexOrThrow(result, "orderSource")
            val _columnIndexOfOrderStatus: Int = getColumnIndexOrThrow(result, "orderStatus")
            val _columnIndexOfOrderSubTotalAmount: Int =
                getColumnIndexOrThrow(result, "orderSubTotalAmount")
            val _columnIndexOfOrderTaxAmount: Int = getColumnIndexOrThrow(result, "orderTaxAmount")
            val _columnIndexOfOrderTipAmount: Int = getColumnIndexOrThrow(result, "orderTipAmount")
            val _columnIndexOfOrderCrewTipAmount: Int = getColumnIndexOrThrow(result, "orderCrewTipAmount")
            val _columnIndexOfOrderTotalAmount: Int = getColumnIndexOrThrow(result, "orderTotalAmount")
            val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(result, "orderType")
            val _columnIndexOfOrderTypeName: Int = getColumnIndexOrThrow(result, "orderTypeName")
            val _columnIndexOfPickupDateTimeLocal: Int = getColumnIndexOrThrow(result, "pickupDateTimeLocal")
            val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(result, "restaurantId")
            val _columnIndexOfTaxesAndFees: Int = getColumnIndexOrThrow(result, "taxesAndFees")
            val _columnIndexOfTaxWasCalculated: Int =
                getColumnIndexOrThrow(result, "taxWasCalculated")
            val _columnIndexOfPayments: Int = getColumnIndexOrThrow(result, "payments")
            val _columnIndexOfNonFoodItems: Int = getColumnIndexOrThrow(result, "nonFoodItems")
            val _columnIndexOfAuthorizationTransaction: Int = getColumnIndexOrThrow(result, "authorizationTransaction")
            val _columnIndexOfDiscountErrorCode: Int = getColumnIndexOrThrow(result, "discountErrorCode")
            val _columnIndexOfDiscountErrorContent: Int = getColumnIndexOrThrow(result, "discountErrorContent")
            // The list stays empty when no row matches, so callers get an empty list rather than
            // null.
            val _result: MutableList<OrderEntity> = mutableListOf()
            // step returns true while a result row is available and false after the last one. Each
            // pass builds one OrderEntity from the current row.
            while (result.step()) {
                val _item: OrderEntity
                val _tmpId: String
                // The id is read without an isNull check. Columns read this way are ones
                // bindOrderRow always binds with a non-null value.
                _tmpId = result.getText(_columnIndexOfId)
                val _tmpStatus: OrderStatus
                val _tmp: Long
                _tmp = result.getLong(_columnIndexOfStatus)
                // The stored integer is narrowed to Int and passed to DateConverter.toOrderStatus.
                // That is the reverse of the fromOrderStatus call that produced it on write.
                _tmpStatus = DateConverter.toOrderStatus(_tmp.toInt())
                val _tmpCacheDate: String?
                if (result.isNull(_columnIndexOfCacheDate)) {
                    _tmpCacheDate = null
                } else {
                    _tmpCacheDate = result.getText(_columnIndexOfCacheDate)
                }
                val _tmpCurrentUpsellMealId: String?
                if (result.isNull(_columnIndexOfCurrentUpsellMealId)) {
                    _tmpCurrentUpsellMealId = null
                } else {
                    _tmpCurrentUpsellMealId = result.getText(_columnIndexOfCurrentUpsellMealId)
                }
                val _tmpLastSeenDeliveryStatus: String?
                if (result.isNull(_columnIndexOfLastSeenDeliveryStatus)) {
                    _tmpLastSeenDeliveryStatus = null
                } else {
                    _tmpLastSeenDeliveryStatus = result.getText(_columnIndexOfLastSeenDeliveryStatus)
                }
                val _tmpPreviousDeliveryStatus: String?
                if (result.isNull(_columnIndexOfPreviousDeliveryStatus)) {
                    _tmpPreviousDeliveryStatus = null
                } else {
                    _tmpPreviousDeliveryStatus = result.getText(_columnIndexOfPreviousDeliveryStatus)
                }
                val _tmpOrderRewardsStatus: OrderStatusRewards
                val _tmp_1: String
                // The rewards status is read as non-null text, matching the plain bindText used on
                // write.
                _tmp_1 = result.getText(_columnIndexOfOrderRewardsStatus)
                _tmpOrderRewardsStatus = DateConverter.toOrderStatusRewards(_tmp_1)
                val _tmpIsRated: Boolean
                val _tmp_2: Int
                // Any non-zero integer becomes true. For example, 1 gives true and 0 gives false,
                // which round-trips the 1 or 0 that bindOrderRow writes.
                _tmp_2 = result.getLong(_columnIndexOfIsRated).toInt()
                _tmpIsRated = _tmp_2 != 0
                val _tmpNotificationShown: Boolean
                val _tmp_3: Int
                _tmp_3 = result.getLong(_columnIndexOfIsNotificationShown).toInt()
                _tmpNotificationShown = _tmp_3 != 0
                val _tmpBottomSheetPreviewed: Boolean
                val _tmp_4: Int
                _tmp_4 = result.getLong(_columnIndexOfHasPreviewedBottomSheet).toInt()
                _tmpBottomSheetPreviewed = _tmp_4 != 0
                val _tmpVehicleInfo: VehicleInfo?
                val _tmp_5: String?
                if (result.isNull(_columnIndexOfVehicleInfo)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = result.getText(_columnIndexOfVehicleInfo)
                }
                // The converter gets null when the column is NULL. Whatever it returns for null
                // becomes the entity's vehicleInfo.
                _tmpVehicleInfo = DateConverter.toVehicleInfo(_tmp_5)
                val _tmpIsGroupOrderParticipant: Boolean
                val _tmp_6: Int
                _tmp_6 = result.getLong(_columnIndexOfIsGroupOrderParticipant).toInt()
                _tmpIsGroupOrderParticipant = _tmp_6 != 0
                val _tmpParticipantMealIds: List<String>?
                val _tmp_7: String?
                if (result.isNull(_columnIndexOfParticipantMealIds)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = result.getText(_columnIndexOfParticipantMealIds)
                }
                _tmpParticipantMealIds = DateConverter.toParticipantMealIds(_tmp_7)
                val _tmpBagPickupLocationId: Int?
                val _tmp_8: Long?
                if (result.isNull(_columnIndexOfBagPickupLocationId)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = result.getLong(_columnIndexOfBagPickupLocationId)
                }
                // The stored Long is narrowed back to Int. Values written by bindOrderRow came
                // from an Int, so they round-trip unchanged, and NULL stays null.
                _tmpBagPickupLocationId = _tmp_8?.toInt()
                val _tmpCreatedDateTimeUtc: String?
                if (result.isNull(_columnIndexOfCreatedDateTimeUtc)) {
                    _tmpCreatedDateTimeUtc = null
                } else {
                    _tmpCreatedDateTimeUtc = result.getText(_columnIndexOfCreatedDateTimeUtc)
                }
                val _tmpCustomerFirstName: String?
                if (result.isNull(_columnIndexOfCustomerFirstName)) {
                    _tmpCustomerFirstName = null
                } else {
                    _tmpCustomerFirstName = result.getText(_columnIndexOfCustomerFirstName)
                }
                val _tmpDelivery: Delivery?
                val _tmp_9: String?
                if (result.isNull(_columnIndexOfDelivery)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = result.getText(_columnIndexOfDelivery)
                }
                _tmpDelivery = DateConverter.toDelivery(_tmp_9)
                val _tmpDeliveryFeeObtained: Boolean
                val _tmp_10: Int
                _tmp_10 = result.getLong(_columnIndexOfDeliveryFeeObtained).toInt()
                _tmpDeliveryFeeObtained = _tmp_10 != 0
                val _tmp_11: String
                // Discounts, like donations, meals, payments and non-food items below, are read as
                // non-null text with no isNull check. This matches bindOrderRow, which always
                // binds text for these columns.
                _tmp_11 = result.getText(_columnIndexOfDiscounts)
                val _tmpDiscounts = DateConverter.toDiscounts(_tmp_11)
                val _tmpDiscountsWereCalculated: Boolean
                val _tmp_12: Int
                _tmp_12 = result.getLong(_columnIndexOfDiscountsWereCalculated).toInt()
                _tmpDiscountsWereCalculated = _tmp_12 != 0
                val _tmp_13: String
                _tmp_13 = result.getText(_columnIndexOfDonations)
                val _tmpDonations = DateConverter.toDonations(_tmp_13)
                val _tmpGroupOrderId: String?
                if (result.isNull(_columnIndexOfGroupOrderId)) {
                    _tmpGroupOrderId = null
                } else {
                    _tmpGroupOrderId = result.getText(_columnIndexOfGroupOrderId)
                }
                val _tmpGroupOrderMessage: String?
                if (result.isNull(_columnIndexOfGroupOrderMessage)) {
                    _tmpGroupOrderMessage = null
                } else {
                    _tmpGroupOrderMessage = result.getText(_columnIndexOfGroupOrderMessage)
                }
                val _tmpIsAboveStorePayment: Boolean?
                val _tmp_14: Int?
                if (result.isNull(_columnIndexOfIsAboveStorePayment)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 = result.getLong(_columnIndexOfIsAboveStorePayment).toInt()
                }
                // Three states come back here: NULL gives null, 0 gives false and any other
                // integer gives true. This mirrors the nullable bind of isAboveStorePayment.
                _tmpIsAboveStorePayment = _tmp_14?.let { it != 0 }
                val _tmpIsOrderActuallyEligibleForDelivery: Boolean
                val _tmp_15: Int
                _tmp_15 = result.getLong(_columnIndexOfIsOrderActuallyEligibleForDelivery).toInt()
                _tmpIsOrderActuallyEligibleForDelivery = _tmp_15 != 0
                val _tmpIsOrderAvailable: Boolean
                val _tmp_16: Int
                _tmp_16 = result.getLong(_columnIndexOfIsOrderAvailable).toInt()
                _tmpIsOrderAvailable = _tmp_16 != 0
                val _tmpIsOrderComplete: Boolean
                val _tmp_17: Int
                _tmp_17 = result.getLong(_columnIndexOfIsOrderComplete).toInt()
                _tmpIsOrderComplete = _tmp_17 != 0
                val _tmpIsOrderPotentiallyEligibleForDelivery: Boolean
                val _tmp_18: Int
                _tmp_18 = result.getLong(_columnIndexOfIsOrderPotentiallyEligibleForDelivery).toInt()
                _tmpIsOrderPotentiallyEligibleForDelivery = _tmp_18 != 0
                val _tmpLastUpdateDateTimeUtc: Date?
                val _tmp_19: Long?
                if (result.isNull(_columnIndexOfLastUpdateDateTimeUtc)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 = result.getLong(_columnIndexOfLastUpdateDateTimeUtc)
                }
                // The stored Long, or null, goes to DateConverter.toDate, the reverse of fromDate
                // on write.
                _tmpLastUpdateDateTimeUtc = DateConverter.toDate(_tmp_19)
                val _tmp_20: String
                _tmp_20 = result.getText(_columnIndexOfMeals)
                val _tmpMeals = DateConverter.toMeals(_tmp_20)
                val _tmpOnlineOrderDatabaseOrderId: Long?
                if (result.isNull(_columnIndexOfOnlineOrderDatabaseOrderId)) {
                    _tmpOnlineOrderDatabaseOrderId = null
                } else {
                    _tmpOnlineOrderDatabaseOrderId =
                        result.getLong(_columnIndexOfOnlineOrderDatabaseOrderId)
                }
                val _tmpOrderDateTimeLocal: Date?
                val _tmp_21: Long?
                if (result.isNull(_columnIndexOfOrderDateTimeLocal)) {
                    _tmp_21 = null
                } else {
                    _tmp_21 = result.getLong(_columnIndexOfOrderDateTimeLocal)
                }
                // This is the same column the query orders by, so the resulting list is newest
                // first by this date.
                _tmpOrderDateTimeLocal = DateConverter.toDate(_tmp_21)
                val _tmpOrderDiscountAmount: Double?
                if (result.isNull(_columnIndexOfOrderDiscountAmount)) {
                    _tmpOrderDiscountAmount = null
                } else {
                    _tmpOrderDiscountAmount = result.getDouble(_columnIndexOfOrderDiscountAmount)
                }
                val _tmpOrderDonationAmount: Double?
                if (result.isNull(_columnIndexOfOrderDonationAmount)) {
                    _tmpOrderDonationAmount = null
                } else {
                    _tmpOrderDonationAmount = result.getDouble(_columnIndexOfOrderDonationAmount)
                }
                val _tmpOrderFeeAmount: Double?
                if (result.isNull(_columnIndexOfOrderFeeAmount)) {
                    _tmpOrderFeeAmount = null
                } else {
                    _tmpOrderFeeAmount = result.getDouble(_columnIndexOfOrderFeeAmount)
                }
                val _tmpOrderId: String
                // orderId is a non-null column on write, so it is read without a null check.
                _tmpOrderId = result.getText(_columnIndexOfOrderId)
                val _tmpOrderMealsExtendedPrice: Double?
                if (result.isNull(_columnIndexOfOrderMealsExtendedPrice)) {
                    _tmpOrderMealsExtendedPrice = null
                } else {
                    _tmpOrderMealsExtendedPrice = result.getDouble(_columnIndexOfOrderMealsExtendedPrice)
                }
                val _tmpOrderMealsSubTotalAmount: Double?
                if (result.isNull(_columnIndexOfOrderMealsSubTotalAmount)) {
                    _tmpOrderMealsSubTotalAmount = null
                } else {
                    _tmpOrderMealsSubTotalAmount = result.getDouble(_columnIndexOfOrderMealsSubTotalAmount)
                }
                val _tmpOrderMealsUnitPrice: Double?
                if (result.isNull(_columnIndexOfOrderMealsUnitPrice)) {
                    _tmpOrderMealsUnitPrice = null
                } else {
                    _tmpOrderMealsUnitPrice = result.getDouble(_columnIndexOfOrderMealsUnitPrice)
                }
                val _tmpOrderPreDiscountSubTotalAmount: Double?
                if (result.isNull(_columnIndexOfOrderPreDiscountSubTotalAmount)) {
                    _tmpOrderPreDiscountSubTotalAmount = null
                } else {
                    _tmpOrderPreDiscountSubTotalAmount =
                        result.getDouble(_columnIndexOfOrderPreDiscountSubTotalAmount)
                }
                val _tmpOrderShortCode: String?
                if (result.isNull(_columnIndexOfOrderShortCode)) {
                    _tmpOrderShortCode = null
                } else {
                    _tmpOrderShortCode = result.getText(_columnIndexOfOrderShortCode)
                }
                val _tmpOrderSource: String?
                if (result.isNull(_columnIndexOfOrderSource)) {
                    _tmpOrderSource = null
                } else {
                    _tmpOrderSource = result.getText(_columnIndexOfOrderSource)
                }
                val _tmpOrderStatus: String?
                if (result.isNull(_columnIndexOfOrderStatus)) {
                    _tmpOrderStatus = null
                } else {
                    _tmpOrderStatus = result.getText(_columnIndexOfOrderStatus)
                }
                val _tmpOrderSubTotalAmount: Double?
                if (result.isNull(_columnIndexOfOrderSubTotalAmount)) {
                    _tmpOrderSubTotalAmount = null
                } else {
                    _tmpOrderSubTotalAmount = result.getDouble(_columnIndexOfOrderSubTotalAmount)
                }
                val _tmpOrderTaxAmount: Double?
                if (result.isNull(_columnIndexOfOrderTaxAmount)) {
                    _tmpOrderTaxAmount = null
                } else {
                    _tmpOrderTaxAmount = result.getDouble(_columnIndexOfOrderTaxAmount)
                }
                val _tmpOrderTipAmount: Double?
                if (result.isNull(_columnIndexOfOrderTipAmount)) {
                    _tmpOrderTipAmount = null
                } else {
                    _tmpOrderTipAmount = result.getDouble(_columnIndexOfOrderTipAmount)
                }
                val _tmpOrderCrewTipAmount: Double?
                if (result.isNull(_columnIndexOfOrderCrewTipAmount)) {
                    _tmpOrderCrewTipAmount = null
                } else {
                    _tmpOrderCrewTipAmount = result.getDouble(_columnIndexOfOrderCrewTipAmount)
                }
                val _tmpOrderTotalAmount: Double?
                if (result.isNull(_columnIndexOfOrderTotalAmount)) {
                    _tmpOrderTotalAmount = null
                } else {
                    _tmpOrderTotalAmount = result.getDouble(_columnIndexOfOrderTotalAmount)
                }
                val _tmpOrderType: Int?
                val _tmp_22: Long?
                if (result.isNull(_columnIndexOfOrderType)) {
                    _tmp_22 = null
                } else {
                    _tmp_22 = result.getLong(_columnIndexOfOrderType)
                }
                // Narrowed from Long to Int, as with the other Int columns.
                _tmpOrderType = _tmp_22?.toInt()
                val _tmpOrderTypeName: String?
                if (result.isNull(_columnIndexOfOrderTypeName)) {
                    _tmpOrderTypeName = null
                } else {
                    _tmpOrderTypeName = result.getText(_columnIndexOfOrderTypeName)
                }
                val _tmpPickupDateTimeLocal: Date?
                val _tmp_23: Long?
                if (result.isNull(_columnIndexOfPickupDateTimeLocal)) {
                    _tmp_23 = null
                } else {
                    _tmp_23 = result.getLong(_columnIndexOfPickupDateTimeLocal)
                }
                _tmpPickupDateTimeLocal = DateConverter.toDate(_tmp_23)
                val _tmpRestaurantId: Int?
                val _tmp_24: Long?
                if (result.isNull(_columnIndexOfRestaurantId)) {
                    _tmp_24 = null
                } else {
                    _tmp_24 = result.getLong(_columnIndexOfRestaurantId)
                }
                _tmpRestaurantId = _tmp_24?.toInt()
                val _tmpTaxesAndFees: TaxAndFees?
                val _tmp_25: String?
                if (result.isNull(_columnIndexOfTaxesAndFees)) {
                    _tmp_25 = null
                } else {
                    _tmp_25 = result.getText(_columnIndexOfTaxesAndFees)
                }
                // A NULL column passes null to the converter, as with vehicleInfo.
                _tmpTaxesAndFees = DateConverter.toTaxAndFees(_tmp_25)
                val _tmpTaxWasCalculated: Boolean
                val _tmp_26: Int
                _tmp_26 = result.getLong(_columnIndexOfTaxWasCalculated).toInt()
                _tmpTaxWasCalculated = _tmp_26 != 0
                val _tmp_27: String
                _tmp_27 = result.getText(_columnIndexOfPayments)
                val _tmpPayments = DateConverter.toPayments(_tmp_27)
                val _tmp_28: String
                _tmp_28 = result.getText(_columnIndexOfNonFoodItems)
                val _tmpNonFoodItems = DateConverter.toNonFoodItems(_tmp_28)
                val _tmpAuthorizationTransaction: AuthorizationTransaction?
                val _tmp_29: String?
                if (result.isNull(_columnIndexOfAuthorizationTransaction)) {
                    _tmp_29 = null
                } else {
                    _tmp_29 = result.getText(_columnIndexOfAuthorizationTransaction)
                }
                _tmpAuthorizationTransaction = DateConverter.toAuthorizationTransaction(_tmp_29)
                val _tmpDiscountErrorCode: String?
                if (result.isNull(_columnIndexOfDiscountErrorCode)) {
                    _tmpDiscountErrorCode = null
                } else {
                    _tmpDiscountErrorCode = result.getText(_columnIndexOfDiscountErrorCode)
                }
                val _tmpDiscountErrorContent: String?
                if (result.isNull(_columnIndexOfDiscountErrorContent)) {
                    _tmpDiscountErrorContent = null
                } else {
                    _tmpDiscountErrorContent = result.getText(_columnIndexOfDiscountErrorContent)
                }
                // The nested Order is built from columns 14 to 59. Named arguments tie each value
                // to its parameter, so the order of arguments here does not have to follow the
                // constructor.
                val _tmpCard: Order = Order(
                    bagPickupLocationId = _tmpBagPickupLocationId,
                    createdDateTimeUtc = _tmpCreatedDateTimeUtc,
                    customerFirstName = _tmpCustomerFirstName,
                    delivery = _tmpDelivery,
                    deliveryFeeObtained = _tmpDeliveryFeeObtained,
                    discounts = _tmpDiscounts,
                    discountsWereCalculated = _tmpDiscountsWereCalculated,
                    donations = _tmpDonations,
                    groupOrderId = _tmpGroupOrderId,
                    groupOrderMessage = _tmpGroupOrderMessage,
                    isAboveStorePayment = _tmpIsAboveStorePayment,
                    isOrderActuallyEligibleForDelivery = _tmpIsOrderActuallyEligibleForDelivery,
                    isOrderAvailable = _tmpIsOrderAvailable,
                    isOrderComplete = _tmpIsOrderComplete,
                    isOrderPotentiallyEligibleForDelivery = _tmpIsOrderPotentiallyEligibleForDelivery,
                    lastUpdateDateTimeUtc = _tmpLastUpdateDateTimeUtc,
                    meals = _tmpMeals,
                    onlineOrderDatabaseOrderId = _tmpOnlineOrderDatabaseOrderId,
                    orderDateTimeLocal = _tmpOrderDateTimeLocal,
                    orderDiscountAmount = _tmpOrderDiscountAmount,
                    orderDonationAmount = _tmpOrderDonationAmount,
                    orderFeeAmount = _tmpOrderFeeAmount,
                    orderId = _tmpOrderId,
                    orderMealsExtendedPrice = _tmpOrderMealsExtendedPrice,
                    orderMealsSubTotalAmount = _tmpOrderMealsSubTotalAmount,
                    orderMealsUnitPrice = _tmpOrderMealsUnitPrice,
                    orderPreDiscountSubTotalAmount = _tmpOrderPreDiscountSubTotalAmount,
                    orderShortCode = _tmpOrderShortCode,
                    orderSource = _tmpOrderSource,
                    orderStatus = _tmpOrderStatus,
                    orderSubTotalAmount = _tmpOrderSubTotalAmount,
                    orderTaxAmount = _tmpOrderTaxAmount,
                    orderTipAmount = _tmpOrderTipAmount,
                    orderCrewTipAmount = _tmpOrderCrewTipAmount,
                    orderTotalAmount = _tmpOrderTotalAmount,
                    orderType = _tmpOrderType,
                    orderTypeName = _tmpOrderTypeName,
                    pickupDateTimeLocal = _tmpPickupDateTimeLocal,
                    restaurantId = _tmpRestaurantId,
                    taxesAndFees = _tmpTaxesAndFees,
                    taxWasCalculated = _tmpTaxWasCalculated,
                    payments = _tmpPayments,
                    nonFoodItems = _tmpNonFoodItems,
                    authorizationTransaction = _tmpAuthorizationTransaction,
                    discountErrorCode = _tmpDiscountErrorCode,
                    discountErrorContent = _tmpDiscountErrorContent,
                )
                // The entity combines its own columns 1 to 13 with the nested Order. This is the
                // same split bindOrderRow uses when writing.
                _item = OrderEntity(
                    id = _tmpId,
                    order = _tmpCard,
                    status = _tmpStatus,
                    cacheDate = _tmpCacheDate,
                    currentUpsellMealId = _tmpCurrentUpsellMealId,
                    lastSeenDeliveryStatus = _tmpLastSeenDeliveryStatus,
                    previousDeliveryStatus = _tmpPreviousDeliveryStatus,
                    orderRewardsStatus = _tmpOrderRewardsStatus,
                    isRated = _tmpIsRated,
                    isNotificationShown = _tmpNotificationShown,
                    hasPreviewedBottomSheet = _tmpBottomSheetPreviewed,
                    vehicleInfo = _tmpVehicleInfo,
                    isGroupOrderParticipant = _tmpIsGroupOrderParticipant,
                    participantMealIds = _tmpParticipantMealIds,
                )
                // Rows are appended in the order step returns them, so the list keeps the query's
                // ORDER BY.
                _result.add(_item)
            }
            // The return happens inside try, and the finally block still closes the statement
            // before control leaves the method.
            return _result
        } finally {
            // Closing releases the prepared statement on every path, including when an exception
            // is thrown.
            result.close()
        }
    }
}

/**
 * DatabaseRequestFunction case 16: sets isNotificationShown to 1 for the order [argument], which
 * removes that order from DeliveredOrdersQuery.
 */
class NotificationShownUpdate(val argument: String?) : (SQLiteConnection) -> Unit {
    /**
     * Runs a single UPDATE. If the id matches no row, nothing changes and no error is raised.
     */
    override fun invoke(connection: SQLiteConnection) {
        // Only the row whose id equals the argument changes. Placeholder 1 is the new flag value
        // and placeholder 2 is the id.
        val statement: SQLiteStatement = connection.prepare("UPDATE `order` SET isNotificationShown=? WHERE id = ?")
        try {
            var _argIndex: Int = 1
            // The value is bound as the integer 1 and not taken from the argument, so this can
            // only set the flag.
            statement.bindLong(_argIndex, 1)
            // The id goes into the second placeholder, the one in the WHERE clause.
            _argIndex = 2
            // A null argument binds NULL. Because `id = NULL` is never true in SQL, no row is
            // updated in that case.
            if (argument == null) {
                statement.bindNull(_argIndex)
            } else {
                statement.bindText(_argIndex, argument)
            }
            // One step executes the update. An UPDATE returns no rows, so the result of step is
            // not needed.
            statement.step()
        } finally {
            // The statement is closed whether or not the update succeeded.
            statement.close()
        }
    }
}
