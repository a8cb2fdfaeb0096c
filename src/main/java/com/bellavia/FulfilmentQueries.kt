/*
 * Stores and restores the chosen restaurant and an optional delivery address as one wide row of
 * the fulfilment table. FulfilmentInsertAdapter flattens a FulfilmentEntity into 38 columns,
 * writing nested objects and lists as JSON text through the JsonAdapters Moshi, dates as epoch
 * milliseconds and booleans as 0 or 1. FulfilmentReadQuery decodes the same columns, objects
 * through the same Moshi and lists and dates through DbConverters, while FulfilmentClearQuery
 * empties the table. The queries and the insert block take their connection as an untyped argument
 * and cast it to SQLiteConnection, so they must be invoked with one.
 */
package com.bellavia

import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteStatement
import com.bellavia.data.database.entity.FulfilmentEntity
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Address
import com.bellavia.data.network.model.restaurant.Chipotlane
import com.bellavia.data.network.model.restaurant.Experience
import com.bellavia.data.network.model.restaurant.OnlineOrdering
import com.bellavia.data.network.model.restaurant.PublicPhone
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.restaurant.StoreDirections
import com.bellavia.data.network.model.restaurant.StoreHours
import com.bellavia.data.network.model.restaurant.Sustainability
import com.bellavia.data.network.model.restaurant.TimeZone
import com.squareup.moshi.Types
import java.util.Date
import androidx.sqlite.SQLiteConnection

// The fulfilment table's statements, which these cases call:
// FulfilmentQueryHandler cases 5 and 6 and DaoInsertBlock case 7 (DataTaskContinuation case 10 is
// SaveFulfilmentTask).

/**
 * FulfilmentQueryHandler case 5: the stored fulfilment row (at most one), or null on an empty table.
 */
class FulfilmentReadQuery : (Any?) -> Any? {
    /**
     * Expects the argument to be an SQLiteConnection; any other value fails the cast before a
     * statement is prepared.
     */
    override fun invoke(_connection: Any?): FulfilmentEntity? {
        val _conn = _connection as SQLiteConnection
        // With no ORDER BY, LIMIT 1 returns whichever row SQLite yields first, so the answer is
        // fixed only when the table holds a single row.
        val _stmt = _conn.prepare("SELECT * from fulfilment LIMIT 1")
        try {
            // Positions are looked up by column name before stepping, so the mapping below does
            // not depend on the order of columns in the table.
            val _colId = getColumnIndex(_stmt, "id")
            val _colAddresses = getColumnIndex(_stmt, "addresses")
            val _colChipotlane = getColumnIndex(_stmt, "chipotlane")
            val _colDesignatedMarketAreaName = getColumnIndex(_stmt,
                    "designatedMarketAreaName")
            val _colDirections = getColumnIndex(_stmt, "directions")
            val _colDistance = getColumnIndex(_stmt, "distance")
            val _colOnlineOrdering = getColumnIndex(_stmt, "onlineOrdering")
            val _colOperationalPatch = getColumnIndex(_stmt, "operationalPatch")
            val _colOperationalRegion = getColumnIndex(_stmt, "operationalRegion")
            val _colOperationalSubRegion = getColumnIndex(_stmt,
                    "operationalSubRegion")
            val _colPublicPhones = getColumnIndex(_stmt, "publicPhones")
            val _colRealEstateCategory = getColumnIndex(_stmt, "realEstateCategory")
            val _colRealHours = getColumnIndex(_stmt, "realHours")
            val _colRestaurantLocationType = getColumnIndex(_stmt,
                    "restaurantLocationType")
            val _colRestaurantName = getColumnIndex(_stmt, "restaurantName")
            val _colRestaurantNumber = getColumnIndex(_stmt, "restaurantNumber")
            val _colRestaurantStatus = getColumnIndex(_stmt, "restaurantStatus")
            val _colTimezone = getColumnIndex(_stmt, "timezone")
            val _colOpenDate = getColumnIndex(_stmt, "openDate")
            val _colExperience = getColumnIndex(_stmt, "experience")
            val _colSustainability = getColumnIndex(_stmt, "sustainability")
            val _colAddressId = getColumnIndex(_stmt, "addressId")
            val _colCity = getColumnIndex(_stmt, "city")
            val _colCompanyName = getColumnIndex(_stmt, "companyName")
            val _colCountryCode = getColumnIndex(_stmt, "countryCode")
            val _colCreatedDate = getColumnIndex(_stmt, "createdDate")
            val _colCustomerName = getColumnIndex(_stmt, "customerName")
            val _colLatitude = getColumnIndex(_stmt, "latitude")
            val _colLongitude = getColumnIndex(_stmt, "longitude")
            val _colName = getColumnIndex(_stmt, "name")
            val _colNotes = getColumnIndex(_stmt, "notes")
            val _colPhoneNumber = getColumnIndex(_stmt, "phoneNumber")
            val _colPostalCode = getColumnIndex(_stmt, "postalCode")
            val _colSelectedDate = getColumnIndex(_stmt, "selectedDate")
            val _colState = getColumnIndex(_stmt, "state")
            val _colStreetAddress1 = getColumnIndex(_stmt, "streetAddress1")
            val _colStreetAddress2 = getColumnIndex(_stmt, "streetAddress2")
            val _colContactlessDeliveryEnabled = getColumnIndex(_stmt,
                    "contactlessDeliveryEnabled")
            // Stays null when step finds no row, which is the empty-table case callers see as no
            // stored fulfilment.
            val _result: FulfilmentEntity?
            if (_stmt.step()) {
                val _tmpRestaurant: Restaurant
                val _tmpId: Int
                // id and restaurantNumber have no NULL check; SQLite reads NULL as 0 through
                // getLong, and toInt keeps only the low 32 bits of the stored integer.
                _tmpId = _stmt.getLong(_colId).toInt()
                // The three list columns go to DbConverters without an isNull guard, unlike the
                // nullable text and JSON columns, so the converter receives whatever getText
                // yields.
                val _tmpAddresses = DbConverters.toStringList(_stmt.getText(_colAddresses))
                val _tmpChipotlane: Chipotlane?
                val _tmp: String?
                if (_stmt.isNull(_colChipotlane)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_colChipotlane)
                }
                // A NULL column gives a null Chipotlane without parsing; otherwise the text is
                // decoded with the Moshi adapter for the class, and malformed JSON makes fromJson
                // throw out of invoke. Directions, onlineOrdering, timezone, experience and
                // sustainability are read the same way.
                _tmpChipotlane = _tmp?.let {
                    JsonAdapters.factory().adapter(Chipotlane::class.java).fromJson(it) as Chipotlane?
                }
                val _tmpDesignatedMarketAreaName: String?
                if (_stmt.isNull(_colDesignatedMarketAreaName)) {
                    _tmpDesignatedMarketAreaName = null
                } else {
                    _tmpDesignatedMarketAreaName = _stmt.getText(_colDesignatedMarketAreaName)
                }
                val _tmpDirections: StoreDirections?
                val _tmp_1: String?
                if (_stmt.isNull(_colDirections)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_colDirections)
                }
                _tmpDirections = _tmp_1?.let {
                    JsonAdapters.factory().adapter(StoreDirections::class.java).fromJson(it) as StoreDirections?
                }
                val _tmpDistance: Double?
                if (_stmt.isNull(_colDistance)) {
                    _tmpDistance = null
                } else {
                    // Read as a double only when present, so a missing distance stays null rather
                    // than becoming 0.0.
                    _tmpDistance = _stmt.getDouble(_colDistance)
                }
                val _tmpOnlineOrdering: OnlineOrdering?
                val _tmp_2: String?
                if (_stmt.isNull(_colOnlineOrdering)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_colOnlineOrdering)
                }
                _tmpOnlineOrdering = _tmp_2?.let {
                    JsonAdapters.factory().adapter(OnlineOrdering::class.java).fromJson(it) as OnlineOrdering?
                }
                val _tmpOperationalPatch: String?
                if (_stmt.isNull(_colOperationalPatch)) {
                    _tmpOperationalPatch = null
                } else {
                    _tmpOperationalPatch = _stmt.getText(_colOperationalPatch)
                }
                val _tmpOperationalRegion: String?
                if (_stmt.isNull(_colOperationalRegion)) {
                    _tmpOperationalRegion = null
                } else {
                    _tmpOperationalRegion = _stmt.getText(_colOperationalRegion)
                }
                val _tmpOperationalSubRegion: String?
                if (_stmt.isNull(_colOperationalSubRegion)) {
                    _tmpOperationalSubRegion = null
                } else {
                    _tmpOperationalSubRegion = _stmt.getText(_colOperationalSubRegion)
                }
                val _tmpPublicPhones = DbConverters.toPhoneList(_stmt.getText(_colPublicPhones))
                val _tmpRealEstateCategory: String?
                if (_stmt.isNull(_colRealEstateCategory)) {
                    _tmpRealEstateCategory = null
                } else {
                    _tmpRealEstateCategory = _stmt.getText(_colRealEstateCategory)
                }
                val _tmpRealHours = DbConverters.toHoursList(_stmt.getText(_colRealHours))
                val _tmpRestaurantLocationType: String?
                if (_stmt.isNull(_colRestaurantLocationType)) {
                    _tmpRestaurantLocationType = null
                } else {
                    _tmpRestaurantLocationType = _stmt.getText(_colRestaurantLocationType)
                }
                val _tmpRestaurantName: String?
                if (_stmt.isNull(_colRestaurantName)) {
                    _tmpRestaurantName = null
                } else {
                    _tmpRestaurantName = _stmt.getText(_colRestaurantName)
                }
                val _tmpRestaurantNumber: Int
                _tmpRestaurantNumber = _stmt.getLong(_colRestaurantNumber).toInt()
                val _tmpRestaurantStatus: String?
                if (_stmt.isNull(_colRestaurantStatus)) {
                    _tmpRestaurantStatus = null
                } else {
                    _tmpRestaurantStatus = _stmt.getText(_colRestaurantStatus)
                }
                val _tmpTimezone: TimeZone?
                val _tmp_3: String?
                if (_stmt.isNull(_colTimezone)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_colTimezone)
                }
                _tmpTimezone = _tmp_3?.let {
                    JsonAdapters.factory().adapter(TimeZone::class.java).fromJson(it) as TimeZone?
                }
                val _tmpOpenDate: Date?
                val _tmp_4: Long?
                if (_stmt.isNull(_colOpenDate)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getLong(_colOpenDate)
                }
                // The insert adapter stores openDate as its millisecond time, so a Date of 1000 ms
                // is written as 1000 and that number is handed back here to DbConverters.toDate.
                _tmpOpenDate = DbConverters.toDate(_tmp_4)
                // Restaurant needs a non-null open date, so a NULL openDate column, or a null from
                // toDate, makes the whole read throw instead of returning a partial row.
                if (_tmpOpenDate == null) {
                    throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                }
                val _tmpExperience: Experience?
                val _tmp_5: String?
                if (_stmt.isNull(_colExperience)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getText(_colExperience)
                }
                _tmpExperience = _tmp_5?.let {
                    JsonAdapters.factory().adapter(Experience::class.java).fromJson(it) as Experience?
                }
                val _tmpSustainability: Sustainability?
                val _tmp_6: String?
                if (_stmt.isNull(_colSustainability)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getText(_colSustainability)
                }
                _tmpSustainability = _tmp_6?.let {
                    JsonAdapters.factory().adapter(Sustainability::class.java).fromJson(it) as Sustainability?
                }
                // Arguments are positional and must follow Restaurant's constructor order, which
                // here matches the column order after id.
                _tmpRestaurant = Restaurant(_tmpAddresses,_tmpChipotlane,_tmpDesignatedMarketAreaName,_tmpDirections,_tmpDistance,_tmpOnlineOrdering,_tmpOperationalPatch,_tmpOperationalRegion,_tmpOperationalSubRegion,_tmpPublicPhones,_tmpRealEstateCategory,_tmpRealHours,_tmpRestaurantLocationType,_tmpRestaurantName,_tmpRestaurantNumber,_tmpRestaurantStatus,_tmpTimezone,_tmpOpenDate,_tmpExperience,_tmpSustainability)
                // The address is null only when all seventeen address columns are NULL, which is
                // how bind stores an entity without one; a single non-null column, say city alone,
                // yields a DeliveryAddress whose other fields are null.
                val _tmpAddress: DeliveryAddress?
                if (_stmt.isNull(_colAddressId) && _stmt.isNull(_colCity) && _stmt.isNull(_colCompanyName) && _stmt.isNull(_colCountryCode) && _stmt.isNull(_colCreatedDate) && _stmt.isNull(_colCustomerName) && _stmt.isNull(_colLatitude) && _stmt.isNull(_colLongitude) && _stmt.isNull(_colName) && _stmt.isNull(_colNotes) && _stmt.isNull(_colPhoneNumber) && _stmt.isNull(_colPostalCode) && _stmt.isNull(_colSelectedDate) && _stmt.isNull(_colState) && _stmt.isNull(_colStreetAddress1) && _stmt.isNull(_colStreetAddress2) && _stmt.isNull(_colContactlessDeliveryEnabled)) {
                    _tmpAddress = null
                } else {
                    val _tmpAddressId: String?
                    if (_stmt.isNull(_colAddressId)) {
                        _tmpAddressId = null
                    } else {
                        _tmpAddressId = _stmt.getText(_colAddressId)
                    }
                    val _tmpCity: String?
                    if (_stmt.isNull(_colCity)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = _stmt.getText(_colCity)
                    }
                    val _tmpCompanyName: String?
                    if (_stmt.isNull(_colCompanyName)) {
                        _tmpCompanyName = null
                    } else {
                        _tmpCompanyName = _stmt.getText(_colCompanyName)
                    }
                    val _tmpCountryCode: String?
                    if (_stmt.isNull(_colCountryCode)) {
                        _tmpCountryCode = null
                    } else {
                        _tmpCountryCode = _stmt.getText(_colCountryCode)
                    }
                    val _tmpCreatedDate: Date?
                    val _tmp_7: Long?
                    if (_stmt.isNull(_colCreatedDate)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_colCreatedDate)
                    }
                    // Unlike openDate, a NULL createdDate or selectedDate is allowed and leaves
                    // the field null.
                    _tmpCreatedDate = DbConverters.toDate(_tmp_7)
                    val _tmpCustomerName: String?
                    if (_stmt.isNull(_colCustomerName)) {
                        _tmpCustomerName = null
                    } else {
                        _tmpCustomerName = _stmt.getText(_colCustomerName)
                    }
                    val _tmpLatitude: String?
                    if (_stmt.isNull(_colLatitude)) {
                        _tmpLatitude = null
                    } else {
                        _tmpLatitude = _stmt.getText(_colLatitude)
                    }
                    val _tmpLongitude: String?
                    if (_stmt.isNull(_colLongitude)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getText(_colLongitude)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_colName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_colName)
                    }
                    val _tmpNotes: String?
                    if (_stmt.isNull(_colNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_colNotes)
                    }
                    val _tmpPhoneNumber: String?
                    if (_stmt.isNull(_colPhoneNumber)) {
                        _tmpPhoneNumber = null
                    } else {
                        _tmpPhoneNumber = _stmt.getText(_colPhoneNumber)
                    }
                    val _tmpPostalCode: String?
                    if (_stmt.isNull(_colPostalCode)) {
                        _tmpPostalCode = null
                    } else {
                        _tmpPostalCode = _stmt.getText(_colPostalCode)
                    }
                    val _tmpSelectedDate: Date?
                    val _tmp_8: Long?
                    if (_stmt.isNull(_colSelectedDate)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(_colSelectedDate)
                    }
                    _tmpSelectedDate = DbConverters.toDate(_tmp_8)
                    val _tmpState: String?
                    if (_stmt.isNull(_colState)) {
                        _tmpState = null
                    } else {
                        _tmpState = _stmt.getText(_colState)
                    }
                    val _tmpStreetAddress1: String?
                    if (_stmt.isNull(_colStreetAddress1)) {
                        _tmpStreetAddress1 = null
                    } else {
                        _tmpStreetAddress1 = _stmt.getText(_colStreetAddress1)
                    }
                    val _tmpStreetAddress2: String?
                    if (_stmt.isNull(_colStreetAddress2)) {
                        _tmpStreetAddress2 = null
                    } else {
                        _tmpStreetAddress2 = _stmt.getText(_colStreetAddress2)
                    }
                    val _tmpContactlessDeliveryEnabled: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_colContactlessDeliveryEnabled)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_colContactlessDeliveryEnabled).toInt()
                    }
                    // NULL stays null rather than false; any non-zero integer reads as true, so 1
                    // and 2 both give true, matching the 1 and 0 that bind writes.
                    if (_tmp_9 == null) {
                        _tmpContactlessDeliveryEnabled = null
                    } else {
                        _tmpContactlessDeliveryEnabled = _tmp_9 != 0
                    }
                    _tmpAddress = DeliveryAddress(_tmpAddressId,_tmpCity,_tmpCompanyName,_tmpCountryCode,_tmpCreatedDate,_tmpCustomerName,_tmpLatitude,_tmpLongitude,_tmpName,_tmpNotes,_tmpPhoneNumber,_tmpPostalCode,_tmpSelectedDate,_tmpState,_tmpStreetAddress1,_tmpStreetAddress2,_tmpContactlessDeliveryEnabled)
                }
                // The constructor takes id last, although id is the first column.
                _result = FulfilmentEntity(_tmpRestaurant,_tmpAddress,_tmpId)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the statement on a normal return and also when a cast, a
            // JSON decode or the openDate check throws.
            _stmt.close()
        }
    }
}

/**
 * FulfilmentQueryHandler case 6: removes every row from fulfilment.
 */
class FulfilmentClearQuery : (Any?) -> Any? {
    /**
     * Casts the receiver to SQLiteConnection; a single step runs the DELETE, which has no WHERE
     * clause and yields no rows to iterate.
     */
    override fun invoke(_receiver: Any?): Any? {
        val _connection = _receiver as SQLiteConnection
        val _stmt = _connection.prepare("DELETE FROM fulfilment")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
        // Returns Unit so callers of the untyped function type get a non-null value once the
        // delete has run.
        return Unit
    }
}

/**
 * The fulfilment DAO's insert adapter: writes the fulfilment row (the columns FulfilmentReadQuery
 * reads, with the same converters: objects and lists as JSON text, dates as epoch milliseconds);
 * a stored row with the same id is replaced.
 */
class FulfilmentInsertAdapter : EntityInsertAdapter<FulfilmentEntity>() {
    /**
     * Placeholders are filled positionally by bind, so the column list here and the values list
     * there must keep the same 38 entries in the same order.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `fulfilment` (`id`,`addresses`,`chipotlane`,`designatedMarketAreaName`,`directions`,`distance`,`onlineOrdering`,`operationalPatch`,`operationalRegion`,`operationalSubRegion`,`publicPhones`,`realEstateCategory`,`realHours`,`restaurantLocationType`,`restaurantName`,`restaurantNumber`,`restaurantStatus`,`timezone`,`openDate`,`experience`,`sustainability`,`addressId`,`city`,`companyName`,`countryCode`,`createdDate`,`customerName`,`latitude`,`longitude`,`name`,`notes`,`phoneNumber`,`postalCode`,`selectedDate`,`state`,`streetAddress1`,`streetAddress2`,`contactlessDeliveryEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: FulfilmentEntity) {
        val r = entity.restaurant
        // a is null for an entity without a delivery address, and the a?. reads below then give
        // null for all seventeen address values.
        val a = entity.deliveryAddress
        // In the table's column order; the address columns are all NULL when there is no address.
        val values = listOf<Any?>(
            entity.id, toJson(r.addresses, Address::class.java, true), toJson(r.chipotlane, Chipotlane::class.java),
            r.designatedMarketAreaName, toJson(r.directions, StoreDirections::class.java), r.distance,
            toJson(r.onlineOrdering, OnlineOrdering::class.java), r.operationalPatch, r.operationalRegion,
            r.operationalSubRegion, toJson(r.publicPhones, PublicPhone::class.java, true), r.realEstateCategory,
            toJson(r.realHours, StoreHours::class.java, true), r.restaurantLocationType, r.restaurantName,
            r.restaurantNumber, r.restaurantStatus, toJson(r.timezone, TimeZone::class.java), r.openDate,
            toJson(r.experience, Experience::class.java), toJson(r.sustainability, Sustainability::class.java),
            a?.addressId, a?.city, a?.companyName, a?.countryCode, a?.createdDate, a?.customerName, a?.latitude,
            a?.longitude, a?.name, a?.notes, a?.phoneNumber, a?.postalCode, a?.selectedDate, a?.state,
            a?.streetAddress1, a?.streetAddress2, a?.contactlessDeliveryEnabled
        )
        // SQLite parameters are 1-based, so list index i binds parameter i + 1; restaurantNumber
        // sits at index 15 and goes to parameter 16, so 42 becomes bindLong(16, 42L).
        values.forEachIndexed { i, value ->
            when (value) {
                // Each non-null value must be an Int, Double, Boolean, Date or String, since any
                // other type reaches the String cast. Booleans become 1 or 0 and Dates their
                // millisecond time, the forms the read query turns back.
                null -> statement.bindNull(i + 1)
                is Int -> statement.bindLong(i + 1, value.toLong())
                is Double -> statement.bindDouble(i + 1, value)
                is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
                is Date -> statement.bindLong(i + 1, value.time)
                else -> statement.bindText(i + 1, value as String)
            }
        }
    }

    /** The value as JSON text through the converters' Moshi; [list] values are lists of [type]. */
    private fun <T> toJson(value: Any?, type: Class<T>, list: Boolean = false): String? {
        // A null object or list is written as SQL NULL, which the read side maps back to null for
        // the JSON object columns.
        if (value == null) return null
        // With list set, the adapter is for a List of type, so each element is encoded with that
        // type's adapter; publicPhones, for example, is written as a JSON array of PublicPhone
        // objects.
        val adapter = if (list) JsonAdapters.factory().adapter<Any>(Types.newParameterizedType(List::class.java, type))
        else JsonAdapters.factory().adapter<Any>(type)
        return adapter.toJson(value)
    }
}

/**
 * DaoInsertBlock case 7: inserts [entity] through the fulfilment DAO's insert adapter on the
 * connection it is invoked with.
 */
class FulfilmentInsertBlock(val fulfilmentDao: OrderHistoryModule, val entity: FulfilmentEntity) : (Any?) -> Any? {
    /**
     * Expects the argument to be an SQLiteConnection and writes entity through the insertAdapter
     * held by fulfilmentDao on that same connection, returning Unit once the insert call returns.
     */
    override fun invoke(arg: Any?): Any? {
        fulfilmentDao.insertAdapter.insert(arg as SQLiteConnection, entity)
        return Unit
    }
}
