package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import com.bellavia.data.database.entity.OneTimeAddressEntity
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.database.entity.ViewedNotificationEntity
import com.bellavia.data.enums.OrderStatus
import com.bellavia.data.enums.OrderStatusRewards
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.order.order.AuthorizationTransaction
import com.bellavia.data.network.model.order.order.Delivery
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.order.order.TaxAndFees
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Type
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import java.util.Date
import androidx.sqlite.SQLiteConnection as DbConnection

/**
 * Database queries and state mappers, picked by [caseIndex].
 */
class OrderCacheQuery(
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * The source argument is accepted and dropped; only caseIndex is kept.
     */
    constructor(source: Any?, caseIndex: Int) : this(caseIndex)

    /**
     * p1 is cast to the type each branch expects. Passing the wrong type throws ClassCastException
     * before any work is done, so a database branch with a non-connection argument never touches
     * the database.
     */
    override fun invoke(p1: Any?): Any? {
        // Every branch returns or throws. Branches that only set a value return Unit, so the
        // result is never left undefined.
        when (caseIndex) {
            // Returns the scan-button availability flag unchanged from the given state.
            0 -> return (p1 as NoNetworkState).scanFabIsAvailable
            // Returns the rewards badge count field from the state unchanged.
            1 -> return (p1 as NoNetworkState).showRewardsBadgeCount
            2 -> {
                val cr = p1 as DbConnection
                // Removes every row from notifications. Nothing is filtered, and nothing is
                // returned except Unit.
                val result = cr.prepare("DELETE FROM notifications")
                // The statement is closed in finally, so it is released even if step() throws.
                try {
                    result.step()
                } finally {
                    result.close()
                }
                return Unit
            }
            // Loads every row from notifications as a list.
            3 -> {
                val cr = p1 as DbConnection
                val result = cr.prepare("SELECT * FROM notifications")
                try {
                    // All column positions are resolved once, before the row loop.
                    // getColumnIndexOrThrow fails straight away if a column is missing from the
                    // result, so a schema mismatch shows up before any row is mapped.
                    val _columnIndexOfRewards: Int =
                        getColumnIndexOrThrow(result, "rewards")
                    val _columnIndexOfNotificationId: Int =
                        getColumnIndexOrThrow(result, "rowId")
                    val _columnIndexOfCampaigns: Int =
                        getColumnIndexOrThrow(result, "campaigns")
                    val _columnIndexOfGroupCampaigns: Int =
                        getColumnIndexOrThrow(result, "groupCampaigns")
                    // An empty table returns an empty list, never null.
                    val _result: MutableList<ViewedNotificationEntity> = mutableListOf()
                    // Each step() moves to the next row; false means no rows are left. Rows are
                    // added in the order SQLite returns them, since the query has no ORDER BY.
                    while (result.step()) {
                        val _item: ViewedNotificationEntity
                        val _tmpRewards: List<Long>
                        val _tmp: String
                        _tmp = result.getText(_columnIndexOfRewards)
                        // The element type is Long::class.javaObjectType (java.lang.Long) rather
                        // than the primitive long class, because a parameterized List type can
                        // only take boxed element types. This Type is built again for every row,
                        // with the same result each time.
                        val _type: Type = Types.newParameterizedType(MutableList::class.java, Long::class.javaObjectType)
                        // JSON null decodes to a null list, which becomes an empty list here, so
                        // callers never get a null rewards list. Text that is not valid JSON makes
                        // Moshi throw; the finally block still closes the statement, and no
                        // partial list is returned.
                        _tmpRewards = moshi.adapter<MutableList<Long>>(_type, JsonUtil.NO_ANNOTATIONS, null).fromJson(_tmp) ?: emptyList<Long>()
                        val _tmpRowId: Int
                        // The rowId is read as a 64-bit value and narrowed with toInt(), which
                        // keeps only the low 32 bits. For example, 4294967297L.toInt() is 1, so
                        // ids above Int.MAX_VALUE would not survive the round trip.
                        _tmpRowId = result.getLong(_columnIndexOfNotificationId).toInt()
                        val _tmp_1: String
                        _tmp_1 = result.getText(_columnIndexOfCampaigns)
                        // Campaigns are read without a null check, so this column is expected to
                        // hold text in every row.
                        val _tmpCampaigns = __converters.toCampaigns(_tmp_1)
                        val _tmp_2: String?
                        if (result.isNull(_columnIndexOfGroupCampaigns)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = result.getText(_columnIndexOfGroupCampaigns)
                        }
                        // groupCampaigns may be NULL, and then it stays null. The converter only
                        // runs on present text.
                        val _tmpGroupCampaigns = _tmp_2?.let { __converters.toGroupCampaigns(it) }
                        // Both campaign fields are wrapped in one RewardsExtras that sits on the
                        // entity, not two separate fields.
                        val _tmpExtras: RewardsExtras = RewardsExtras(
                            campaigns = _tmpCampaigns,
                            groupCampaigns = _tmpGroupCampaigns,
                        )
                        _item =
                            ViewedNotificationEntity(rewards = _tmpRewards, extras = _tmpExtras, rowId = _tmpRowId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    result.close()
                }
            }
            // Sets the description to a fixed literal and returns Unit. Anything matching on this
            // text must use the exact same string.
            4 -> {
                (p1 as SemanticsScope).description = "Rewards Offer Card"
                return Unit
            }
            // This index never returns normally. It always throws whatever Failures.forValue
            // builds from p1.
            5 -> throw Failures.forValue(p1)
            // Same behaviour as index 5: it always throws, with no normal return.
            6 -> throw Failures.forValue(p1)
            7 -> {
                val cr = p1 as DbConnection
                // Reads the first row only. The table is treated as holding a single one-time
                // address.
                val result = cr.prepare("SELECT * from onetime_address LIMIT 1")
                try {
                    // Column positions are looked up before step(), so a missing column fails even
                    // when the table is empty.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(result, "id")
                    val _columnIndexOfAddressId: Int = getColumnIndexOrThrow(result, "addressId")
                    val _columnIndexOfCity: Int = getColumnIndexOrThrow(result, "city")
                    val _columnIndexOfCompanyName: Int = getColumnIndexOrThrow(result,
                        "companyName")
                    val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(result,
                        "countryCode")
                    val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(result,
                        "createdDate")
                    val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(result,
                        "customerName")
                    val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(result, "latitude")
                    val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(result, "longitude")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(result, "name")
                    val _columnIndexOfNotes: Int = getColumnIndexOrThrow(result, "notes")
                    val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(result,
                        "phoneNumber")
                    val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(result, "postalCode")
                    val _columnIndexOfSelectedDate: Int = getColumnIndexOrThrow(result, "selectedDate")
                    val _columnIndexOfState: Int = getColumnIndexOrThrow(result, "state")
                    val _columnIndexOfStreetAddress1: Int = getColumnIndexOrThrow(result, "streetAddress1")
                    val _columnIndexOfStreetAddress2: Int = getColumnIndexOrThrow(result,
                        "streetAddress2")
                    val _columnIndexOfContactlessDeliveryEnabled: Int =
                        getColumnIndexOrThrow(result, "contactlessDeliveryEnabled")
                    // At most one row is read because of LIMIT 1. An empty table gives null rather
                    // than an entity with a null address.
                    val _result: OneTimeAddressEntity?
                    if (result.step()) {
                        val _tmpId: Int
                        // The row id is narrowed from Long to Int and keeps only its low 32 bits.
                        _tmpId = result.getLong(_columnIndexOfId).toInt()
                        // The address is null only when every one of these seventeen columns is
                        // NULL. If even one holds a value, a DeliveryAddress is built and the
                        // remaining fields are left null. For example, a row with only notes set
                        // still gives a non-null address whose other fields are all null. A column
                        // added to DeliveryAddress must be added to this check as well as to the
                        // reads below; otherwise a row holding only that column would come back
                        // with a null address.
                        val _tmpAddress: DeliveryAddress?
                        if (result.isNull(_columnIndexOfAddressId) &&
                            result.isNull(_columnIndexOfCity) && result.isNull(_columnIndexOfCompanyName) &&
                            result.isNull(_columnIndexOfCountryCode) &&
                            result.isNull(_columnIndexOfCreatedDate) &&
                            result.isNull(_columnIndexOfCustomerName) &&
                            result.isNull(_columnIndexOfLatitude)
                            && result.isNull(_columnIndexOfLongitude) &&
                            result.isNull(_columnIndexOfName) && result.isNull(_columnIndexOfNotes)
                            && result.isNull(_columnIndexOfPhoneNumber) &&
                            result.isNull(_columnIndexOfPostalCode) &&
                            result.isNull(_columnIndexOfSelectedDate) && result.isNull(_columnIndexOfState)
                            && result.isNull(_columnIndexOfStreetAddress1) &&
                            result.isNull(_columnIndexOfStreetAddress2) &&
                            result.isNull(_columnIndexOfContactlessDeliveryEnabled)
                        ) {
                            _tmpAddress = null
                        } else {
                            val _tmpAddressId: String?
                            if (result.isNull(_columnIndexOfAddressId)) {
                                _tmpAddressId = null
                            } else {
                                _tmpAddressId = result.getText(_columnIndexOfAddressId)
                            }
                            val _tmpCity: String?
                            if (result.isNull(_columnIndexOfCity)) {
                                _tmpCity = null
                            } else {
                                _tmpCity = result.getText(_columnIndexOfCity)
                            }
                            val _tmpCompanyName: String?
                            if (result.isNull(_columnIndexOfCompanyName)) {
                                _tmpCompanyName = null
                            } else {
                                _tmpCompanyName = result.getText(_columnIndexOfCompanyName)
                            }
                            val _tmpCountryCode: String?
                            if (result.isNull(_columnIndexOfCountryCode)) {
                                _tmpCountryCode = null
                            } else {
                                _tmpCountryCode = result.getText(_columnIndexOfCountryCode)
                            }
                            val _tmpCreatedDate: Date?
                            val _tmp: Long?
                            if (result.isNull(_columnIndexOfCreatedDate)) {
                                _tmp = null
                            } else {
                                _tmp = result.getLong(_columnIndexOfCreatedDate)
                            }
                            // A NULL createdDate passes null to toDate. Whether the result is null
                            // depends on that converter.
                            _tmpCreatedDate = __converters.toDate(_tmp)
                            val _tmpCustomerName: String?
                            if (result.isNull(_columnIndexOfCustomerName)) {
                                _tmpCustomerName = null
                            } else {
                                _tmpCustomerName = result.getText(_columnIndexOfCustomerName)
                            }
                            val _tmpLatitude: String?
                            if (result.isNull(_columnIndexOfLatitude)) {
                                _tmpLatitude = null
                            } else {
                                _tmpLatitude = result.getText(_columnIndexOfLatitude)
                            }
                            val _tmpLongitude: String?
                            if (result.isNull(_columnIndexOfLongitude)) {
                                _tmpLongitude = null
                            } else {
                                _tmpLongitude = result.getText(_columnIndexOfLongitude)
                            }
                            val _tmpName: String?
                            if (result.isNull(_columnIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = result.getText(_columnIndexOfName)
                            }
                            val _tmpNotes: String?
                            if (result.isNull(_columnIndexOfNotes)) {
                                _tmpNotes = null
                            } else {
                                _tmpNotes = result.getText(_columnIndexOfNotes)
                            }
                            val _tmpPhoneNumber: String?
                            if (result.isNull(_columnIndexOfPhoneNumber)) {
                                _tmpPhoneNumber = null
                            } else {
                                _tmpPhoneNumber = result.getText(_columnIndexOfPhoneNumber)
                            }
                            val _tmpPostalCode: String?
                            if (result.isNull(_columnIndexOfPostalCode)) {
                                _tmpPostalCode = null
                            } else {
                                _tmpPostalCode = result.getText(_columnIndexOfPostalCode)
                            }
                            val _tmpSelectedDate: Date?
                            val _tmp_1: Long?
                            if (result.isNull(_columnIndexOfSelectedDate)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = result.getLong(_columnIndexOfSelectedDate)
                            }
                            // selectedDate follows the same rule as createdDate: NULL is passed
                            // through as null.
                            _tmpSelectedDate = __converters.toDate(_tmp_1)
                            val _tmpState: String?
                            if (result.isNull(_columnIndexOfState)) {
                                _tmpState = null
                            } else {
                                _tmpState = result.getText(_columnIndexOfState)
                            }
                            val _tmpStreetAddress1: String?
                            if (result.isNull(_columnIndexOfStreetAddress1)) {
                                _tmpStreetAddress1 = null
                            } else {
                                _tmpStreetAddress1 = result.getText(_columnIndexOfStreetAddress1)
                            }
                            val _tmpStreetAddress2: String?
                            if (result.isNull(_columnIndexOfStreetAddress2)) {
                                _tmpStreetAddress2 = null
                            } else {
                                _tmpStreetAddress2 = result.getText(_columnIndexOfStreetAddress2)
                            }
                            val _tmpContactlessDeliveryEnabled: Boolean?
                            val _tmp_2: Int?
                            if (result.isNull(_columnIndexOfContactlessDeliveryEnabled)) {
                                _tmp_2 = null
                            } else {
                                // The stored flag is read as a Long and narrowed to Int before the
                                // non-zero test. Only the low 32 bits count, so 4294967296L would
                                // read as false.
                                _tmp_2 = result.getLong(_columnIndexOfContactlessDeliveryEnabled).toInt()
                            }
                            // The flag has three states. SQL NULL stays null, 0 becomes false, and
                            // any other stored integer becomes true; for example, 2 is read as
                            // true.
                            _tmpContactlessDeliveryEnabled = _tmp_2?.let { it != 0 }
                            _tmpAddress = DeliveryAddress(
                                id = _tmpAddressId,
                                city = _tmpCity,
                                companyName = _tmpCompanyName,
                                countryCode = _tmpCountryCode,
                                createdDate = _tmpCreatedDate,
                                customerName = _tmpCustomerName,
                                latitude = _tmpLatitude,
                                longitude = _tmpLongitude,
                                name = _tmpName,
                                notes = _tmpNotes,
                                phoneNumber = _tmpPhoneNumber,
                                postalCode = _tmpPostalCode,
                                selectedDate = _tmpSelectedDate,
                                state = _tmpState,
                                streetAddress1 = _tmpStreetAddress1,
                                streetAddress2 = _tmpStreetAddress2,
                                contactlessDeliveryEnabled = _tmpContactlessDeliveryEnabled,
                            )
                        }
                        // The entity's id comes from the row's own id column, which is separate
                        // from the addressId inside the address.
                        _result = OneTimeAddressEntity(address = _tmpAddress, id = _tmpId)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    result.close()
                }
            }
            8 -> {
                val cr = p1 as DbConnection
                // Clears the table entirely. A single step() runs the DELETE, and Unit is returned
                // whether or not any row existed.
                val result = cr.prepare("DELETE FROM onetime_address")
                try {
                    result.step()
                } finally {
                    result.close()
                }
                return Unit
            }
            9 -> {
                p1 as JoinableParts
                // The parts are joined with "-". Index 10 does exactly the same, and index 11
                // differs only in using ":".
                return p1.toModifiersString("-")
            }
            10 -> {
                p1 as JoinableParts
                // Same separator and result as index 9.
                return p1.toModifiersString("-")
            }
            11 -> {
                p1 as JoinableParts
                // Same join as indexes 9 and 10, but with ":" as the separator.
                return p1.toModifiersString(":")
            }
            12 -> {
                val cr = p1 as DbConnection
                // Only rows with status 0 are returned, newest orderDateTimeLocal first. In
                // SQLite, NULL sorts below every value, so with DESC, rows without an order time
                // come last. The table name is quoted in backticks because ORDER is an SQL keyword
                // and cannot appear bare as a table name.
                val result = cr.prepare("SELECT * from `order` WHERE status == 0 ORDER BY (orderDateTimeLocal) DESC")
                try {
                    // The column lookups below fix positions for the loop. Every listed column
                    // must exist in the order table, or the query fails before any row is read.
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
                    // No matching rows gives an empty list, never null.
                    val _result: MutableList<OrderEntity> = mutableListOf()
                    // The loop runs once per status-0 row, in the order set by the query.
                    while (result.step()) {
                        val _item: OrderEntity
                        val _tmpId: String
                        // The id is read without an isNull check, so every order row is expected
                        // to carry a text id. The same holds for orderRewardsStatus, discounts,
                        // donations, meals, orderId, payments and nonFoodItems below.
                        _tmpId = result.getText(_columnIndexOfId)
                        val _tmpStatus: OrderStatus
                        val _tmp: Long
                        _tmp = result.getLong(_columnIndexOfStatus)
                        // The status is stored as an integer and narrowed to Int before
                        // conversion. Only the low 32 bits reach the converter; for example,
                        // 4294967296L.toInt() is 0. The value must be one that toOrderStatus
                        // accepts.
                        _tmpStatus = __converters.toOrderStatus(_tmp.toInt())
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
                        // The local status and the rewards status are separate columns; the first
                        // is an integer code, the second text.
                        val _tmpOrderRewardsStatus: OrderStatusRewards
                        val _tmp_1: String
                        // The rewards status comes from a required text column and goes through
                        // toOrderStatusRewards. The stored string must be one that the converter
                        // maps.
                        _tmp_1 = result.getText(_columnIndexOfOrderRewardsStatus)
                        _tmpOrderRewardsStatus = __converters.toOrderStatusRewards(_tmp_1)
                        val _tmpIsRated: Boolean
                        val _tmp_2: Int
                        _tmp_2 = result.getLong(_columnIndexOfIsRated).toInt()
                        // Boolean columns are stored as integers. Any non-zero value reads as
                        // true, so 1, 2 and -1 all give true. There is no isNull check here; a
                        // NULL would read through getLong, so this field is taken to be always
                        // set.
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
                        // A NULL column hands null to the converter, so any default for missing
                        // vehicle info comes from toVehicleInfo, not from this code.
                        _tmpVehicleInfo = __converters.toVehicleInfo(_tmp_5)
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
                        // A NULL column passes null into toParticipantMealIds, and the result type
                        // is nullable, so a missing list stays distinguishable from an empty one
                        // only if the converter keeps that difference.
                        _tmpParticipantMealIds = __converters.toParticipantMealIds(_tmp_7)
                        val _tmpBagPickupLocationId: Int?
                        val _tmp_8: Long?
                        if (result.isNull(_columnIndexOfBagPickupLocationId)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = result.getLong(_columnIndexOfBagPickupLocationId)
                        }
                        // A NULL column stays null. A present value is narrowed from Long to Int,
                        // keeping its low 32 bits.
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
                        _tmpDelivery = __converters.toDelivery(_tmp_9)
                        val _tmpDeliveryFeeObtained: Boolean
                        val _tmp_10: Int
                        // Required flag with no NULL branch; non-zero means true.
                        _tmp_10 = result.getLong(_columnIndexOfDeliveryFeeObtained).toInt()
                        _tmpDeliveryFeeObtained = _tmp_10 != 0
                        val _tmp_11: String
                        _tmp_11 = result.getText(_columnIndexOfDiscounts)
                        // Discounts, donations, meals, payments and nonFoodItems are required text
                        // columns whose content is decoded by the matching converter. An empty or
                        // malformed value is handled however that converter handles it.
                        val _tmpDiscounts = __converters.toDiscounts(_tmp_11)
                        val _tmpDiscountsWereCalculated: Boolean
                        val _tmp_12: Int
                        _tmp_12 = result.getLong(_columnIndexOfDiscountsWereCalculated).toInt()
                        _tmpDiscountsWereCalculated = _tmp_12 != 0
                        val _tmp_13: String
                        _tmp_13 = result.getText(_columnIndexOfDonations)
                        val _tmpDonations = __converters.toDonations(_tmp_13)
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
                        // Tri-state like the address flag: NULL gives null, 0 gives false, and any
                        // other value gives true. Unlike the other flags in this row, this one is
                        // nullable, so "not known" stays distinct from false.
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
                        // NULL stays null here; a present value goes through toDate.
                        _tmpLastUpdateDateTimeUtc = __converters.toDate(_tmp_19)
                        val _tmp_20: String
                        _tmp_20 = result.getText(_columnIndexOfMeals)
                        val _tmpMeals = __converters.toMeals(_tmp_20)
                        val _tmpOnlineOrderDatabaseOrderId: Long?
                        if (result.isNull(_columnIndexOfOnlineOrderDatabaseOrderId)) {
                            _tmpOnlineOrderDatabaseOrderId = null
                        } else {
                            // This id is kept as a full Long, with no narrowing, unlike
                            // bagPickupLocationId, orderType and restaurantId.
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
                        // Date columns hold integers. NULL is passed through to toDate as null,
                        // and a present value is handed to the converter unchanged.
                        _tmpOrderDateTimeLocal = __converters.toDate(_tmp_21)
                        val _tmpOrderDiscountAmount: Double?
                        if (result.isNull(_columnIndexOfOrderDiscountAmount)) {
                            _tmpOrderDiscountAmount = null
                        } else {
                            // Money amounts are read as Double, and NULL stays null. A NULL amount
                            // is not turned into 0.0, so "no amount" and "zero" remain different.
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
                        // orderId is a required text column, separate from the row id read first.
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
                        // NULL stays null; a present value is narrowed to Int with its low 32 bits
                        // kept.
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
                        _tmpPickupDateTimeLocal = __converters.toDate(_tmp_23)
                        val _tmpRestaurantId: Int?
                        val _tmp_24: Long?
                        if (result.isNull(_columnIndexOfRestaurantId)) {
                            _tmp_24 = null
                        } else {
                            _tmp_24 = result.getLong(_columnIndexOfRestaurantId)
                        }
                        // Like orderType: null is preserved, and present values are narrowed to
                        // Int.
                        _tmpRestaurantId = _tmp_24?.toInt()
                        val _tmpTaxesAndFees: TaxAndFees?
                        val _tmp_25: String?
                        if (result.isNull(_columnIndexOfTaxesAndFees)) {
                            _tmp_25 = null
                        } else {
                            _tmp_25 = result.getText(_columnIndexOfTaxesAndFees)
                        }
                        // A NULL column hands null to toTaxAndFees.
                        _tmpTaxesAndFees = __converters.toTaxAndFees(_tmp_25)
                        val _tmpTaxWasCalculated: Boolean
                        val _tmp_26: Int
                        _tmp_26 = result.getLong(_columnIndexOfTaxWasCalculated).toInt()
                        _tmpTaxWasCalculated = _tmp_26 != 0
                        val _tmp_27: String
                        _tmp_27 = result.getText(_columnIndexOfPayments)
                        val _tmpPayments = __converters.toPayments(_tmp_27)
                        val _tmp_28: String
                        _tmp_28 = result.getText(_columnIndexOfNonFoodItems)
                        val _tmpNonFoodItems = __converters.toNonFoodItems(_tmp_28)
                        val _tmpAuthorizationTransaction: AuthorizationTransaction?
                        val _tmp_29: String?
                        if (result.isNull(_columnIndexOfAuthorizationTransaction)) {
                            _tmp_29 = null
                        } else {
                            _tmp_29 = result.getText(_columnIndexOfAuthorizationTransaction)
                        }
                        // A NULL authorization column passes null to the converter, and the field
                        // is nullable on Order.
                        _tmpAuthorizationTransaction = __converters.toAuthorizationTransaction(_tmp_29)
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
                        // The network-shaped Order is rebuilt from the flattened columns. Every
                        // field read above goes into either this object or the OrderEntity wrapper
                        // below. A new column must be read above and passed here, or it will be
                        // silently dropped on load.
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
                        // OrderEntity pairs the rebuilt Order (as card) with cache-only fields
                        // such as status, rating and notification flags. These fields live on the
                        // entity, not on the Order.
                        _item = OrderEntity(
                            id = _tmpId,
                            card = _tmpCard,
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
                        // Each row yields a fresh entity, so no state carries from one row to the
                        // next.
                        _result.add(_item)
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    result.close()
                }
            }
            13 -> {
                val cr = p1 as DbConnection
                // Returns at most one status-1 row. With no ORDER BY, SQLite does not fix which
                // row comes first when several match, so the caller gets one of them, not a chosen
                // one. The double space before LIMIT makes no difference to the query.
                val result = cr.prepare("SELECT * from `order` WHERE status == 1  LIMIT 1")
                try {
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
                    // Null when no status-1 row exists, otherwise the first matching row.
                    val _result: OrderEntity?
                    if (result.step()) {
                        val _tmpId: String
                        _tmpId = result.getText(_columnIndexOfId)
                        val _tmpStatus: OrderStatus
                        val _tmp: Long
                        _tmp = result.getLong(_columnIndexOfStatus)
                        // The status read here should convert to the value the query filtered on,
                        // since the row was picked by status 1.
                        _tmpStatus = __converters.toOrderStatus(_tmp.toInt())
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
                        _tmpOrderRewardsStatus = __converters.toOrderStatusRewards(_tmp_1)
                        val _tmpIsRated: Boolean
                        val _tmp_2: Int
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
                        _tmpVehicleInfo = __converters.toVehicleInfo(_tmp_5)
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
                        _tmpParticipantMealIds = __converters.toParticipantMealIds(_tmp_7)
                        val _tmpBagPickupLocationId: Int?
                        val _tmp_8: Long?
                        if (result.isNull(_columnIndexOfBagPickupLocationId)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = result.getLong(_columnIndexOfBagPickupLocationId)
                        }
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
                        _tmpDelivery = __converters.toDelivery(_tmp_9)
                        val _tmpDeliveryFeeObtained: Boolean
                        val _tmp_10: Int
                        _tmp_10 = result.getLong(_columnIndexOfDeliveryFeeObtained).toInt()
                        _tmpDeliveryFeeObtained = _tmp_10 != 0
                        val _tmp_11: String
                        _tmp_11 = result.getText(_columnIndexOfDiscounts)
                        val _tmpDiscounts = __converters.toDiscounts(_tmp_11)
                        val _tmpDiscountsWereCalculated: Boolean
                        val _tmp_12: Int
                        _tmp_12 = result.getLong(_columnIndexOfDiscountsWereCalculated).toInt()
                        _tmpDiscountsWereCalculated = _tmp_12 != 0
                        val _tmp_13: String
                        _tmp_13 = result.getText(_columnIndexOfDonations)
                        val _tmpDonations = __converters.toDonations(_tmp_13)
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
                        _tmpLastUpdateDateTimeUtc = __converters.toDate(_tmp_19)
                        val _tmp_20: String
                        _tmp_20 = result.getText(_columnIndexOfMeals)
                        val _tmpMeals = __converters.toMeals(_tmp_20)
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
                        _tmpOrderDateTimeLocal = __converters.toDate(_tmp_21)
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
                        _tmpPickupDateTimeLocal = __converters.toDate(_tmp_23)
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
                        _tmpTaxesAndFees = __converters.toTaxAndFees(_tmp_25)
                        val _tmpTaxWasCalculated: Boolean
                        val _tmp_26: Int
                        _tmp_26 = result.getLong(_columnIndexOfTaxWasCalculated).toInt()
                        _tmpTaxWasCalculated = _tmp_26 != 0
                        val _tmp_27: String
                        _tmp_27 = result.getText(_columnIndexOfPayments)
                        val _tmpPayments = __converters.toPayments(_tmp_27)
                        val _tmp_28: String
                        _tmp_28 = result.getText(_columnIndexOfNonFoodItems)
                        val _tmpNonFoodItems = __converters.toNonFoodItems(_tmp_28)
                        val _tmpAuthorizationTransaction: AuthorizationTransaction?
                        val _tmp_29: String?
                        if (result.isNull(_columnIndexOfAuthorizationTransaction)) {
                            _tmp_29 = null
                        } else {
                            _tmp_29 = result.getText(_columnIndexOfAuthorizationTransaction)
                        }
                        _tmpAuthorizationTransaction = __converters.toAuthorizationTransaction(_tmp_29)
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
                        // Built exactly as in case 12, so the two paths give equal Order objects
                        // for the same row.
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
                        // The same wrapper layout as case 12, assigned to _result instead of added
                        // to a list.
                        _result = OrderEntity(
                            id = _tmpId,
                            card = _tmpCard,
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
                        // An empty match returns null, not an exception.
                        _result = null
                    }
                    return _result
                } finally {
                    // The statement is closed whether a row was found or not.
                    result.close()
                }
            }
            14 -> {
                val cr = p1 as DbConnection
                // Removes every row with status 1, not just the single row that cases 13 and 15
                // return. A lone step() is enough for a DELETE, because it produces no result
                // rows.
                val result = cr.prepare("DELETE from `order` WHERE status == 1")
                try {
                    result.step()
                } finally {
                    result.close()
                }
                return Unit
            }
            15 -> {
                val cr = p1 as DbConnection
                // Same selection as case 13: at most one status-1 row, in no fixed order when
                // several match. This case keeps its own index, and its mapping below matches case
                // 13 field for field.
                val result = cr.prepare("SELECT * from `order` WHERE status == 1 LIMIT 1")
                try {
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
                    // Null when there is no status-1 row.
                    val _result: OrderEntity?
                    if (result.step()) {
                        val _tmpId: String
                        _tmpId = result.getText(_columnIndexOfId)
                        val _tmpStatus: OrderStatus
                        val _tmp: Long
                        _tmp = result.getLong(_columnIndexOfStatus)
                        // The integer status is narrowed to Int before it is converted.
                        _tmpStatus = __converters.toOrderStatus(_tmp.toInt())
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
                        _tmpOrderRewardsStatus = __converters.toOrderStatusRewards(_tmp_1)
                        val _tmpIsRated: Boolean
                        val _tmp_2: Int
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
                        _tmpVehicleInfo = __converters.toVehicleInfo(_tmp_5)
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
                        _tmpParticipantMealIds = __converters.toParticipantMealIds(_tmp_7)
                        val _tmpBagPickupLocationId: Int?
                        val _tmp_8: Long?
                        if (result.isNull(_columnIndexOfBagPickupLocationId)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = result.getLong(_columnIndexOfBagPickupLocationId)
                        }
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
                        _tmpDelivery = __converters.toDelivery(_tmp_9)
                        val _tmpDeliveryFeeObtained: Boolean
                        val _tmp_10: Int
                        _tmp_10 = result.getLong(_columnIndexOfDeliveryFeeObtained).toInt()
                        _tmpDeliveryFeeObtained = _tmp_10 != 0
                        val _tmp_11: String
                        _tmp_11 = result.getText(_columnIndexOfDiscounts)
                        val _tmpDiscounts = __converters.toDiscounts(_tmp_11)
                        val _tmpDiscountsWereCalculated: Boolean
                        val _tmp_12: Int
                        _tmp_12 = result.getLong(_columnIndexOfDiscountsWereCalculated).toInt()
                        _tmpDiscountsWereCalculated = _tmp_12 != 0
                        val _tmp_13: String
                        _tmp_13 = result.getText(_columnIndexOfDonations)
                        val _tmpDonations = __converters.toDonations(_tmp_13)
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
                        _tmpLastUpdateDateTimeUtc = __converters.toDate(_tmp_19)
                        val _tmp_20: String
                        _tmp_20 = result.getText(_columnIndexOfMeals)
                        val _tmpMeals = __converters.toMeals(_tmp_20)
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
                        _tmpOrderDateTimeLocal = __converters.toDate(_tmp_21)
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
                        _tmpPickupDateTimeLocal = __converters.toDate(_tmp_23)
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
                        _tmpTaxesAndFees = __converters.toTaxAndFees(_tmp_25)
                        val _tmpTaxWasCalculated: Boolean
                        val _tmp_26: Int
                        _tmp_26 = result.getLong(_columnIndexOfTaxWasCalculated).toInt()
                        _tmpTaxWasCalculated = _tmp_26 != 0
                        val _tmp_27: String
                        _tmp_27 = result.getText(_columnIndexOfPayments)
                        val _tmpPayments = __converters.toPayments(_tmp_27)
                        val _tmp_28: String
                        _tmp_28 = result.getText(_columnIndexOfNonFoodItems)
                        val _tmpNonFoodItems = __converters.toNonFoodItems(_tmp_28)
                        val _tmpAuthorizationTransaction: AuthorizationTransaction?
                        val _tmp_29: String?
                        if (result.isNull(_columnIndexOfAuthorizationTransaction)) {
                            _tmp_29 = null
                        } else {
                            _tmp_29 = result.getText(_columnIndexOfAuthorizationTransaction)
                        }
                        _tmpAuthorizationTransaction = __converters.toAuthorizationTransaction(_tmp_29)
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
                        // The same field mapping as cases 12 and 13. A column added to one of
                        // these three mappings has to be added to all of them.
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
                        // The same wrapper as case 13, so callers of either index see the same
                        // shape.
                        _result = OrderEntity(
                            id = _tmpId,
                            card = _tmpCard,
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
                        // No matching row gives null.
                        _result = null
                    }
                    return _result
                } finally {
                    // The statement is released on every exit path.
                    result.close()
                }
            }
            // Identity mapping: the argument is returned as is, after a cast that fails on
            // anything other than GlobalState.
            16 -> return p1 as GlobalState
            17 -> {
                p1 as OrderDetailsState
                // Only the status changes, to ERROR; copy keeps every other field, so existing
                // data and any error value stay in place.
                return p1.copy(status = LoadStatus.ERROR)
            }
            18 -> {
                p1 as OrderDetailsState
                // Turns progress on. Indexes 20 and 23 do the same, and each keeps its own index.
                return p1.withProgress(true)
            }
            19 -> {
                p1 as OrderDetailsState
                // Turns progress off without touching the error, unlike index 24.
                return p1.withProgress(false)
            }
            20 -> {
                p1 as OrderDetailsState
                // Same as index 18: progress on, everything else unchanged.
                return p1.withProgress(true)
            }
            21 -> {
                p1 as OrderDetailsState
                // Progress off; the error is kept.
                return p1.withProgress(false)
            }
            22 -> {
                p1 as OrderDetailsState
                // Progress off; the error is kept, as in indexes 19, 21 and 25.
                return p1.withProgress(false)
            }
            23 -> {
                p1 as OrderDetailsState
                // Progress on, the same as indexes 18 and 20.
                return p1.withProgress(true)
            }
            24 -> {
                p1 as OrderDetailsState
                // The only mapper here that also clears the error. Progress is turned off first,
                // then copy sets error to null on the result.
                return p1.withProgress(false).copy(error = null)
            }
            25 -> {
                p1 as OrderDetailsState
                // Progress off; the error is left as it was.
                return p1.withProgress(false)
            }
            26 -> {
                p1 as SemanticsScope
                // Sets a fixed name on the semantics node. Anything matching on it needs this
                // exact literal.
                p1.name = "orderName"
                return Unit
            }
            27 -> {
                p1 as SemanticsScope
                // Fixed semantics name; it must match exactly wherever it is looked up.
                p1.name = "favoritesEntreeName"
                return Unit
            }
            28 -> {
                p1 as SemanticsScope
                // Sets a description, not a name, so a lookup by name will not find this node.
                p1.description = "Favorite Name"
                return Unit
            }
            else -> {
                // Catches every caseIndex not listed above, including negative values and anything
                // above 28. All of them set this same semantics name.
                p1 as SemanticsScope
                p1.name = "favoritesLazyCardRow"
                return Unit
            }
        }
    }
}
