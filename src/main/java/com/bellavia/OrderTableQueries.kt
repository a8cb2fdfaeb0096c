/*
 * Reads and deletes rows of the SQLite `order` table over an androidx.sqlite connection, and
 * rebuilds each row it reads as an OrderEntity that wraps a freshly built Order. Every class is a
 * function object that the caller invokes with an open SQLiteConnection. invoke prepares one
 * statement, binds any argument, looks up each column index by name, steps through the result and
 * closes the statement in a finally block, so nothing outlives the call. Plain columns are read
 * with getText, getLong or getDouble, integer flags become Booleans by comparing with zero, and
 * typed columns pass through DateConverter's converters. The classes share no state, so they can
 * be called in any order, while the caller owns the connection, its thread and any transaction
 * around it.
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

// The order table's statements of the order DAO (ConnectionProvider), which the cases of
// OrderCacheQuery (cases 12 to 15) and DatabaseRequestFunction (cases 17, 20) call.


/**
 * OrderCacheQuery case 12: the ACTIVE (status 0) orders, newest first.
 */
class ActiveOrdersQuery : (SQLiteConnection) -> List<OrderEntity> {
    /**
     * Returns every matching row, in the order the SQL sorts them. If no row has status 0, the
     * loop below never runs and the result is an empty list, never null. The statement is prepared
     * on the caller's connection, so this method opens no connection and starts no transaction of
     * its own.
     */
    override fun invoke(connection: SQLiteConnection): List<OrderEntity> {
        // Both status and orderDateTimeLocal are compared as integers. DESC puts the larger
        // orderDateTimeLocal first, and SQLite ranks NULL below every value, so undated rows come
        // last: rows holding 200, NULL and 100 come back as 200, 100, NULL. Rows with any status
        // other than 0 never reach the loop.
        val result = connection.prepare("SELECT * from `order` WHERE status == 0 ORDER BY (orderDateTimeLocal) DESC")
        // Everything from the column lookups to the return sits inside this try. The finally below
        // therefore closes the statement even when a lookup, a read or a DateConverter call throws
        // halfway through the rows, and in that case the partial list is discarded.
        try {
            // Each index is looked up once by name, before the first step, and reused for every
            // row. getColumnIndexOrThrow throws when the name is not a column of the prepared
            // result, so a renamed or dropped column fails here, before any row is read. The 13
            // lookups from id to participantMealIds feed the OrderEntity's own fields.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(result, "id")
            // status is the integer column the WHERE clause filters on. It becomes
            // OrderEntity.status, which is separate from the Order's text orderStatus looked up
            // further down.
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(result, "status")
            val _columnIndexOfCacheDate: Int = getColumnIndexOrThrow(result, "cacheDate")
            val _columnIndexOfCurrentUpsellMealId: Int = getColumnIndexOrThrow(result,
                "currentUpsellMealId")
            val _columnIndexOfLastSeenDeliveryStatus: Int =
                getColumnIndexOrThrow(result, "lastSeenDeliveryStatus")
            val _columnIndexOfPreviousDeliveryStatus: Int =
                getColumnIndexOrThrow(result, "previousDeliveryStatus")
            // orderRewardsStatus is looked up like the others. Below, however, it is read with no
            // NULL check, because the entity's OrderStatusRewards field is declared non-null.
            val _columnIndexOfOrderRewardsStatus: Int = getColumnIndexOrThrow(result,
                "orderRewardsStatus")
            val _columnIndexOfIsRated: Int = getColumnIndexOrThrow(result, "isRated")
            val _columnIndexOfIsNotificationShown: Int = getColumnIndexOrThrow(result, "isNotificationShown")
            val _columnIndexOfHasPreviewedBottomSheet: Int = getColumnIndexOrThrow(result, "hasPreviewedBottomSheet")
            // vehicleInfo holds text that only DateConverter.toVehicleInfo turns into a
            // VehicleInfo. This index just locates that text in the row.
            val _columnIndexOfVehicleInfo: Int = getColumnIndexOrThrow(result, "vehicleInfo")
            val _columnIndexOfIsGroupOrderParticipant: Int =
                getColumnIndexOrThrow(result, "isGroupOrderParticipant")
            val _columnIndexOfParticipantMealIds: Int = getColumnIndexOrThrow(result,
                "participantMealIds")
            // From bagPickupLocationId to discountErrorContent, the 46 indices feed the Order
            // rebuilt for each row. They run in the same order as the Order constructor's named
            // arguments, which keeps the two lists easy to compare when a column is added.
            val _columnIndexOfBagPickupLocationId: Int = getColumnIndexOrThrow(result,
                "bagPickupLocationId")
            val _columnIndexOfCreatedDateTimeUtc: Int = getColumnIndexOrThrow(result, "createdDateTimeUtc")
            val _columnIndexOfCustomerFirstName: Int = getColumnIndexOrThrow(result, "customerFirstName")
            // delivery, like taxesAndFees, authorizationTransaction and vehicleInfo, is a nullable
            // text column. A DateConverter function decodes it into its model type.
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
            // meals, discounts, donations, payments and nonFoodItems are text columns read with no
            // NULL check. Each goes straight to its DateConverter function.
            val _columnIndexOfMeals: Int = getColumnIndexOrThrow(result, "meals")
            val _columnIndexOfOnlineOrderDatabaseOrderId: Int =
                getColumnIndexOrThrow(result, "onlineOrderDatabaseOrderId")
            val _columnIndexOfOrderDateTimeLocal: Int = getColumnIndexOrThrow(result, "orderDateTimeLocal")
            val _columnIndexOfOrderDiscountAmount: Int =
                getColumnIndexOrThrow(result, "orderDiscountAmount")
            val _columnIndexOfOrderDonationAmount: Int =
                getColumnIndexOrThrow(result, "orderDonationAmount")
            val _columnIndexOfOrderFeeAmount: Int = getColumnIndexOrThrow(result, "orderFeeAmount")
            // Both id (looked up at the top) and orderId are read. id fills OrderEntity.id and
            // orderId fills Order.orderId, and OrderByIdQuery and OrderByOrderIdQuery each search
            // on one of the two.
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
            // orderStatus is the Order's own text status. It is unrelated to the integer status
            // column, which is what selects the ACTIVE rows here.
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
            // Grows by one entity per stepped row and is returned as is, so its size equals the
            // number of status 0 rows and its order follows the ORDER BY above.
            val _result: MutableList<OrderEntity> = mutableListOf()
            // step moves to the next result row and returns false once none is left. The body
            // therefore runs exactly once per matching row, and not at all on an empty result.
            while (result.step()) {
                // Assigned once, after every column of the current row has been read. Each pass
                // builds a fresh entity, so nothing is shared between rows.
                val _item: OrderEntity
                val _tmpId: String
                // Read with no NULL check because OrderEntity.id is a non-null String. Every
                // stored row is expected to hold text here.
                _tmpId = result.getText(_columnIndexOfId)
                val _tmpStatus: OrderStatus
                val _tmp: Long
                // status comes back as a Long. Here it is always 0, because the WHERE clause
                // admits no other value.
                _tmp = result.getLong(_columnIndexOfStatus)
                // Narrowed with toInt, which keeps the low 32 bits, before
                // DateConverter.toOrderStatus maps the number to an OrderStatus. A stored
                // 4294967296 would reach the converter as 0.
                _tmpStatus = DateConverter.toOrderStatus(_tmp.toInt())
                // Nullable text columns share one pattern. isNull is tested first, so NULL stays
                // null, and only otherwise does getText read the value.
                val _tmpCacheDate: String?
                if (result.isNull(_columnIndexOfCacheDate)) {
                    _tmpCacheDate = null
                } else {
                    _tmpCacheDate = result.getText(_columnIndexOfCacheDate)
                }
                // currentUpsellMealId is kept as the raw text id, or null. This reader does not
                // look up the meal it names.
                val _tmpCurrentUpsellMealId: String?
                if (result.isNull(_columnIndexOfCurrentUpsellMealId)) {
                    _tmpCurrentUpsellMealId = null
                } else {
                    _tmpCurrentUpsellMealId = result.getText(_columnIndexOfCurrentUpsellMealId)
                }
                // lastSeenDeliveryStatus and previousDeliveryStatus below are plain nullable texts
                // copied into the entity as they are. No converter runs on either.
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
                // Non-null on the entity, so the column is read without an isNull test.
                val _tmpOrderRewardsStatus: OrderStatusRewards
                val _tmp_1: String
                // The raw text of the rewards status. Only DateConverter.toOrderStatusRewards
                // gives it meaning.
                _tmp_1 = result.getText(_columnIndexOfOrderRewardsStatus)
                // The converter's result is stored unchecked in a non-null OrderStatusRewards, so
                // it must return a value for every text that can be stored here.
                _tmpOrderRewardsStatus = DateConverter.toOrderStatusRewards(_tmp_1)
                val _tmpIsRated: Boolean
                val _tmp_2: Int
                // Flags are stored as integers. The Long is narrowed to Int before the zero test.
                _tmp_2 = result.getLong(_columnIndexOfIsRated).toInt()
                // Any non-zero value counts as true, so stored values 0, 1 and 2 give false, true
                // and true.
                _tmpIsRated = _tmp_2 != 0
                val _tmpNotificationShown: Boolean
                val _tmp_3: Int
                // The isNotificationShown column fills the entity's isNotificationShown field
                // through the same zero test.
                _tmp_3 = result.getLong(_columnIndexOfIsNotificationShown).toInt()
                _tmpNotificationShown = _tmp_3 != 0
                val _tmpBottomSheetPreviewed: Boolean
                val _tmp_4: Int
                // The hasPreviewedBottomSheet column becomes the entity's hasPreviewedBottomSheet
                // in the same way.
                _tmp_4 = result.getLong(_columnIndexOfHasPreviewedBottomSheet).toInt()
                _tmpBottomSheetPreviewed = _tmp_4 != 0
                // The text is read into a nullable temporary first, so that a NULL column still
                // reaches the converter, as null.
                val _tmpVehicleInfo: VehicleInfo?
                val _tmp_5: String?
                if (result.isNull(_columnIndexOfVehicleInfo)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = result.getText(_columnIndexOfVehicleInfo)
                }
                // DateConverter.toVehicleInfo receives the text or null. Whatever it returns for
                // null is passed on unchanged.
                _tmpVehicleInfo = DateConverter.toVehicleInfo(_tmp_5)
                val _tmpIsGroupOrderParticipant: Boolean
                val _tmp_6: Int
                // isGroupOrderParticipant is non-null on the entity, so a NULL in this column is
                // not tested for.
                _tmp_6 = result.getLong(_columnIndexOfIsGroupOrderParticipant).toInt()
                _tmpIsGroupOrderParticipant = _tmp_6 != 0
                // The list type comes from DateConverter.toParticipantMealIds, which decodes the
                // stored text.
                val _tmpParticipantMealIds: List<String>?
                val _tmp_7: String?
                if (result.isNull(_columnIndexOfParticipantMealIds)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = result.getText(_columnIndexOfParticipantMealIds)
                }
                // NULL and a stored value both go through the same converter call. The entity
                // field stays nullable for whatever the converter returns.
                _tmpParticipantMealIds = DateConverter.toParticipantMealIds(_tmp_7)
                // Stored as an integer but kept as Int? on the Order, through a nullable Long
                // temporary.
                val _tmpBagPickupLocationId: Int?
                val _tmp_8: Long?
                if (result.isNull(_columnIndexOfBagPickupLocationId)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = result.getLong(_columnIndexOfBagPickupLocationId)
                }
                // The safe call keeps NULL as null and narrows a present value. toInt wraps
                // anything outside Int range, so 2147483648 becomes -2147483648.
                _tmpBagPickupLocationId = _tmp_8?.toInt()
                // createdDateTimeUtc stays text. Unlike the other date columns, it is not turned
                // into a Date here.
                val _tmpCreatedDateTimeUtc: String?
                if (result.isNull(_columnIndexOfCreatedDateTimeUtc)) {
                    _tmpCreatedDateTimeUtc = null
                } else {
                    _tmpCreatedDateTimeUtc = result.getText(_columnIndexOfCreatedDateTimeUtc)
                }
                // customerFirstName is copied as read. This reader neither trims it nor checks it.
                val _tmpCustomerFirstName: String?
                if (result.isNull(_columnIndexOfCustomerFirstName)) {
                    _tmpCustomerFirstName = null
                } else {
                    _tmpCustomerFirstName = result.getText(_columnIndexOfCustomerFirstName)
                }
                // Like vehicleInfo, delivery is decoded from nullable text by its own
                // DateConverter function.
                val _tmpDelivery: Delivery?
                val _tmp_9: String?
                if (result.isNull(_columnIndexOfDelivery)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = result.getText(_columnIndexOfDelivery)
                }
                // The Delivery, or whatever the converter returns for null, goes into
                // Order.delivery.
                _tmpDelivery = DateConverter.toDelivery(_tmp_9)
                val _tmpDeliveryFeeObtained: Boolean
                val _tmp_10: Int
                // deliveryFeeObtained is a non-null flag on the Order: 0 gives false and anything
                // else gives true.
                _tmp_10 = result.getLong(_columnIndexOfDeliveryFeeObtained).toInt()
                _tmpDeliveryFeeObtained = _tmp_10 != 0
                val _tmp_11: String
                // discounts is read with no NULL check. The Order's discounts parameter takes
                // whatever DateConverter.toDiscounts yields for this text.
                _tmp_11 = result.getText(_columnIndexOfDiscounts)
                // The type is left to inference from the converter's return type, so changing that
                // return type changes what the Order receives.
                val _tmpDiscounts = DateConverter.toDiscounts(_tmp_11)
                val _tmpDiscountsWereCalculated: Boolean
                val _tmp_12: Int
                _tmp_12 = result.getLong(_columnIndexOfDiscountsWereCalculated).toInt()
                _tmpDiscountsWereCalculated = _tmp_12 != 0
                val _tmp_13: String
                // Donations follow the discounts pattern: non-null text decoded by its own
                // converter.
                _tmp_13 = result.getText(_columnIndexOfDonations)
                // The result goes into Order.donations without further checks.
                val _tmpDonations = DateConverter.toDonations(_tmp_13)
                // groupOrderId and groupOrderMessage are copied as nullable text. The entity's
                // isGroupOrderParticipant flag is read separately.
                val _tmpGroupOrderId: String?
                if (result.isNull(_columnIndexOfGroupOrderId)) {
                    _tmpGroupOrderId = null
                } else {
                    _tmpGroupOrderId = result.getText(_columnIndexOfGroupOrderId)
                }
                // Held apart from groupOrderId, though both are nullable and read the same way.
                val _tmpGroupOrderMessage: String?
                if (result.isNull(_columnIndexOfGroupOrderMessage)) {
                    _tmpGroupOrderMessage = null
                } else {
                    _tmpGroupOrderMessage = result.getText(_columnIndexOfGroupOrderMessage)
                }
                // isAboveStorePayment is the only Order flag kept nullable, so it goes through a
                // nullable Int temporary.
                val _tmpIsAboveStorePayment: Boolean?
                val _tmp_14: Int?
                if (result.isNull(_columnIndexOfIsAboveStorePayment)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 = result.getLong(_columnIndexOfIsAboveStorePayment).toInt()
                }
                // NULL skips let and stays null, and a present value takes the non-zero test, so
                // NULL, 0 and 5 give null, false and true.
                _tmpIsAboveStorePayment = _tmp_14?.let { it != 0 }
                val _tmpIsOrderActuallyEligibleForDelivery: Boolean
                val _tmp_15: Int
                // The delivery eligibility flags, isOrderAvailable and isOrderComplete below are
                // all non-null Booleans built with the same zero test.
                _tmp_15 = result.getLong(_columnIndexOfIsOrderActuallyEligibleForDelivery).toInt()
                _tmpIsOrderActuallyEligibleForDelivery = _tmp_15 != 0
                val _tmpIsOrderAvailable: Boolean
                val _tmp_16: Int
                // isOrderAvailable: 0 gives false and any other integer gives true.
                _tmp_16 = result.getLong(_columnIndexOfIsOrderAvailable).toInt()
                _tmpIsOrderAvailable = _tmp_16 != 0
                val _tmpIsOrderComplete: Boolean
                val _tmp_17: Int
                // isOrderComplete is read from its own column. Nothing here derives it from the
                // status columns.
                _tmp_17 = result.getLong(_columnIndexOfIsOrderComplete).toInt()
                _tmpIsOrderComplete = _tmp_17 != 0
                val _tmpIsOrderPotentiallyEligibleForDelivery: Boolean
                val _tmp_18: Int
                // isOrderPotentiallyEligibleForDelivery and isOrderActuallyEligibleForDelivery are
                // two separate stored flags. This code does not relate them.
                _tmp_18 = result.getLong(_columnIndexOfIsOrderPotentiallyEligibleForDelivery).toInt()
                _tmpIsOrderPotentiallyEligibleForDelivery = _tmp_18 != 0
                // Dates are stored as integers and rebuilt as Date through a nullable Long
                // temporary.
                val _tmpLastUpdateDateTimeUtc: Date?
                val _tmp_19: Long?
                if (result.isNull(_columnIndexOfLastUpdateDateTimeUtc)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 = result.getLong(_columnIndexOfLastUpdateDateTimeUtc)
                }
                // DateConverter.toDate receives the Long or null, and the Order stores whatever
                // Date or null it returns.
                _tmpLastUpdateDateTimeUtc = DateConverter.toDate(_tmp_19)
                val _tmp_20: String
                // meals is read with no NULL check. Its decoded form goes to Order.meals.
                _tmp_20 = result.getText(_columnIndexOfMeals)
                // The meal list's type comes from DateConverter.toMeals.
                val _tmpMeals = DateConverter.toMeals(_tmp_20)
                // onlineOrderDatabaseOrderId stays a Long. Unlike bagPickupLocationId, orderType
                // and restaurantId, it is not narrowed to Int, so large values keep all 64 bits.
                val _tmpOnlineOrderDatabaseOrderId: Long?
                if (result.isNull(_columnIndexOfOnlineOrderDatabaseOrderId)) {
                    _tmpOnlineOrderDatabaseOrderId = null
                } else {
                    _tmpOnlineOrderDatabaseOrderId =
                        result.getLong(_columnIndexOfOnlineOrderDatabaseOrderId)
                }
                // orderDateTimeLocal is the ORDER BY key above. The same integer is also turned
                // into the Order's Date.
                val _tmpOrderDateTimeLocal: Date?
                val _tmp_21: Long?
                if (result.isNull(_columnIndexOfOrderDateTimeLocal)) {
                    _tmp_21 = null
                } else {
                    _tmp_21 = result.getLong(_columnIndexOfOrderDateTimeLocal)
                }
                // Rows sorted 200 before 100 in SQL keep that order in the list, because the
                // converter runs after sorting.
                _tmpOrderDateTimeLocal = DateConverter.toDate(_tmp_21)
                // Money columns are read with getDouble and kept nullable, so a NULL amount stays
                // null and never becomes 0.0.
                val _tmpOrderDiscountAmount: Double?
                if (result.isNull(_columnIndexOfOrderDiscountAmount)) {
                    _tmpOrderDiscountAmount = null
                } else {
                    _tmpOrderDiscountAmount = result.getDouble(_columnIndexOfOrderDiscountAmount)
                }
                // orderDonationAmount is a separate nullable Double. It is not summed from the
                // donations decoded above.
                val _tmpOrderDonationAmount: Double?
                if (result.isNull(_columnIndexOfOrderDonationAmount)) {
                    _tmpOrderDonationAmount = null
                } else {
                    _tmpOrderDonationAmount = result.getDouble(_columnIndexOfOrderDonationAmount)
                }
                // The fee amount is copied from its column. Nothing here sums it from the Order's
                // other amounts.
                val _tmpOrderFeeAmount: Double?
                if (result.isNull(_columnIndexOfOrderFeeAmount)) {
                    _tmpOrderFeeAmount = null
                } else {
                    _tmpOrderFeeAmount = result.getDouble(_columnIndexOfOrderFeeAmount)
                }
                // Read with no NULL check because Order.orderId is non-null text.
                val _tmpOrderId: String
                // This is the value OrderByOrderIdQuery matches against.
                _tmpOrderId = result.getText(_columnIndexOfOrderId)
                // The meal price and subtotal amounts below are copied column by column. None is
                // computed from the meals list.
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
                // orderPreDiscountSubTotalAmount is kept alongside orderDiscountAmount. This code
                // does not check one against the other.
                val _tmpOrderPreDiscountSubTotalAmount: Double?
                if (result.isNull(_columnIndexOfOrderPreDiscountSubTotalAmount)) {
                    _tmpOrderPreDiscountSubTotalAmount = null
                } else {
                    _tmpOrderPreDiscountSubTotalAmount =
                        result.getDouble(_columnIndexOfOrderPreDiscountSubTotalAmount)
                }
                // orderShortCode is nullable text, copied as is.
                val _tmpOrderShortCode: String?
                if (result.isNull(_columnIndexOfOrderShortCode)) {
                    _tmpOrderShortCode = null
                } else {
                    _tmpOrderShortCode = result.getText(_columnIndexOfOrderShortCode)
                }
                // orderSource is nullable text with no converter.
                val _tmpOrderSource: String?
                if (result.isNull(_columnIndexOfOrderSource)) {
                    _tmpOrderSource = null
                } else {
                    _tmpOrderSource = result.getText(_columnIndexOfOrderSource)
                }
                // The Order's text orderStatus, or null. The integer status column above is what
                // marked this row as ACTIVE.
                val _tmpOrderStatus: String?
                if (result.isNull(_columnIndexOfOrderStatus)) {
                    _tmpOrderStatus = null
                } else {
                    _tmpOrderStatus = result.getText(_columnIndexOfOrderStatus)
                }
                // orderSubTotalAmount, the tax, tip and crew tip amounts and orderTotalAmount all
                // follow the nullable Double pattern.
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
                // orderTipAmount and orderCrewTipAmount below sit in separate columns and reach
                // separate Order fields.
                val _tmpOrderTipAmount: Double?
                if (result.isNull(_columnIndexOfOrderTipAmount)) {
                    _tmpOrderTipAmount = null
                } else {
                    _tmpOrderTipAmount = result.getDouble(_columnIndexOfOrderTipAmount)
                }
                // The crew tip is read after the tip, matching the order of the Order's named
                // arguments.
                val _tmpOrderCrewTipAmount: Double?
                if (result.isNull(_columnIndexOfOrderCrewTipAmount)) {
                    _tmpOrderCrewTipAmount = null
                } else {
                    _tmpOrderCrewTipAmount = result.getDouble(_columnIndexOfOrderCrewTipAmount)
                }
                // orderTotalAmount is taken as stored. Nothing recomputes it from the subtotal,
                // tax and tips.
                val _tmpOrderTotalAmount: Double?
                if (result.isNull(_columnIndexOfOrderTotalAmount)) {
                    _tmpOrderTotalAmount = null
                } else {
                    _tmpOrderTotalAmount = result.getDouble(_columnIndexOfOrderTotalAmount)
                }
                // orderType is an integer code kept as Int?. No enum conversion runs here, unlike
                // the status column.
                val _tmpOrderType: Int?
                val _tmp_22: Long?
                if (result.isNull(_columnIndexOfOrderType)) {
                    _tmp_22 = null
                } else {
                    _tmp_22 = result.getLong(_columnIndexOfOrderType)
                }
                // Narrowed with toInt when present and left null otherwise.
                _tmpOrderType = _tmp_22?.toInt()
                // orderTypeName is a separate nullable text. Nothing here checks it against
                // orderType.
                val _tmpOrderTypeName: String?
                if (result.isNull(_columnIndexOfOrderTypeName)) {
                    _tmpOrderTypeName = null
                } else {
                    _tmpOrderTypeName = result.getText(_columnIndexOfOrderTypeName)
                }
                // pickupDateTimeLocal is rebuilt from its stored integer, like the other two Date
                // columns.
                val _tmpPickupDateTimeLocal: Date?
                val _tmp_23: Long?
                if (result.isNull(_columnIndexOfPickupDateTimeLocal)) {
                    _tmp_23 = null
                } else {
                    _tmp_23 = result.getLong(_columnIndexOfPickupDateTimeLocal)
                }
                // A NULL pickup time stays whatever DateConverter.toDate returns for null.
                _tmpPickupDateTimeLocal = DateConverter.toDate(_tmp_23)
                // restaurantId goes from Long to Int? the same way as bagPickupLocationId.
                val _tmpRestaurantId: Int?
                val _tmp_24: Long?
                if (result.isNull(_columnIndexOfRestaurantId)) {
                    _tmp_24 = null
                } else {
                    _tmp_24 = result.getLong(_columnIndexOfRestaurantId)
                }
                // A stored 2147483648 would wrap to -2147483648 after toInt.
                _tmpRestaurantId = _tmp_24?.toInt()
                // taxesAndFees is nullable text decoded into a TaxAndFees.
                val _tmpTaxesAndFees: TaxAndFees?
                val _tmp_25: String?
                if (result.isNull(_columnIndexOfTaxesAndFees)) {
                    _tmp_25 = null
                } else {
                    _tmp_25 = result.getText(_columnIndexOfTaxesAndFees)
                }
                // The converter is called even for NULL, with null as its argument.
                _tmpTaxesAndFees = DateConverter.toTaxAndFees(_tmp_25)
                val _tmpTaxWasCalculated: Boolean
                val _tmp_26: Int
                // taxWasCalculated is a non-null flag: 0 gives false and anything else gives true.
                _tmp_26 = result.getLong(_columnIndexOfTaxWasCalculated).toInt()
                // Pairs with discountsWereCalculated above. Each comes from its own column.
                _tmpTaxWasCalculated = _tmp_26 != 0
                val _tmp_27: String
                // payments is read with no NULL check and decoded by DateConverter.toPayments.
                _tmp_27 = result.getText(_columnIndexOfPayments)
                // The decoded payments go straight into Order.payments.
                val _tmpPayments = DateConverter.toPayments(_tmp_27)
                val _tmp_28: String
                // nonFoodItems follows the payments pattern.
                _tmp_28 = result.getText(_columnIndexOfNonFoodItems)
                // The inferred type is whatever DateConverter.toNonFoodItems returns.
                val _tmpNonFoodItems = DateConverter.toNonFoodItems(_tmp_28)
                // authorizationTransaction is nullable text decoded into an
                // AuthorizationTransaction.
                val _tmpAuthorizationTransaction: AuthorizationTransaction?
                val _tmp_29: String?
                if (result.isNull(_columnIndexOfAuthorizationTransaction)) {
                    _tmp_29 = null
                } else {
                    _tmp_29 = result.getText(_columnIndexOfAuthorizationTransaction)
                }
                // Null input is passed on to the converter rather than short-circuited here.
                _tmpAuthorizationTransaction = DateConverter.toAuthorizationTransaction(_tmp_29)
                // discountErrorCode and discountErrorContent are copied as nullable texts. No
                // converter is applied.
                val _tmpDiscountErrorCode: String?
                if (result.isNull(_columnIndexOfDiscountErrorCode)) {
                    _tmpDiscountErrorCode = null
                } else {
                    _tmpDiscountErrorCode = result.getText(_columnIndexOfDiscountErrorCode)
                }
                // The last Order column read for this row. Every index looked up above has now
                // been used.
                val _tmpDiscountErrorContent: String?
                if (result.isNull(_columnIndexOfDiscountErrorContent)) {
                    _tmpDiscountErrorContent = null
                } else {
                    _tmpDiscountErrorContent = result.getText(_columnIndexOfDiscountErrorContent)
                }
                // Named arguments place each value by parameter name, so this call does not depend
                // on the order in which Order declares its parameters. It passes 46 values, one
                // for each column from bagPickupLocationId onward.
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
                // The entity wraps the new Order together with the 13 values read from the
                // entity-level columns. The order parameter is the only one not read straight from
                // a column.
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
                // Appends in step order, which is the ORDER BY order.
                _result.add(_item)
            }
            // Returned from inside the try, so the finally below still closes the statement before
            // the caller gets the list.
            return _result
        } finally {
            // Runs on every exit, whether a normal return or a throw, so the prepared statement is
            // never left open.
            result.close()
        }
    }
}

/**
 * OrderCacheQuery case 13: the CURRENT (status 1) order, or null.
 */
class CurrentOrderQuery : (SQLiteConnection) -> OrderEntity? {
    /**
     * Reads at most one row and returns it as an entity, or null when no row has status 1.
     */
    override fun invoke(connection: SQLiteConnection): OrderEntity? {
        // LIMIT 1 with no ORDER BY means that if several rows hold status 1, SQLite picks one and
        // the query does not say which.
        val result = connection.prepare("SELECT * from `order` WHERE status == 1  LIMIT 1")
        // The finally closes the statement on both the found and the not-found path.
        try {
            // The lookups run before step, so a missing column throws even when the table has no
            // status 1 row.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(result, "id")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(result, "status")
            val _columnIndexOfCacheDate: Int = getColumnIndexOrThrow(result, "cacheDate")
            val _columnIndexOfCurrentUpsellMealId: Int = getColumnIndexOrThrow(result,
                "currentUpsellMealId")
            // Delivery status texts and the other entity-level columns are located first. Their
            // values are read only once step reports a row.
            val _columnIndexOfLastSeenDeliveryStatus: Int =
                getColumnIndexOrThrow(result, "lastSeenDeliveryStatus")
            val _columnIndexOfPreviousDeliveryStatus: Int =
                getColumnIndexOrThrow(result, "previousDeliveryStatus")
            val _columnIndexOfOrderRewardsStatus: Int = getColumnIndexOrThrow(result,
                "orderRewardsStatus")
            val _columnIndexOfIsRated: Int = getColumnIndexOrThrow(result, "isRated")
            val _columnIndexOfIsNotificationShown: Int = getColumnIndexOrThrow(result, "isNotificationShown")
            val _columnIndexOfHasPreviewedBottomSheet: Int = getColumnIndexOrThrow(result, "hasPreviewedBottomSheet")
            // vehicleInfo is located here but decoded later, by DateConverter.toVehicleInfo.
            val _columnIndexOfVehicleInfo: Int = getColumnIndexOrThrow(result, "vehicleInfo")
            val _columnIndexOfIsGroupOrderParticipant: Int =
                getColumnIndexOrThrow(result, "isGroupOrderParticipant")
            val _columnIndexOfParticipantMealIds: Int = getColumnIndexOrThrow(result,
                "participantMealIds")
            // The Order's 46 columns start here, in the same sequence as in ActiveOrdersQuery.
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
            // orderId is the Order's own id. id, looked up at the top, is the entity's.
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
            // Assigned exactly once on either branch below, which lets it stay a val.
            val _result: OrderEntity?
            if (result.step()) {
                val _tmpId: String
                // id is non-null on the entity and is read directly.
                _tmpId = result.getText(_columnIndexOfId)
                val _tmpStatus: OrderStatus
                val _tmp: Long
                // The integer status, which the WHERE clause fixes at 1 for this row.
                _tmp = result.getLong(_columnIndexOfStatus)
                // toInt keeps the low 32 bits before DateConverter.toOrderStatus maps the number.
                _tmpStatus = DateConverter.toOrderStatus(_tmp.toInt())
                // The four entity texts below use the isNull-then-getText pattern.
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
                _tmp_1 = result.getText(_columnIndexOfOrderRewardsStatus)
                // Non-null rewards status, read with no NULL check and decoded by its converter.
                _tmpOrderRewardsStatus = DateConverter.toOrderStatusRewards(_tmp_1)
                val _tmpIsRated: Boolean
                val _tmp_2: Int
                _tmp_2 = result.getLong(_columnIndexOfIsRated).toInt()
                // isRated: 0 gives false and any other stored integer gives true.
                _tmpIsRated = _tmp_2 != 0
                val _tmpNotificationShown: Boolean
                val _tmp_3: Int
                _tmp_3 = result.getLong(_columnIndexOfIsNotificationShown).toInt()
                // isNotificationShown is built with the same zero test.
                _tmpNotificationShown = _tmp_3 != 0
                val _tmpBottomSheetPreviewed: Boolean
                val _tmp_4: Int
                _tmp_4 = result.getLong(_columnIndexOfHasPreviewedBottomSheet).toInt()
                // hasPreviewedBottomSheet is built the same way.
                _tmpBottomSheetPreviewed = _tmp_4 != 0
                val _tmpVehicleInfo: VehicleInfo?
                val _tmp_5: String?
                if (result.isNull(_columnIndexOfVehicleInfo)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = result.getText(_columnIndexOfVehicleInfo)
                }
                // Text or null handed to DateConverter.toVehicleInfo.
                _tmpVehicleInfo = DateConverter.toVehicleInfo(_tmp_5)
                val _tmpIsGroupOrderParticipant: Boolean
                val _tmp_6: Int
                _tmp_6 = result.getLong(_columnIndexOfIsGroupOrderParticipant).toInt()
                // isGroupOrderParticipant is non-null, so the column is read without an isNull
                // test.
                _tmpIsGroupOrderParticipant = _tmp_6 != 0
                val _tmpParticipantMealIds: List<String>?
                val _tmp_7: String?
                if (result.isNull(_columnIndexOfParticipantMealIds)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = result.getText(_columnIndexOfParticipantMealIds)
                }
                // participantMealIds is decoded from text or null.
                _tmpParticipantMealIds = DateConverter.toParticipantMealIds(_tmp_7)
                val _tmpBagPickupLocationId: Int?
                val _tmp_8: Long?
                if (result.isNull(_columnIndexOfBagPickupLocationId)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = result.getLong(_columnIndexOfBagPickupLocationId)
                }
                // Present values narrow to Int and NULL stays null.
                _tmpBagPickupLocationId = _tmp_8?.toInt()
                val _tmpCreatedDateTimeUtc: String?
                if (result.isNull(_columnIndexOfCreatedDateTimeUtc)) {
                    _tmpCreatedDateTimeUtc = null
                } else {
                    _tmpCreatedDateTimeUtc = result.getText(_columnIndexOfCreatedDateTimeUtc)
                }
                // customerFirstName is copied without change.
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
                // Delivery decoded from nullable text.
                _tmpDelivery = DateConverter.toDelivery(_tmp_9)
                val _tmpDeliveryFeeObtained: Boolean
                val _tmp_10: Int
                _tmp_10 = result.getLong(_columnIndexOfDeliveryFeeObtained).toInt()
                // deliveryFeeObtained: any non-zero value gives true.
                _tmpDeliveryFeeObtained = _tmp_10 != 0
                val _tmp_11: String
                _tmp_11 = result.getText(_columnIndexOfDiscounts)
                // discounts is read as non-null text and decoded.
                val _tmpDiscounts = DateConverter.toDiscounts(_tmp_11)
                val _tmpDiscountsWereCalculated: Boolean
                val _tmp_12: Int
                _tmp_12 = result.getLong(_columnIndexOfDiscountsWereCalculated).toInt()
                _tmpDiscountsWereCalculated = _tmp_12 != 0
                val _tmp_13: String
                _tmp_13 = result.getText(_columnIndexOfDonations)
                // donations is read as non-null text and decoded.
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
                // The nullable flag: NULL, 0 and 1 give null, false and true.
                _tmpIsAboveStorePayment = _tmp_14?.let { it != 0 }
                val _tmpIsOrderActuallyEligibleForDelivery: Boolean
                val _tmp_15: Int
                _tmp_15 = result.getLong(_columnIndexOfIsOrderActuallyEligibleForDelivery).toInt()
                // Non-null eligibility flag built with the zero test.
                _tmpIsOrderActuallyEligibleForDelivery = _tmp_15 != 0
                val _tmpIsOrderAvailable: Boolean
                val _tmp_16: Int
                _tmp_16 = result.getLong(_columnIndexOfIsOrderAvailable).toInt()
                // isOrderAvailable built with the zero test.
                _tmpIsOrderAvailable = _tmp_16 != 0
                val _tmpIsOrderComplete: Boolean
                val _tmp_17: Int
                _tmp_17 = result.getLong(_columnIndexOfIsOrderComplete).toInt()
                // isOrderComplete built with the zero test.
                _tmpIsOrderComplete = _tmp_17 != 0
                val _tmpIsOrderPotentiallyEligibleForDelivery: Boolean
                val _tmp_18: Int
                _tmp_18 = result.getLong(_columnIndexOfIsOrderPotentiallyEligibleForDelivery).toInt()
                // The second eligibility flag, read from its own column.
                _tmpIsOrderPotentiallyEligibleForDelivery = _tmp_18 != 0
                val _tmpLastUpdateDateTimeUtc: Date?
                val _tmp_19: Long?
                if (result.isNull(_columnIndexOfLastUpdateDateTimeUtc)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 = result.getLong(_columnIndexOfLastUpdateDateTimeUtc)
                }
                // The update time goes from Long or null to Date through DateConverter.toDate.
                _tmpLastUpdateDateTimeUtc = DateConverter.toDate(_tmp_19)
                val _tmp_20: String
                _tmp_20 = result.getText(_columnIndexOfMeals)
                // meals is read as non-null text and decoded.
                val _tmpMeals = DateConverter.toMeals(_tmp_20)
                val _tmpOnlineOrderDatabaseOrderId: Long?
                if (result.isNull(_columnIndexOfOnlineOrderDatabaseOrderId)) {
                    _tmpOnlineOrderDatabaseOrderId = null
                } else {
                    // Kept as a full Long, with no narrowing.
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
                // The order time is rebuilt as a Date. This query does not sort by it.
                _tmpOrderDateTimeLocal = DateConverter.toDate(_tmp_21)
                val _tmpOrderDiscountAmount: Double?
                if (result.isNull(_columnIndexOfOrderDiscountAmount)) {
                    _tmpOrderDiscountAmount = null
                } else {
                    // The discount amount is read as a Double. NULL stays null rather than 0.0.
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
                // orderId is non-null text read directly.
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
                    // The Order's text status, separate from the integer status that selected this
                    // row.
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
                    // The total is copied as stored.
                    _tmpOrderTotalAmount = result.getDouble(_columnIndexOfOrderTotalAmount)
                }
                val _tmpOrderType: Int?
                val _tmp_22: Long?
                if (result.isNull(_columnIndexOfOrderType)) {
                    _tmp_22 = null
                } else {
                    _tmp_22 = result.getLong(_columnIndexOfOrderType)
                }
                // orderType narrows to Int when present.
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
                // The pickup time is rebuilt as a Date.
                _tmpPickupDateTimeLocal = DateConverter.toDate(_tmp_23)
                val _tmpRestaurantId: Int?
                val _tmp_24: Long?
                if (result.isNull(_columnIndexOfRestaurantId)) {
                    _tmp_24 = null
                } else {
                    _tmp_24 = result.getLong(_columnIndexOfRestaurantId)
                }
                // restaurantId narrows to Int when present, so 2147483648 would become
                // -2147483648.
                _tmpRestaurantId = _tmp_24?.toInt()
                val _tmpTaxesAndFees: TaxAndFees?
                val _tmp_25: String?
                if (result.isNull(_columnIndexOfTaxesAndFees)) {
                    _tmp_25 = null
                } else {
                    _tmp_25 = result.getText(_columnIndexOfTaxesAndFees)
                }
                // taxesAndFees is decoded from nullable text.
                _tmpTaxesAndFees = DateConverter.toTaxAndFees(_tmp_25)
                val _tmpTaxWasCalculated: Boolean
                val _tmp_26: Int
                _tmp_26 = result.getLong(_columnIndexOfTaxWasCalculated).toInt()
                // taxWasCalculated is built with the zero test.
                _tmpTaxWasCalculated = _tmp_26 != 0
                val _tmp_27: String
                _tmp_27 = result.getText(_columnIndexOfPayments)
                // payments is read as non-null text and decoded.
                val _tmpPayments = DateConverter.toPayments(_tmp_27)
                val _tmp_28: String
                _tmp_28 = result.getText(_columnIndexOfNonFoodItems)
                // nonFoodItems is read as non-null text and decoded.
                val _tmpNonFoodItems = DateConverter.toNonFoodItems(_tmp_28)
                val _tmpAuthorizationTransaction: AuthorizationTransaction?
                val _tmp_29: String?
                if (result.isNull(_columnIndexOfAuthorizationTransaction)) {
                    _tmp_29 = null
                } else {
                    _tmp_29 = result.getText(_columnIndexOfAuthorizationTransaction)
                }
                // authorizationTransaction is decoded from nullable text.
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
                    // The last column read for the single row.
                    _tmpDiscountErrorContent = result.getText(_columnIndexOfDiscountErrorContent)
                }
                // Named arguments again, with the same 46 values in the same layout as
                // ActiveOrdersQuery, so one Order change has to be applied to both call sites.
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
                // Wraps the Order with the entity-level values. The result is the only entity this
                // call can return.
                _result = OrderEntity(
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
            } else {
                // Reached when step found no status 1 row. Callers receive null, not an exception.
                _result = null
            }
            // Returned inside the try, so the finally still runs.
            return _result
        } finally {
            // Releases the statement whether a row was found, none was found, or a read threw.
            result.close()
        }
    }
}

/**
 * OrderCacheQuery case 14: removes the CURRENT (status 1) order rows.
 */
class ClearCurrentOrderQuery : (SQLiteConnection) -> Unit {
    /**
     * Deletes every status 1 row, not only the one the readers return. When none exists, the
     * DELETE matches nothing and the method returns normally.
     */
    override fun invoke(connection: SQLiteConnection) {
        // status 1 is written into the SQL, so nothing is bound. These are the rows that
        // CurrentOrderQuery and CurrentOrderQuery2 read.
        val result = connection.prepare("DELETE from `order` WHERE status == 1")
        // The try guarantees the close below even if the DELETE fails while stepping.
        try {
            // One step runs the DELETE to completion. A DELETE yields no rows, so the Boolean
            // result is ignored, and without this call the statement would be closed without
            // deleting anything.
            result.step()
        } finally {
            // Closing releases the statement. Any transaction is the caller's to manage.
            result.close()
        }
    }
}

/**
 * OrderCacheQuery case 15: the CURRENT (status 1) order, or null (the same read as case 13).
 */
class CurrentOrderQuery2 : (SQLiteConnection) -> OrderEntity? {
    /**
     * Gives the same result as CurrentOrderQuery: one status 1 row as an entity, or null.
     */
    override fun invoke(connection: SQLiteConnection): OrderEntity? {
        // The same filter and LIMIT as CurrentOrderQuery, so with several status 1 rows the choice
        // among them is again up to SQLite.
        val result = connection.prepare("SELECT * from `order` WHERE status == 1 LIMIT 1")
        // The finally below covers lookups, reads and conversion.
        try {
            // As in the other readers, a missing column throws here, before the step.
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
            // The entity-level flags and texts are located before the Order columns.
            val _columnIndexOfIsGroupOrderParticipant: Int =
                getColumnIndexOrThrow(result, "isGroupOrderParticipant")
            val _columnIndexOfParticipantMealIds: Int = getColumnIndexOrThrow(result,
                "participantMealIds")
            // The Order's 46 columns begin with bagPickupLocationId.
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
            // orderId, the Order's id, is distinct from the entity's id column.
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
            // Assigned once on each branch.
            val _result: OrderEntity?
            if (result.step()) {
                val _tmpId: String
                // The entity id is read without a NULL check.
                _tmpId = result.getText(_columnIndexOfId)
                val _tmpStatus: OrderStatus
                val _tmp: Long
                _tmp = result.getLong(_columnIndexOfStatus)
                // The stored status is 1 here. It is narrowed and then mapped to an OrderStatus.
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
                _tmp_1 = result.getText(_columnIndexOfOrderRewardsStatus)
                // The rewards status is decoded from non-null text.
                _tmpOrderRewardsStatus = DateConverter.toOrderStatusRewards(_tmp_1)
                val _tmpIsRated: Boolean
                val _tmp_2: Int
                _tmp_2 = result.getLong(_columnIndexOfIsRated).toInt()
                // isRated uses the zero test: 2 gives true, 0 gives false.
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
                // vehicleInfo is decoded from text or null.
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
                // participantMealIds is decoded from text or null.
                _tmpParticipantMealIds = DateConverter.toParticipantMealIds(_tmp_7)
                val _tmpBagPickupLocationId: Int?
                val _tmp_8: Long?
                if (result.isNull(_columnIndexOfBagPickupLocationId)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = result.getLong(_columnIndexOfBagPickupLocationId)
                }
                // The bag pickup location narrows to Int when present.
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
                // delivery is decoded from nullable text.
                _tmpDelivery = DateConverter.toDelivery(_tmp_9)
                val _tmpDeliveryFeeObtained: Boolean
                val _tmp_10: Int
                _tmp_10 = result.getLong(_columnIndexOfDeliveryFeeObtained).toInt()
                _tmpDeliveryFeeObtained = _tmp_10 != 0
                val _tmp_11: String
                _tmp_11 = result.getText(_columnIndexOfDiscounts)
                // discounts is decoded from non-null text.
                val _tmpDiscounts = DateConverter.toDiscounts(_tmp_11)
                val _tmpDiscountsWereCalculated: Boolean
                val _tmp_12: Int
                _tmp_12 = result.getLong(_columnIndexOfDiscountsWereCalculated).toInt()
                _tmpDiscountsWereCalculated = _tmp_12 != 0
                val _tmp_13: String
                _tmp_13 = result.getText(_columnIndexOfDonations)
                // donations is decoded from non-null text.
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
                // Nullable flag: NULL stays null, otherwise the value is tested against zero.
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
                // The update time is rebuilt as a Date.
                _tmpLastUpdateDateTimeUtc = DateConverter.toDate(_tmp_19)
                val _tmp_20: String
                _tmp_20 = result.getText(_columnIndexOfMeals)
                // meals is decoded from non-null text.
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
                // The order time is rebuilt as a Date.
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
                // orderId is non-null and read directly.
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
                    // The Order's text status.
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
                // orderType narrows when present.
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
                // The pickup time is rebuilt as a Date.
                _tmpPickupDateTimeLocal = DateConverter.toDate(_tmp_23)
                val _tmpRestaurantId: Int?
                val _tmp_24: Long?
                if (result.isNull(_columnIndexOfRestaurantId)) {
                    _tmp_24 = null
                } else {
                    _tmp_24 = result.getLong(_columnIndexOfRestaurantId)
                }
                // restaurantId narrows when present.
                _tmpRestaurantId = _tmp_24?.toInt()
                val _tmpTaxesAndFees: TaxAndFees?
                val _tmp_25: String?
                if (result.isNull(_columnIndexOfTaxesAndFees)) {
                    _tmp_25 = null
                } else {
                    _tmp_25 = result.getText(_columnIndexOfTaxesAndFees)
                }
                // taxesAndFees is decoded from text or null.
                _tmpTaxesAndFees = DateConverter.toTaxAndFees(_tmp_25)
                val _tmpTaxWasCalculated: Boolean
                val _tmp_26: Int
                _tmp_26 = result.getLong(_columnIndexOfTaxWasCalculated).toInt()
                _tmpTaxWasCalculated = _tmp_26 != 0
                val _tmp_27: String
                _tmp_27 = result.getText(_columnIndexOfPayments)
                // payments is decoded from non-null text.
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
                // authorizationTransaction is decoded from text or null.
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
                // The named-argument Order build, matching the other two status readers value for
                // value.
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
                // The single entity returned for the status 1 row.
                _result = OrderEntity(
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
            } else {
                // No status 1 row gives null.
                _result = null
            }
            // Returned inside the try, so the close below still runs first.
            return _result
        } finally {
            // The statement is closed on every path.
            result.close()
        }
    }
}

/**
 * DatabaseRequestFunction case 17: the stored order whose orderId is [argument], or null.
 */
class OrderByOrderIdQuery(val argument: String?) : (SQLiteConnection) -> OrderEntity? {
    /**
     * Matches on the Order's orderId column, not on the row's id. If several rows share an
     * orderId, only the first one stepped is read.
     */
    override fun invoke(connection: SQLiteConnection): OrderEntity? {
        // The ? placeholder is filled by a bind below. The value never becomes part of the SQL
        // text, so quotes in it are matched as ordinary characters.
        val _sql: String = "SELECT * from `order` WHERE orderId=?"
        // Prepared before the try, so a failure to prepare skips the finally: there is then no
        // statement to close.
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
          // SQLite parameters are numbered from 1, so the single placeholder is index 1.
          var _argIndex: Int = 1
          // The argument is declared nullable but forced non-null here. A null argument throws
          // NullPointerException before any lookup, and the finally still closes the statement.
          _stmt.bindText(_argIndex, argument!!)
          // Column lookups happen after the bind and before the step, with the same 59 names as
          // the status readers.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfCacheDate: Int = getColumnIndexOrThrow(_stmt, "cacheDate")
          val _columnIndexOfCurrentUpsellMealId: Int = getColumnIndexOrThrow(_stmt, "currentUpsellMealId")
          val _columnIndexOfLastSeenDeliveryStatus: Int = getColumnIndexOrThrow(_stmt, "lastSeenDeliveryStatus")
          val _columnIndexOfPreviousDeliveryStatus: Int = getColumnIndexOrThrow(_stmt, "previousDeliveryStatus")
          val _columnIndexOfOrderRewardsStatus: Int = getColumnIndexOrThrow(_stmt, "orderRewardsStatus")
          val _columnIndexOfIsRated: Int = getColumnIndexOrThrow(_stmt, "isRated")
          val _columnIndexOfIsNotificationShown: Int = getColumnIndexOrThrow(_stmt, "isNotificationShown")
          val _columnIndexOfHasPreviewedBottomSheet: Int = getColumnIndexOrThrow(_stmt, "hasPreviewedBottomSheet")
          val _columnIndexOfVehicleInfo: Int = getColumnIndexOrThrow(_stmt, "vehicleInfo")
          val _columnIndexOfIsGroupOrderParticipant: Int = getColumnIndexOrThrow(_stmt, "isGroupOrderParticipant")
          val _columnIndexOfParticipantMealIds: Int = getColumnIndexOrThrow(_stmt, "participantMealIds")
          // Order columns start here, as in the other readers.
          val _columnIndexOfBagPickupLocationId: Int = getColumnIndexOrThrow(_stmt, "bagPickupLocationId")
          val _columnIndexOfCreatedDateTimeUtc: Int = getColumnIndexOrThrow(_stmt, "createdDateTimeUtc")
          val _columnIndexOfCustomerFirstName: Int = getColumnIndexOrThrow(_stmt, "customerFirstName")
          val _columnIndexOfDelivery: Int = getColumnIndexOrThrow(_stmt, "delivery")
          val _columnIndexOfDeliveryFeeObtained: Int = getColumnIndexOrThrow(_stmt, "deliveryFeeObtained")
          val _columnIndexOfDiscounts: Int = getColumnIndexOrThrow(_stmt, "discounts")
          val _columnIndexOfDiscountsWereCalculated: Int = getColumnIndexOrThrow(_stmt, "discountsWereCalculated")
          val _columnIndexOfDonations: Int = getColumnIndexOrThrow(_stmt, "donations")
          val _columnIndexOfGroupOrderId: Int = getColumnIndexOrThrow(_stmt, "groupOrderId")
          val _columnIndexOfGroupOrderMessage: Int = getColumnIndexOrThrow(_stmt, "groupOrderMessage")
          val _columnIndexOfIsAboveStorePayment: Int = getColumnIndexOrThrow(_stmt, "isAboveStorePayment")
          val _columnIndexOfIsOrderActuallyEligibleForDelivery: Int = getColumnIndexOrThrow(_stmt, "isOrderActuallyEligibleForDelivery")
          val _columnIndexOfIsOrderAvailable: Int = getColumnIndexOrThrow(_stmt, "isOrderAvailable")
          val _columnIndexOfIsOrderComplete: Int = getColumnIndexOrThrow(_stmt, "isOrderComplete")
          val _columnIndexOfIsOrderPotentiallyEligibleForDelivery: Int = getColumnIndexOrThrow(_stmt, "isOrderPotentiallyEligibleForDelivery")
          val _columnIndexOfLastUpdateDateTimeUtc: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDateTimeUtc")
          val _columnIndexOfMeals: Int = getColumnIndexOrThrow(_stmt, "meals")
          val _columnIndexOfOnlineOrderDatabaseOrderId: Int = getColumnIndexOrThrow(_stmt, "onlineOrderDatabaseOrderId")
          val _columnIndexOfOrderDateTimeLocal: Int = getColumnIndexOrThrow(_stmt, "orderDateTimeLocal")
          val _columnIndexOfOrderDiscountAmount: Int = getColumnIndexOrThrow(_stmt, "orderDiscountAmount")
          val _columnIndexOfOrderDonationAmount: Int = getColumnIndexOrThrow(_stmt, "orderDonationAmount")
          val _columnIndexOfOrderFeeAmount: Int = getColumnIndexOrThrow(_stmt, "orderFeeAmount")
          // orderId is both the search key and a value read back into Order.orderId, so the two
          // always agree for a returned row.
          val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
          val _columnIndexOfOrderMealsExtendedPrice: Int = getColumnIndexOrThrow(_stmt, "orderMealsExtendedPrice")
          val _columnIndexOfOrderMealsSubTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderMealsSubTotalAmount")
          val _columnIndexOfOrderMealsUnitPrice: Int = getColumnIndexOrThrow(_stmt, "orderMealsUnitPrice")
          val _columnIndexOfOrderPreDiscountSubTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderPreDiscountSubTotalAmount")
          val _columnIndexOfOrderShortCode: Int = getColumnIndexOrThrow(_stmt, "orderShortCode")
          val _columnIndexOfOrderSource: Int = getColumnIndexOrThrow(_stmt, "orderSource")
          val _columnIndexOfOrderStatus: Int = getColumnIndexOrThrow(_stmt, "orderStatus")
          val _columnIndexOfOrderSubTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderSubTotalAmount")
          val _columnIndexOfOrderTaxAmount: Int = getColumnIndexOrThrow(_stmt, "orderTaxAmount")
          val _columnIndexOfOrderTipAmount: Int = getColumnIndexOrThrow(_stmt, "orderTipAmount")
          val _columnIndexOfOrderCrewTipAmount: Int = getColumnIndexOrThrow(_stmt, "orderCrewTipAmount")
          val _columnIndexOfOrderTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderTotalAmount")
          val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
          val _columnIndexOfOrderTypeName: Int = getColumnIndexOrThrow(_stmt, "orderTypeName")
          val _columnIndexOfPickupDateTimeLocal: Int = getColumnIndexOrThrow(_stmt, "pickupDateTimeLocal")
          val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
          val _columnIndexOfTaxesAndFees: Int = getColumnIndexOrThrow(_stmt, "taxesAndFees")
          val _columnIndexOfTaxWasCalculated: Int = getColumnIndexOrThrow(_stmt, "taxWasCalculated")
          val _columnIndexOfPayments: Int = getColumnIndexOrThrow(_stmt, "payments")
          val _columnIndexOfNonFoodItems: Int = getColumnIndexOrThrow(_stmt, "nonFoodItems")
          val _columnIndexOfAuthorizationTransaction: Int = getColumnIndexOrThrow(_stmt, "authorizationTransaction")
          val _columnIndexOfDiscountErrorCode: Int = getColumnIndexOrThrow(_stmt, "discountErrorCode")
          val _columnIndexOfDiscountErrorContent: Int = getColumnIndexOrThrow(_stmt, "discountErrorContent")
          // Assigned once on each branch.
          val _result: OrderEntity?
          if (_stmt.step()) {
            val _tmpId: String
            // The entity id is read first. The rest of the entity columns are read after the Order
            // has been built.
            _tmpId = _stmt.getText(_columnIndexOfId)
            // Declared here but assigned only after the 46 Order values are read. The entity-level
            // columns come afterwards, an order that differs from the status readers but gives the
            // same result, because every read comes from the same current row.
            val _tmpOrder: Order
            val _tmpBagPickupLocationId: Int?
            if (_stmt.isNull(_columnIndexOfBagPickupLocationId)) {
              _tmpBagPickupLocationId = null
            } else {
              // Narrowed straight from getLong with no temporary. NULL stays null, and 2147483648
              // would wrap to -2147483648.
              _tmpBagPickupLocationId = _stmt.getLong(_columnIndexOfBagPickupLocationId).toInt()
            }
            val _tmpCreatedDateTimeUtc: String?
            if (_stmt.isNull(_columnIndexOfCreatedDateTimeUtc)) {
              _tmpCreatedDateTimeUtc = null
            } else {
              _tmpCreatedDateTimeUtc = _stmt.getText(_columnIndexOfCreatedDateTimeUtc)
            }
            val _tmpCustomerFirstName: String?
            if (_stmt.isNull(_columnIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null
            } else {
              _tmpCustomerFirstName = _stmt.getText(_columnIndexOfCustomerFirstName)
            }
            val _tmpDelivery: Delivery?
            _tmpDelivery = DateConverter.toDelivery(if (_stmt.isNull(_columnIndexOfDelivery)) null else _stmt.getText(_columnIndexOfDelivery))
            val _tmpDeliveryFeeObtained: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfDeliveryFeeObtained).toInt()
            // deliveryFeeObtained: 0 gives false, any other value gives true.
            _tmpDeliveryFeeObtained = _tmp_1 != 0
            // discounts is read and decoded in one expression, with no NULL check.
            val _tmpDiscounts = DateConverter.toDiscounts(_stmt.getText(_columnIndexOfDiscounts))
            val _tmpDiscountsWereCalculated: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfDiscountsWereCalculated).toInt()
            _tmpDiscountsWereCalculated = _tmp_2 != 0
            // donations is read and decoded in one expression, with no NULL check.
            val _tmpDonations = DateConverter.toDonations(_stmt.getText(_columnIndexOfDonations))
            val _tmpGroupOrderId: String?
            if (_stmt.isNull(_columnIndexOfGroupOrderId)) {
              _tmpGroupOrderId = null
            } else {
              _tmpGroupOrderId = _stmt.getText(_columnIndexOfGroupOrderId)
            }
            val _tmpGroupOrderMessage: String?
            if (_stmt.isNull(_columnIndexOfGroupOrderMessage)) {
              _tmpGroupOrderMessage = null
            } else {
              _tmpGroupOrderMessage = _stmt.getText(_columnIndexOfGroupOrderMessage)
            }
            val _tmpIsAboveStorePayment: Boolean?
            val _tmp_3: Int?
            if (_stmt.isNull(_columnIndexOfIsAboveStorePayment)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfIsAboveStorePayment).toInt()
            }
            // The lambda tests the captured _tmp_3 instead of its own parameter. Inside let both
            // hold the same non-null value, so 0 gives false, any other value gives true, and NULL
            // skips let and gives null.
            _tmpIsAboveStorePayment = _tmp_3?.let{ _tmp_3 != 0 }
            val _tmpIsOrderActuallyEligibleForDelivery: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfIsOrderActuallyEligibleForDelivery).toInt()
            // A non-null eligibility flag built with the zero test.
            _tmpIsOrderActuallyEligibleForDelivery = _tmp_4 != 0
            val _tmpIsOrderAvailable: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfIsOrderAvailable).toInt()
            _tmpIsOrderAvailable = _tmp_5 != 0
            val _tmpIsOrderComplete: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfIsOrderComplete).toInt()
            _tmpIsOrderComplete = _tmp_6 != 0
            val _tmpIsOrderPotentiallyEligibleForDelivery: Boolean
            val _tmp_7: Int
            _tmp_7 = _stmt.getLong(_columnIndexOfIsOrderPotentiallyEligibleForDelivery).toInt()
            _tmpIsOrderPotentiallyEligibleForDelivery = _tmp_7 != 0
            val _tmpLastUpdateDateTimeUtc: Date?
            _tmpLastUpdateDateTimeUtc = DateConverter.toDate(if (_stmt.isNull(_columnIndexOfLastUpdateDateTimeUtc)) null else _stmt.getLong(_columnIndexOfLastUpdateDateTimeUtc))
            // meals is read and decoded inline, with no NULL check.
            val _tmpMeals = DateConverter.toMeals(_stmt.getText(_columnIndexOfMeals))
            val _tmpOnlineOrderDatabaseOrderId: Long?
            if (_stmt.isNull(_columnIndexOfOnlineOrderDatabaseOrderId)) {
              _tmpOnlineOrderDatabaseOrderId = null
            } else {
              // Kept as a Long, not narrowed.
              _tmpOnlineOrderDatabaseOrderId = _stmt.getLong(_columnIndexOfOnlineOrderDatabaseOrderId)
            }
            val _tmpOrderDateTimeLocal: Date?
            _tmpOrderDateTimeLocal = DateConverter.toDate(if (_stmt.isNull(_columnIndexOfOrderDateTimeLocal)) null else _stmt.getLong(_columnIndexOfOrderDateTimeLocal))
            val _tmpOrderDiscountAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderDiscountAmount)) {
              _tmpOrderDiscountAmount = null
            } else {
              _tmpOrderDiscountAmount = _stmt.getDouble(_columnIndexOfOrderDiscountAmount)
            }
            val _tmpOrderDonationAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderDonationAmount)) {
              _tmpOrderDonationAmount = null
            } else {
              _tmpOrderDonationAmount = _stmt.getDouble(_columnIndexOfOrderDonationAmount)
            }
            val _tmpOrderFeeAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderFeeAmount)) {
              _tmpOrderFeeAmount = null
            } else {
              _tmpOrderFeeAmount = _stmt.getDouble(_columnIndexOfOrderFeeAmount)
            }
            val _tmpOrderId: String
            // orderId is read back as non-null text.
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
            val _tmpOrderMealsExtendedPrice: Double?
            if (_stmt.isNull(_columnIndexOfOrderMealsExtendedPrice)) {
              _tmpOrderMealsExtendedPrice = null
            } else {
              _tmpOrderMealsExtendedPrice = _stmt.getDouble(_columnIndexOfOrderMealsExtendedPrice)
            }
            val _tmpOrderMealsSubTotalAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderMealsSubTotalAmount)) {
              _tmpOrderMealsSubTotalAmount = null
            } else {
              _tmpOrderMealsSubTotalAmount = _stmt.getDouble(_columnIndexOfOrderMealsSubTotalAmount)
            }
            val _tmpOrderMealsUnitPrice: Double?
            if (_stmt.isNull(_columnIndexOfOrderMealsUnitPrice)) {
              _tmpOrderMealsUnitPrice = null
            } else {
              _tmpOrderMealsUnitPrice = _stmt.getDouble(_columnIndexOfOrderMealsUnitPrice)
            }
            val _tmpOrderPreDiscountSubTotalAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderPreDiscountSubTotalAmount)) {
              _tmpOrderPreDiscountSubTotalAmount = null
            } else {
              _tmpOrderPreDiscountSubTotalAmount = _stmt.getDouble(_columnIndexOfOrderPreDiscountSubTotalAmount)
            }
            val _tmpOrderShortCode: String?
            if (_stmt.isNull(_columnIndexOfOrderShortCode)) {
              _tmpOrderShortCode = null
            } else {
              _tmpOrderShortCode = _stmt.getText(_columnIndexOfOrderShortCode)
            }
            val _tmpOrderSource: String?
            if (_stmt.isNull(_columnIndexOfOrderSource)) {
              _tmpOrderSource = null
            } else {
              _tmpOrderSource = _stmt.getText(_columnIndexOfOrderSource)
            }
            val _tmpOrderStatus: String?
            if (_stmt.isNull(_columnIndexOfOrderStatus)) {
              _tmpOrderStatus = null
            } else {
              _tmpOrderStatus = _stmt.getText(_columnIndexOfOrderStatus)
            }
            val _tmpOrderSubTotalAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderSubTotalAmount)) {
              _tmpOrderSubTotalAmount = null
            } else {
              _tmpOrderSubTotalAmount = _stmt.getDouble(_columnIndexOfOrderSubTotalAmount)
            }
            val _tmpOrderTaxAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderTaxAmount)) {
              _tmpOrderTaxAmount = null
            } else {
              _tmpOrderTaxAmount = _stmt.getDouble(_columnIndexOfOrderTaxAmount)
            }
            val _tmpOrderTipAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderTipAmount)) {
              _tmpOrderTipAmount = null
            } else {
              _tmpOrderTipAmount = _stmt.getDouble(_columnIndexOfOrderTipAmount)
            }
            val _tmpOrderCrewTipAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderCrewTipAmount)) {
              _tmpOrderCrewTipAmount = null
            } else {
              _tmpOrderCrewTipAmount = _stmt.getDouble(_columnIndexOfOrderCrewTipAmount)
            }
            val _tmpOrderTotalAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderTotalAmount)) {
              _tmpOrderTotalAmount = null
            } else {
              _tmpOrderTotalAmount = _stmt.getDouble(_columnIndexOfOrderTotalAmount)
            }
            val _tmpOrderType: Int?
            if (_stmt.isNull(_columnIndexOfOrderType)) {
              _tmpOrderType = null
            } else {
              // orderType narrows to Int when present, with no temporary.
              _tmpOrderType = _stmt.getLong(_columnIndexOfOrderType).toInt()
            }
            val _tmpOrderTypeName: String?
            if (_stmt.isNull(_columnIndexOfOrderTypeName)) {
              _tmpOrderTypeName = null
            } else {
              _tmpOrderTypeName = _stmt.getText(_columnIndexOfOrderTypeName)
            }
            val _tmpPickupDateTimeLocal: Date?
            _tmpPickupDateTimeLocal = DateConverter.toDate(if (_stmt.isNull(_columnIndexOfPickupDateTimeLocal)) null else _stmt.getLong(_columnIndexOfPickupDateTimeLocal))
            val _tmpRestaurantId: Int?
            if (_stmt.isNull(_columnIndexOfRestaurantId)) {
              _tmpRestaurantId = null
            } else {
              // restaurantId narrows when present.
              _tmpRestaurantId = _stmt.getLong(_columnIndexOfRestaurantId).toInt()
            }
            val _tmpTaxesAndFees: TaxAndFees?
            _tmpTaxesAndFees = DateConverter.toTaxAndFees(if (_stmt.isNull(_columnIndexOfTaxesAndFees)) null else _stmt.getText(_columnIndexOfTaxesAndFees))
            val _tmpTaxWasCalculated: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfTaxWasCalculated).toInt()
            // taxWasCalculated is built with the zero test.
            _tmpTaxWasCalculated = _tmp_8 != 0
            // payments is decoded inline, with no NULL check.
            val _tmpPayments = DateConverter.toPayments(_stmt.getText(_columnIndexOfPayments))
            // nonFoodItems is decoded inline, with no NULL check.
            val _tmpNonFoodItems = DateConverter.toNonFoodItems(_stmt.getText(_columnIndexOfNonFoodItems))
            val _tmpAuthorizationTransaction: AuthorizationTransaction?
            _tmpAuthorizationTransaction = DateConverter.toAuthorizationTransaction(if (_stmt.isNull(_columnIndexOfAuthorizationTransaction)) null else _stmt.getText(_columnIndexOfAuthorizationTransaction))
            val _tmpDiscountErrorCode: String?
            if (_stmt.isNull(_columnIndexOfDiscountErrorCode)) {
              _tmpDiscountErrorCode = null
            } else {
              _tmpDiscountErrorCode = _stmt.getText(_columnIndexOfDiscountErrorCode)
            }
            val _tmpDiscountErrorContent: String?
            if (_stmt.isNull(_columnIndexOfDiscountErrorContent)) {
              _tmpDiscountErrorContent = null
            } else {
              _tmpDiscountErrorContent = _stmt.getText(_columnIndexOfDiscountErrorContent)
            }
            // Positional arguments: these 46 values must follow the Order constructor's parameter
            // order exactly. Inserting or reordering a parameter in Order shifts every value after
            // it, and a swap between same-typed neighbours, such as two Double amounts, would
            // still compile.
            _tmpOrder = Order(_tmpBagPickupLocationId,_tmpCreatedDateTimeUtc,_tmpCustomerFirstName,_tmpDelivery,_tmpDeliveryFeeObtained,_tmpDiscounts,_tmpDiscountsWereCalculated,_tmpDonations,_tmpGroupOrderId,_tmpGroupOrderMessage,_tmpIsAboveStorePayment,_tmpIsOrderActuallyEligibleForDelivery,_tmpIsOrderAvailable,_tmpIsOrderComplete,_tmpIsOrderPotentiallyEligibleForDelivery,_tmpLastUpdateDateTimeUtc,_tmpMeals,_tmpOnlineOrderDatabaseOrderId,_tmpOrderDateTimeLocal,_tmpOrderDiscountAmount,_tmpOrderDonationAmount,_tmpOrderFeeAmount,_tmpOrderId,_tmpOrderMealsExtendedPrice,_tmpOrderMealsSubTotalAmount,_tmpOrderMealsUnitPrice,_tmpOrderPreDiscountSubTotalAmount,_tmpOrderShortCode,_tmpOrderSource,_tmpOrderStatus,_tmpOrderSubTotalAmount,_tmpOrderTaxAmount,_tmpOrderTipAmount,_tmpOrderCrewTipAmount,_tmpOrderTotalAmount,_tmpOrderType,_tmpOrderTypeName,_tmpPickupDateTimeLocal,_tmpRestaurantId,_tmpTaxesAndFees,_tmpTaxWasCalculated,_tmpPayments,_tmpNonFoodItems,_tmpAuthorizationTransaction,_tmpDiscountErrorCode,_tmpDiscountErrorContent)
            val _tmpStatus: OrderStatus?
            _tmpStatus = DateConverter.toOrderStatus(_stmt.getLong(_columnIndexOfStatus).toInt())
            // The entity-level texts are read after the Order, with the same isNull-then-getText
            // pattern.
            val _tmpCacheDate: String?
            if (_stmt.isNull(_columnIndexOfCacheDate)) {
              _tmpCacheDate = null
            } else {
              _tmpCacheDate = _stmt.getText(_columnIndexOfCacheDate)
            }
            val _tmpCurrentUpsellMealId: String?
            if (_stmt.isNull(_columnIndexOfCurrentUpsellMealId)) {
              _tmpCurrentUpsellMealId = null
            } else {
              _tmpCurrentUpsellMealId = _stmt.getText(_columnIndexOfCurrentUpsellMealId)
            }
            val _tmpLastSeenDeliveryStatus: String?
            if (_stmt.isNull(_columnIndexOfLastSeenDeliveryStatus)) {
              _tmpLastSeenDeliveryStatus = null
            } else {
              _tmpLastSeenDeliveryStatus = _stmt.getText(_columnIndexOfLastSeenDeliveryStatus)
            }
            val _tmpPreviousDeliveryStatus: String?
            if (_stmt.isNull(_columnIndexOfPreviousDeliveryStatus)) {
              _tmpPreviousDeliveryStatus = null
            } else {
              _tmpPreviousDeliveryStatus = _stmt.getText(_columnIndexOfPreviousDeliveryStatus)
            }
            val _tmpOrderRewardsStatus: OrderStatusRewards?
            _tmpOrderRewardsStatus = DateConverter.toOrderStatusRewards(_stmt.getText(_columnIndexOfOrderRewardsStatus))
            val _tmpIsRated: Boolean
            val _tmp_9: Int
            _tmp_9 = _stmt.getLong(_columnIndexOfIsRated).toInt()
            // isRated: any non-zero value gives true.
            _tmpIsRated = _tmp_9 != 0
            val _tmpIsNotificationShown: Boolean
            val _tmp_10: Int
            _tmp_10 = _stmt.getLong(_columnIndexOfIsNotificationShown).toInt()
            _tmpIsNotificationShown = _tmp_10 != 0
            val _tmpHasPreviewedBottomSheet: Boolean
            val _tmp_11: Int
            _tmp_11 = _stmt.getLong(_columnIndexOfHasPreviewedBottomSheet).toInt()
            _tmpHasPreviewedBottomSheet = _tmp_11 != 0
            val _tmpVehicleInfo: VehicleInfo?
            _tmpVehicleInfo = DateConverter.toVehicleInfo(if (_stmt.isNull(_columnIndexOfVehicleInfo)) null else _stmt.getText(_columnIndexOfVehicleInfo))
            val _tmpIsGroupOrderParticipant: Boolean
            val _tmp_12: Int
            _tmp_12 = _stmt.getLong(_columnIndexOfIsGroupOrderParticipant).toInt()
            _tmpIsGroupOrderParticipant = _tmp_12 != 0
            // participantMealIds is decoded inline, with an inferred type.
            val _tmpParticipantMealIds = DateConverter.toParticipantMealIds(if (_stmt.isNull(_columnIndexOfParticipantMealIds)) null else _stmt.getText(_columnIndexOfParticipantMealIds))
            // Positional arguments again: 14 values that must follow OrderEntity's constructor
            // order, with id, order and status first.
            _result = OrderEntity(_tmpId,_tmpOrder,_tmpStatus,_tmpCacheDate,_tmpCurrentUpsellMealId,_tmpLastSeenDeliveryStatus,_tmpPreviousDeliveryStatus,_tmpOrderRewardsStatus,_tmpIsRated,_tmpIsNotificationShown,_tmpHasPreviewedBottomSheet,_tmpVehicleInfo,_tmpIsGroupOrderParticipant,_tmpParticipantMealIds)
          } else {
            // No row has this orderId, so the caller gets null.
            _result = null
          }
          // Returned inside the try, so the close below runs first.
          return _result
        } finally {
          // Closes the statement after a match, after no match, or after a throw, including the
          // one from a null argument.
          _stmt.close()
        }
    }
}

/**
 * DatabaseRequestFunction case 20: the stored order whose id is [argument], or null.
 */
class OrderByIdQuery(val argument: String?) : (SQLiteConnection) -> OrderEntity? {
    /**
     * Matches on the row's id column, the value that becomes OrderEntity.id. At most one row is
     * read.
     */
    override fun invoke(connection: SQLiteConnection): OrderEntity? {
        // The ? placeholder is bound below, so the id is matched as a value and never becomes SQL
        // text.
        val _sql: String = "SELECT * from `order` WHERE id = ?"
        // Prepared outside the try. The statement it returns is what the finally closes.
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
          // A single parameter, at index 1.
          var _argIndex: Int = 1
          // A null argument is bound as SQL NULL. Since id = NULL is never true in SQL, no row
          // matches and the method returns null instead of throwing, unlike OrderByOrderIdQuery.
          if (argument == null) {
            _stmt.bindNull(_argIndex)
          } else {
            // A present argument is bound as text.
            _stmt.bindText(_argIndex, argument)
          }
          // Lookups happen after the bind. A missing column throws before step, whatever the
          // argument.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfCacheDate: Int = getColumnIndexOrThrow(_stmt, "cacheDate")
          val _columnIndexOfCurrentUpsellMealId: Int = getColumnIndexOrThrow(_stmt, "currentUpsellMealId")
          val _columnIndexOfLastSeenDeliveryStatus: Int = getColumnIndexOrThrow(_stmt, "lastSeenDeliveryStatus")
          val _columnIndexOfPreviousDeliveryStatus: Int = getColumnIndexOrThrow(_stmt, "previousDeliveryStatus")
          val _columnIndexOfOrderRewardsStatus: Int = getColumnIndexOrThrow(_stmt, "orderRewardsStatus")
          val _columnIndexOfIsRated: Int = getColumnIndexOrThrow(_stmt, "isRated")
          val _columnIndexOfIsNotificationShown: Int = getColumnIndexOrThrow(_stmt, "isNotificationShown")
          val _columnIndexOfHasPreviewedBottomSheet: Int = getColumnIndexOrThrow(_stmt, "hasPreviewedBottomSheet")
          val _columnIndexOfVehicleInfo: Int = getColumnIndexOrThrow(_stmt, "vehicleInfo")
          val _columnIndexOfIsGroupOrderParticipant: Int = getColumnIndexOrThrow(_stmt, "isGroupOrderParticipant")
          val _columnIndexOfParticipantMealIds: Int = getColumnIndexOrThrow(_stmt, "participantMealIds")
          val _columnIndexOfBagPickupLocationId: Int = getColumnIndexOrThrow(_stmt, "bagPickupLocationId")
          val _columnIndexOfCreatedDateTimeUtc: Int = getColumnIndexOrThrow(_stmt, "createdDateTimeUtc")
          val _columnIndexOfCustomerFirstName: Int = getColumnIndexOrThrow(_stmt, "customerFirstName")
          val _columnIndexOfDelivery: Int = getColumnIndexOrThrow(_stmt, "delivery")
          val _columnIndexOfDeliveryFeeObtained: Int = getColumnIndexOrThrow(_stmt, "deliveryFeeObtained")
          val _columnIndexOfDiscounts: Int = getColumnIndexOrThrow(_stmt, "discounts")
          val _columnIndexOfDiscountsWereCalculated: Int = getColumnIndexOrThrow(_stmt, "discountsWereCalculated")
          val _columnIndexOfDonations: Int = getColumnIndexOrThrow(_stmt, "donations")
          val _columnIndexOfGroupOrderId: Int = getColumnIndexOrThrow(_stmt, "groupOrderId")
          val _columnIndexOfGroupOrderMessage: Int = getColumnIndexOrThrow(_stmt, "groupOrderMessage")
          val _columnIndexOfIsAboveStorePayment: Int = getColumnIndexOrThrow(_stmt, "isAboveStorePayment")
          val _columnIndexOfIsOrderActuallyEligibleForDelivery: Int = getColumnIndexOrThrow(_stmt, "isOrderActuallyEligibleForDelivery")
          val _columnIndexOfIsOrderAvailable: Int = getColumnIndexOrThrow(_stmt, "isOrderAvailable")
          val _columnIndexOfIsOrderComplete: Int = getColumnIndexOrThrow(_stmt, "isOrderComplete")
          val _columnIndexOfIsOrderPotentiallyEligibleForDelivery: Int = getColumnIndexOrThrow(_stmt, "isOrderPotentiallyEligibleForDelivery")
          val _columnIndexOfLastUpdateDateTimeUtc: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDateTimeUtc")
          val _columnIndexOfMeals: Int = getColumnIndexOrThrow(_stmt, "meals")
          val _columnIndexOfOnlineOrderDatabaseOrderId: Int = getColumnIndexOrThrow(_stmt, "onlineOrderDatabaseOrderId")
          val _columnIndexOfOrderDateTimeLocal: Int = getColumnIndexOrThrow(_stmt, "orderDateTimeLocal")
          val _columnIndexOfOrderDiscountAmount: Int = getColumnIndexOrThrow(_stmt, "orderDiscountAmount")
          val _columnIndexOfOrderDonationAmount: Int = getColumnIndexOrThrow(_stmt, "orderDonationAmount")
          val _columnIndexOfOrderFeeAmount: Int = getColumnIndexOrThrow(_stmt, "orderFeeAmount")
          // orderId is the Order's own id and is not used in this query's WHERE clause.
          val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
          val _columnIndexOfOrderMealsExtendedPrice: Int = getColumnIndexOrThrow(_stmt, "orderMealsExtendedPrice")
          val _columnIndexOfOrderMealsSubTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderMealsSubTotalAmount")
          val _columnIndexOfOrderMealsUnitPrice: Int = getColumnIndexOrThrow(_stmt, "orderMealsUnitPrice")
          val _columnIndexOfOrderPreDiscountSubTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderPreDiscountSubTotalAmount")
          val _columnIndexOfOrderShortCode: Int = getColumnIndexOrThrow(_stmt, "orderShortCode")
          val _columnIndexOfOrderSource: Int = getColumnIndexOrThrow(_stmt, "orderSource")
          val _columnIndexOfOrderStatus: Int = getColumnIndexOrThrow(_stmt, "orderStatus")
          val _columnIndexOfOrderSubTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderSubTotalAmount")
          val _columnIndexOfOrderTaxAmount: Int = getColumnIndexOrThrow(_stmt, "orderTaxAmount")
          val _columnIndexOfOrderTipAmount: Int = getColumnIndexOrThrow(_stmt, "orderTipAmount")
          val _columnIndexOfOrderCrewTipAmount: Int = getColumnIndexOrThrow(_stmt, "orderCrewTipAmount")
          val _columnIndexOfOrderTotalAmount: Int = getColumnIndexOrThrow(_stmt, "orderTotalAmount")
          val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
          val _columnIndexOfOrderTypeName: Int = getColumnIndexOrThrow(_stmt, "orderTypeName")
          val _columnIndexOfPickupDateTimeLocal: Int = getColumnIndexOrThrow(_stmt, "pickupDateTimeLocal")
          val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
          val _columnIndexOfTaxesAndFees: Int = getColumnIndexOrThrow(_stmt, "taxesAndFees")
          val _columnIndexOfTaxWasCalculated: Int = getColumnIndexOrThrow(_stmt, "taxWasCalculated")
          val _columnIndexOfPayments: Int = getColumnIndexOrThrow(_stmt, "payments")
          val _columnIndexOfNonFoodItems: Int = getColumnIndexOrThrow(_stmt, "nonFoodItems")
          val _columnIndexOfAuthorizationTransaction: Int = getColumnIndexOrThrow(_stmt, "authorizationTransaction")
          val _columnIndexOfDiscountErrorCode: Int = getColumnIndexOrThrow(_stmt, "discountErrorCode")
          val _columnIndexOfDiscountErrorContent: Int = getColumnIndexOrThrow(_stmt, "discountErrorContent")
          // Assigned once on each branch.
          val _result: OrderEntity?
          if (_stmt.step()) {
            val _tmpId: String
            // Read back the same id that was searched for.
            _tmpId = _stmt.getText(_columnIndexOfId)
            // Assigned after all Order values are read, as in OrderByOrderIdQuery.
            val _tmpOrder: Order
            val _tmpBagPickupLocationId: Int?
            if (_stmt.isNull(_columnIndexOfBagPickupLocationId)) {
              _tmpBagPickupLocationId = null
            } else {
              // Narrowed when present, so values outside Int range wrap.
              _tmpBagPickupLocationId = _stmt.getLong(_columnIndexOfBagPickupLocationId).toInt()
            }
            val _tmpCreatedDateTimeUtc: String?
            if (_stmt.isNull(_columnIndexOfCreatedDateTimeUtc)) {
              _tmpCreatedDateTimeUtc = null
            } else {
              _tmpCreatedDateTimeUtc = _stmt.getText(_columnIndexOfCreatedDateTimeUtc)
            }
            val _tmpCustomerFirstName: String?
            if (_stmt.isNull(_columnIndexOfCustomerFirstName)) {
              _tmpCustomerFirstName = null
            } else {
              _tmpCustomerFirstName = _stmt.getText(_columnIndexOfCustomerFirstName)
            }
            val _tmpDelivery: Delivery?
            _tmpDelivery = DateConverter.toDelivery(if (_stmt.isNull(_columnIndexOfDelivery)) null else _stmt.getText(_columnIndexOfDelivery))
            val _tmpDeliveryFeeObtained: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfDeliveryFeeObtained).toInt()
            _tmpDeliveryFeeObtained = _tmp_1 != 0
            // discounts is decoded inline, with no NULL check.
            val _tmpDiscounts = DateConverter.toDiscounts(_stmt.getText(_columnIndexOfDiscounts))
            val _tmpDiscountsWereCalculated: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfDiscountsWereCalculated).toInt()
            _tmpDiscountsWereCalculated = _tmp_2 != 0
            // donations is decoded inline, with no NULL check.
            val _tmpDonations = DateConverter.toDonations(_stmt.getText(_columnIndexOfDonations))
            val _tmpGroupOrderId: String?
            if (_stmt.isNull(_columnIndexOfGroupOrderId)) {
              _tmpGroupOrderId = null
            } else {
              _tmpGroupOrderId = _stmt.getText(_columnIndexOfGroupOrderId)
            }
            val _tmpGroupOrderMessage: String?
            if (_stmt.isNull(_columnIndexOfGroupOrderMessage)) {
              _tmpGroupOrderMessage = null
            } else {
              _tmpGroupOrderMessage = _stmt.getText(_columnIndexOfGroupOrderMessage)
            }
            val _tmpIsAboveStorePayment: Boolean?
            val _tmp_3: Int?
            if (_stmt.isNull(_columnIndexOfIsAboveStorePayment)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfIsAboveStorePayment).toInt()
            }
            // NULL stays null, 0 gives false and any other value gives true. The captured _tmp_3
            // equals the let parameter.
            _tmpIsAboveStorePayment = _tmp_3?.let{ _tmp_3 != 0 }
            val _tmpIsOrderActuallyEligibleForDelivery: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfIsOrderActuallyEligibleForDelivery).toInt()
            // A non-null eligibility flag.
            _tmpIsOrderActuallyEligibleForDelivery = _tmp_4 != 0
            val _tmpIsOrderAvailable: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfIsOrderAvailable).toInt()
            _tmpIsOrderAvailable = _tmp_5 != 0
            val _tmpIsOrderComplete: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfIsOrderComplete).toInt()
            _tmpIsOrderComplete = _tmp_6 != 0
            val _tmpIsOrderPotentiallyEligibleForDelivery: Boolean
            val _tmp_7: Int
            _tmp_7 = _stmt.getLong(_columnIndexOfIsOrderPotentiallyEligibleForDelivery).toInt()
            _tmpIsOrderPotentiallyEligibleForDelivery = _tmp_7 != 0
            val _tmpLastUpdateDateTimeUtc: Date?
            _tmpLastUpdateDateTimeUtc = DateConverter.toDate(if (_stmt.isNull(_columnIndexOfLastUpdateDateTimeUtc)) null else _stmt.getLong(_columnIndexOfLastUpdateDateTimeUtc))
            // meals is decoded inline.
            val _tmpMeals = DateConverter.toMeals(_stmt.getText(_columnIndexOfMeals))
            val _tmpOnlineOrderDatabaseOrderId: Long?
            if (_stmt.isNull(_columnIndexOfOnlineOrderDatabaseOrderId)) {
              _tmpOnlineOrderDatabaseOrderId = null
            } else {
              _tmpOnlineOrderDatabaseOrderId = _stmt.getLong(_columnIndexOfOnlineOrderDatabaseOrderId)
            }
            val _tmpOrderDateTimeLocal: Date?
            _tmpOrderDateTimeLocal = DateConverter.toDate(if (_stmt.isNull(_columnIndexOfOrderDateTimeLocal)) null else _stmt.getLong(_columnIndexOfOrderDateTimeLocal))
            val _tmpOrderDiscountAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderDiscountAmount)) {
              _tmpOrderDiscountAmount = null
            } else {
              _tmpOrderDiscountAmount = _stmt.getDouble(_columnIndexOfOrderDiscountAmount)
            }
            val _tmpOrderDonationAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderDonationAmount)) {
              _tmpOrderDonationAmount = null
            } else {
              _tmpOrderDonationAmount = _stmt.getDouble(_columnIndexOfOrderDonationAmount)
            }
            val _tmpOrderFeeAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderFeeAmount)) {
              _tmpOrderFeeAmount = null
            } else {
              _tmpOrderFeeAmount = _stmt.getDouble(_columnIndexOfOrderFeeAmount)
            }
            val _tmpOrderId: String
            // orderId is read as non-null text.
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
            val _tmpOrderMealsExtendedPrice: Double?
            if (_stmt.isNull(_columnIndexOfOrderMealsExtendedPrice)) {
              _tmpOrderMealsExtendedPrice = null
            } else {
              _tmpOrderMealsExtendedPrice = _stmt.getDouble(_columnIndexOfOrderMealsExtendedPrice)
            }
            val _tmpOrderMealsSubTotalAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderMealsSubTotalAmount)) {
              _tmpOrderMealsSubTotalAmount = null
            } else {
              _tmpOrderMealsSubTotalAmount = _stmt.getDouble(_columnIndexOfOrderMealsSubTotalAmount)
            }
            val _tmpOrderMealsUnitPrice: Double?
            if (_stmt.isNull(_columnIndexOfOrderMealsUnitPrice)) {
              _tmpOrderMealsUnitPrice = null
            } else {
              _tmpOrderMealsUnitPrice = _stmt.getDouble(_columnIndexOfOrderMealsUnitPrice)
            }
            val _tmpOrderPreDiscountSubTotalAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderPreDiscountSubTotalAmount)) {
              _tmpOrderPreDiscountSubTotalAmount = null
            } else {
              _tmpOrderPreDiscountSubTotalAmount = _stmt.getDouble(_columnIndexOfOrderPreDiscountSubTotalAmount)
            }
            val _tmpOrderShortCode: String?
            if (_stmt.isNull(_columnIndexOfOrderShortCode)) {
              _tmpOrderShortCode = null
            } else {
              _tmpOrderShortCode = _stmt.getText(_columnIndexOfOrderShortCode)
            }
            val _tmpOrderSource: String?
            if (_stmt.isNull(_columnIndexOfOrderSource)) {
              _tmpOrderSource = null
            } else {
              _tmpOrderSource = _stmt.getText(_columnIndexOfOrderSource)
            }
            val _tmpOrderStatus: String?
            if (_stmt.isNull(_columnIndexOfOrderStatus)) {
              _tmpOrderStatus = null
            } else {
              _tmpOrderStatus = _stmt.getText(_columnIndexOfOrderStatus)
            }
            val _tmpOrderSubTotalAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderSubTotalAmount)) {
              _tmpOrderSubTotalAmount = null
            } else {
              _tmpOrderSubTotalAmount = _stmt.getDouble(_columnIndexOfOrderSubTotalAmount)
            }
            val _tmpOrderTaxAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderTaxAmount)) {
              _tmpOrderTaxAmount = null
            } else {
              _tmpOrderTaxAmount = _stmt.getDouble(_columnIndexOfOrderTaxAmount)
            }
            val _tmpOrderTipAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderTipAmount)) {
              _tmpOrderTipAmount = null
            } else {
              _tmpOrderTipAmount = _stmt.getDouble(_columnIndexOfOrderTipAmount)
            }
            val _tmpOrderCrewTipAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderCrewTipAmount)) {
              _tmpOrderCrewTipAmount = null
            } else {
              _tmpOrderCrewTipAmount = _stmt.getDouble(_columnIndexOfOrderCrewTipAmount)
            }
            val _tmpOrderTotalAmount: Double?
            if (_stmt.isNull(_columnIndexOfOrderTotalAmount)) {
              _tmpOrderTotalAmount = null
            } else {
              _tmpOrderTotalAmount = _stmt.getDouble(_columnIndexOfOrderTotalAmount)
            }
            val _tmpOrderType: Int?
            if (_stmt.isNull(_columnIndexOfOrderType)) {
              _tmpOrderType = null
            } else {
              // orderType narrows when present.
              _tmpOrderType = _stmt.getLong(_columnIndexOfOrderType).toInt()
            }
            val _tmpOrderTypeName: String?
            if (_stmt.isNull(_columnIndexOfOrderTypeName)) {
              _tmpOrderTypeName = null
            } else {
              _tmpOrderTypeName = _stmt.getText(_columnIndexOfOrderTypeName)
            }
            val _tmpPickupDateTimeLocal: Date?
            _tmpPickupDateTimeLocal = DateConverter.toDate(if (_stmt.isNull(_columnIndexOfPickupDateTimeLocal)) null else _stmt.getLong(_columnIndexOfPickupDateTimeLocal))
            val _tmpRestaurantId: Int?
            if (_stmt.isNull(_columnIndexOfRestaurantId)) {
              _tmpRestaurantId = null
            } else {
              // restaurantId narrows when present.
              _tmpRestaurantId = _stmt.getLong(_columnIndexOfRestaurantId).toInt()
            }
            val _tmpTaxesAndFees: TaxAndFees?
            _tmpTaxesAndFees = DateConverter.toTaxAndFees(if (_stmt.isNull(_columnIndexOfTaxesAndFees)) null else _stmt.getText(_columnIndexOfTaxesAndFees))
            val _tmpTaxWasCalculated: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfTaxWasCalculated).toInt()
            _tmpTaxWasCalculated = _tmp_8 != 0
            // payments is decoded inline.
            val _tmpPayments = DateConverter.toPayments(_stmt.getText(_columnIndexOfPayments))
            // nonFoodItems is decoded inline.
            val _tmpNonFoodItems = DateConverter.toNonFoodItems(_stmt.getText(_columnIndexOfNonFoodItems))
            val _tmpAuthorizationTransaction: AuthorizationTransaction?
            _tmpAuthorizationTransaction = DateConverter.toAuthorizationTransaction(if (_stmt.isNull(_columnIndexOfAuthorizationTransaction)) null else _stmt.getText(_columnIndexOfAuthorizationTransaction))
            val _tmpDiscountErrorCode: String?
            if (_stmt.isNull(_columnIndexOfDiscountErrorCode)) {
              _tmpDiscountErrorCode = null
            } else {
              _tmpDiscountErrorCode = _stmt.getText(_columnIndexOfDiscountErrorCode)
            }
            val _tmpDiscountErrorContent: String?
            if (_stmt.isNull(_columnIndexOfDiscountErrorContent)) {
              _tmpDiscountErrorContent = null
            } else {
              _tmpDiscountErrorContent = _stmt.getText(_columnIndexOfDiscountErrorContent)
            }
            // Positional Order build, with the same argument order as OrderByOrderIdQuery, so the
            // two calls must change together whenever Order's parameters change.
            _tmpOrder = Order(_tmpBagPickupLocationId,_tmpCreatedDateTimeUtc,_tmpCustomerFirstName,_tmpDelivery,_tmpDeliveryFeeObtained,_tmpDiscounts,_tmpDiscountsWereCalculated,_tmpDonations,_tmpGroupOrderId,_tmpGroupOrderMessage,_tmpIsAboveStorePayment,_tmpIsOrderActuallyEligibleForDelivery,_tmpIsOrderAvailable,_tmpIsOrderComplete,_tmpIsOrderPotentiallyEligibleForDelivery,_tmpLastUpdateDateTimeUtc,_tmpMeals,_tmpOnlineOrderDatabaseOrderId,_tmpOrderDateTimeLocal,_tmpOrderDiscountAmount,_tmpOrderDonationAmount,_tmpOrderFeeAmount,_tmpOrderId,_tmpOrderMealsExtendedPrice,_tmpOrderMealsSubTotalAmount,_tmpOrderMealsUnitPrice,_tmpOrderPreDiscountSubTotalAmount,_tmpOrderShortCode,_tmpOrderSource,_tmpOrderStatus,_tmpOrderSubTotalAmount,_tmpOrderTaxAmount,_tmpOrderTipAmount,_tmpOrderCrewTipAmount,_tmpOrderTotalAmount,_tmpOrderType,_tmpOrderTypeName,_tmpPickupDateTimeLocal,_tmpRestaurantId,_tmpTaxesAndFees,_tmpTaxWasCalculated,_tmpPayments,_tmpNonFoodItems,_tmpAuthorizationTransaction,_tmpDiscountErrorCode,_tmpDiscountErrorContent)
            val _tmpStatus: OrderStatus?
            _tmpStatus = DateConverter.toOrderStatus(_stmt.getLong(_columnIndexOfStatus).toInt())
            val _tmpCacheDate: String?
            if (_stmt.isNull(_columnIndexOfCacheDate)) {
              _tmpCacheDate = null
            } else {
              _tmpCacheDate = _stmt.getText(_columnIndexOfCacheDate)
            }
            val _tmpCurrentUpsellMealId: String?
            if (_stmt.isNull(_columnIndexOfCurrentUpsellMealId)) {
              _tmpCurrentUpsellMealId = null
            } else {
              _tmpCurrentUpsellMealId = _stmt.getText(_columnIndexOfCurrentUpsellMealId)
            }
            val _tmpLastSeenDeliveryStatus: String?
            if (_stmt.isNull(_columnIndexOfLastSeenDeliveryStatus)) {
              _tmpLastSeenDeliveryStatus = null
            } else {
              _tmpLastSeenDeliveryStatus = _stmt.getText(_columnIndexOfLastSeenDeliveryStatus)
            }
            val _tmpPreviousDeliveryStatus: String?
            if (_stmt.isNull(_columnIndexOfPreviousDeliveryStatus)) {
              _tmpPreviousDeliveryStatus = null
            } else {
              _tmpPreviousDeliveryStatus = _stmt.getText(_columnIndexOfPreviousDeliveryStatus)
            }
            val _tmpOrderRewardsStatus: OrderStatusRewards?
            _tmpOrderRewardsStatus = DateConverter.toOrderStatusRewards(_stmt.getText(_columnIndexOfOrderRewardsStatus))
            val _tmpIsRated: Boolean
            val _tmp_9: Int
            _tmp_9 = _stmt.getLong(_columnIndexOfIsRated).toInt()
            _tmpIsRated = _tmp_9 != 0
            val _tmpIsNotificationShown: Boolean
            val _tmp_10: Int
            _tmp_10 = _stmt.getLong(_columnIndexOfIsNotificationShown).toInt()
            _tmpIsNotificationShown = _tmp_10 != 0
            val _tmpHasPreviewedBottomSheet: Boolean
            val _tmp_11: Int
            _tmp_11 = _stmt.getLong(_columnIndexOfHasPreviewedBottomSheet).toInt()
            _tmpHasPreviewedBottomSheet = _tmp_11 != 0
            val _tmpVehicleInfo: VehicleInfo?
            _tmpVehicleInfo = DateConverter.toVehicleInfo(if (_stmt.isNull(_columnIndexOfVehicleInfo)) null else _stmt.getText(_columnIndexOfVehicleInfo))
            val _tmpIsGroupOrderParticipant: Boolean
            val _tmp_12: Int
            _tmp_12 = _stmt.getLong(_columnIndexOfIsGroupOrderParticipant).toInt()
            _tmpIsGroupOrderParticipant = _tmp_12 != 0
            // participantMealIds is decoded inline.
            val _tmpParticipantMealIds = DateConverter.toParticipantMealIds(if (_stmt.isNull(_columnIndexOfParticipantMealIds)) null else _stmt.getText(_columnIndexOfParticipantMealIds))
            // Positional OrderEntity build with 14 values in constructor order.
            _result = OrderEntity(_tmpId,_tmpOrder,_tmpStatus,_tmpCacheDate,_tmpCurrentUpsellMealId,_tmpLastSeenDeliveryStatus,_tmpPreviousDeliveryStatus,_tmpOrderRewardsStatus,_tmpIsRated,_tmpIsNotificationShown,_tmpHasPreviewedBottomSheet,_tmpVehicleInfo,_tmpIsGroupOrderParticipant,_tmpParticipantMealIds)
          } else {
            // No row has this id, or the argument was null.
            _result = null
          }
          // Returned inside the try, so the close below still runs first.
          return _result
        } finally {
          // The statement is closed on every exit path.
          _stmt.close()
        }
    }
}
