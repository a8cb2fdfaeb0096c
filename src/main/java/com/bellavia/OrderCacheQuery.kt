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
import androidx.room.util.getColumnIndexOrThrow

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
            0 -> return NoNetworkStateField(0).invoke(p1 as NoNetworkState)
            // Returns the rewards badge count field from the state unchanged.
            1 -> return NoNetworkStateField(1).invoke(p1 as NoNetworkState)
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
            12 -> return ActiveOrdersQuery().invoke(p1 as DbConnection)
            13 -> return CurrentOrderQuery().invoke(p1 as DbConnection)
            14 -> return ClearCurrentOrderQuery().invoke(p1 as DbConnection)
            15 -> return CurrentOrderQuery2().invoke(p1 as DbConnection)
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
