/*
 * Bundles many small one-argument actions into one function object, and the case index fixed at
 * construction picks which action every call runs. Each case casts its argument to the type it
 * expects, so an argument of another type throws ClassCastException. Most cases either return a
 * modified copy of a screen state object or set a semantics property on a Compose semantics
 * receiver and return Unit. Case 4 reads one stored fulfilment row through an SQLite connection
 * and builds a Restaurant, an optional DeliveryAddress and a FulfilmentEntity from its columns.
 * Case 15 is the one case that reads shared state, the listener list it walks under a lock.
 */
package com.bellavia

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import com.bellavia.ScreenModels.Initializer
import com.bellavia.data.database.entity.FulfilmentEntity
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Chipotlane
import com.bellavia.data.network.model.restaurant.Experience
import com.bellavia.data.network.model.restaurant.OnlineOrdering
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.restaurant.StoreDirections
import com.bellavia.data.network.model.restaurant.Sustainability
import com.bellavia.data.network.model.restaurant.TimeZone
import java.util.Date
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.room.util.getColumnIndex

class FulfilmentQueryHandler(@JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Takes an owner argument but drops it, so two handlers built with the same caseIndex and
     * different owners behave the same.
     */
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    /**
     * Every branch returns, so the value of the when is the value of the call. The nullable return
     * type covers case 4, which yields null when no row exists.
     */
    override fun invoke(_receiver: Any?): Any? {
        when (caseIndex) {
        0 -> {
            // Cases 0 and 1 form a pair that differs only in the isChecking value written into the
            // copy. The receiver itself is not changed.
            val state = _receiver as DisclaimerState
            return state.copy(isChecking = true)
        }
        1 -> {
            val state = _receiver as DisclaimerState
            return state.copy(isChecking = false)
        }
        2 -> {
            // Returns the first element of the pair. If first is null or not a String, the cast
            // throws. The second element is never read.
            val pair = _receiver as Pair<*, *>
            return pair.first as String
        }
        3 -> {
            // The argument is ignored, and a new Initializer is built on each call.
            return Initializer()
        }
        4 -> {
            val _connection = _receiver as DbConnection
            // LIMIT 1 with no ORDER BY means SQLite decides which row comes first. With a single
            // stored row, that row is returned.
            val _stmt = _connection.prepare("SELECT * from fulfilment LIMIT 1")
            // The finally block closes the statement on every exit path, including a return of
            // null, a JSON parse failure and the openDate exception below.
            try {
                // Each column index is looked up by name once, before stepping, so the mapping
                // below does not depend on the column order that SELECT * produces.
                val _colId = getColumnIndex(_stmt, "id")
                val _colAddresses = getColumnIndex(_stmt, "addresses")
                val _colChipotlane = getColumnIndex(_stmt, "chipotlane")
                val _colDesignatedMarketAreaName = getColumnIndex(_stmt,
                        "designatedMarketAreaName")
                val _colDirections = getColumnIndex(_stmt, "directions")
                val _colDistance = getColumnIndex(_stmt, "distance")
                val _colOnlineOrdering = getColumnIndex(_stmt, "onlineOrdering")
                val _colOperationalPatch = getColumnIndex(_stmt, "operationalPatch")
                val _colOperationalRegion = getColumnIndex(_stmt,
                        "operationalRegion")
                val _colOperationalSubRegion = getColumnIndex(_stmt,
                        "operationalSubRegion")
                val _colPublicPhones = getColumnIndex(_stmt, "publicPhones")
                val _colRealEstateCategory = getColumnIndex(_stmt,
                        "realEstateCategory")
                val _colRealHours = getColumnIndex(_stmt, "realHours")
                val _colRestaurantLocationType = getColumnIndex(_stmt,
                        "restaurantLocationType")
                val _colRestaurantName = getColumnIndex(_stmt, "restaurantName")
                val _colRestaurantNumber = getColumnIndex(_stmt,
                        "restaurantNumber")
                val _colRestaurantStatus = getColumnIndex(_stmt,
                        "restaurantStatus")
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
                // step() returns true only when a row is available. On an empty table, the else
                // branch sets the result to null.
                val _result: FulfilmentEntity?
                if (_stmt.step()) {
                    val _tmpRestaurant: Restaurant
                    val _tmpId: Int
                    // Reads the id as a Long and narrows it to Int, which keeps the low 32 bits.
                    // For example, 4294967297 (2^32 + 1) becomes 1.
                    _tmpId = _stmt.getLong(_colId).toInt()
                    // Unlike the optional columns, addresses has no isNull check. Its raw text
                    // goes straight to DbConverters.toStringList.
                    val _tmpAddresses = DbConverters.toStringList(_stmt.getText(_colAddresses))
                    val _tmpChipotlane: Chipotlane?
                    val _tmp: String?
                    if (_stmt.isNull(_colChipotlane)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_colChipotlane)
                    }
                    // JSON-backed columns follow one pattern. SQL NULL stays null without parsing,
                    // and text goes through an adapter fetched from JsonAdapters.factory() on each
                    // read. fromJson may itself return null, so the cast keeps the type nullable.
                    _tmpChipotlane = _tmp?.let {
                        JsonAdapters.factory().adapter(Chipotlane::class.java).fromJson(it) as Chipotlane?
                    }
                    val _tmpDesignatedMarketAreaName: String?
                    if (_stmt.isNull(_colDesignatedMarketAreaName)) {
                        _tmpDesignatedMarketAreaName = null
                    } else {
                        // Plain nullable text columns copy NULL as null and otherwise take the
                        // stored text unchanged. The same pattern repeats for every String? field
                        // below.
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
                        // Distance is read as a floating-point value only when present, so a
                        // missing distance stays null instead of becoming 0.0.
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
                    // Like addresses, publicPhones is read without a null check and decoded by
                    // DbConverters.toPhoneList.
                    val _tmpPublicPhones = DbConverters.toPhoneList(_stmt.getText(_colPublicPhones))
                    val _tmpRealEstateCategory: String?
                    if (_stmt.isNull(_colRealEstateCategory)) {
                        _tmpRealEstateCategory = null
                    } else {
                        _tmpRealEstateCategory = _stmt.getText(_colRealEstateCategory)
                    }
                    // Opening hours are decoded by DbConverters.toHoursList from raw text, also
                    // without a null check.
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
                    // restaurantNumber is non-nullable and is narrowed from Long to Int in the
                    // same way as the id.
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
                    // openDate is the one restaurant field that must not be null. A NULL column,
                    // or a converter result of null, throws IllegalStateException and aborts the
                    // whole read, while the finally block still closes the statement.
                    _tmpOpenDate = DbConverters.toDate(_tmp_4)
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
                    // Arguments are passed by position, so their order must match the Restaurant
                    // constructor exactly. Swapping two neighbouring String? parameters there
                    // would still compile but would silently mix up the values.
                    _tmpRestaurant = Restaurant(_tmpAddresses,_tmpChipotlane,_tmpDesignatedMarketAreaName,_tmpDirections,_tmpDistance,_tmpOnlineOrdering,_tmpOperationalPatch,_tmpOperationalRegion,_tmpOperationalSubRegion,_tmpPublicPhones,_tmpRealEstateCategory,_tmpRealHours,_tmpRestaurantLocationType,_tmpRestaurantName,_tmpRestaurantNumber,_tmpRestaurantStatus,_tmpTimezone,_tmpOpenDate,_tmpExperience,_tmpSustainability)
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
                        // Unlike openDate, createdDate may be null. A NULL column or a null
                        // converter result simply leaves it null.
                        _tmpCreatedDate = DbConverters.toDate(_tmp_7)
                        val _tmpCustomerName: String?
                        if (_stmt.isNull(_colCustomerName)) {
                            _tmpCustomerName = null
                        } else {
                            _tmpCustomerName = _stmt.getText(_colCustomerName)
                        }
                        // Latitude and longitude are stored and returned as text, not as numbers.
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
                        // selectedDate is converted the same way as createdDate and is likewise
                        // allowed to be null.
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
                            // The stored integer is narrowed to Int before the boolean test. A
                            // value of 4294967296 narrows to 0 and so reads as false.
                            _tmp_9 = _stmt.getLong(_colContactlessDeliveryEnabled).toInt()
                        }
                        // Maps NULL to null, 0 to false and any other value, such as 1, 2 or -1,
                        // to true.
                        if (_tmp_9 == null) {
                            _tmpContactlessDeliveryEnabled = null
                        } else {
                            _tmpContactlessDeliveryEnabled = _tmp_9 != 0
                        }
                        // The 17 address values are passed by position in DeliveryAddress
                        // constructor order, with the same risk of silently swapping String?
                        // values if that order changes.
                        _tmpAddress = DeliveryAddress(_tmpAddressId,_tmpCity,_tmpCompanyName,_tmpCountryCode,_tmpCreatedDate,_tmpCustomerName,_tmpLatitude,_tmpLongitude,_tmpName,_tmpNotes,_tmpPhoneNumber,_tmpPostalCode,_tmpSelectedDate,_tmpState,_tmpStreetAddress1,_tmpStreetAddress2,_tmpContactlessDeliveryEnabled)
                    }
                    // The entity takes the restaurant, the possibly null address and the row id,
                    // in that order.
                    _result = FulfilmentEntity(_tmpRestaurant,_tmpAddress,_tmpId)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
        5 -> {
            // Uses the shared query. The result is the same as branch 4: null on an empty table,
            // otherwise the first row.
            return FulfilmentReadQuery().invoke(_receiver)
        }
        6 -> {
            // Passes the same connection receiver to a newly built FulfilmentClearQuery and
            // returns whatever its invoke returns.
            return FulfilmentClearQuery().invoke(_receiver)
        }
        7 -> {
            // Cases 7 and 9 are identical: each returns a copy of the order card state with its
            // error message cleared.
            val state = _receiver as OrderCardState
            return state.copy(errorMessage = null)
        }
        8 -> {
            // Cases 8 and 10 are identical: each returns a copy with isLoading turned off. Note
            // that turning loading off does not clear an error in the same copy.
            val state = _receiver as OrderCardState
            return state.copy(isLoading = false)
        }
        9 -> {
            val state = _receiver as OrderCardState
            return state.copy(errorMessage = null)
        }
        10 -> {
            val state = _receiver as OrderCardState
            return state.copy(isLoading = false)
        }
        11 -> {
            val state = _receiver as OrderCardState
            // Cases 11 and 12 set isExpanded to true and false respectively. Each returns a copy
            // rather than flipping the current value.
            return state.copy(isExpanded = true)
        }
        12 -> {
            val state = _receiver as OrderCardState
            return state.copy(isExpanded = false)
        }
        13 -> {
            val navigationBuilder = _receiver as NavigationBuilder
            // Hands a NavigationActions built with 17 to the builder. The result is Unit because
            // this case is run only for its effect on the builder.
            navigationBuilder.configureWith(NavigationActions(17))
            return Unit
        }
        14 -> {
            val s = _receiver as String
            // Replaces only the equals sign with its percent-encoded form, so "a=b=c" becomes
            // "a%3Db%3Dc". Other reserved characters pass through unchanged.
            return s.replace("=", "%3D")
        }
        15 -> {
            // Notify every registered listener while holding the registry lock
            synchronized(ListenerRegistry2.lock) {
                val listeners = ListenerRegistry2.listeners
                // The size is read once, inside the lock, and the listeners are then called in
                // index order from 0. Each listener gets the same receiver, and its return value
                // is discarded.
                val size = listeners.size
                for (index in 0 until size) {
                    (listeners[index] as (Any?) -> Any?).invoke(_receiver)
                }
            }
            return Unit
        }
        16 -> {
            val sb = _receiver as NavigationBuilder
            // The builder does all the work, and this case just returns Unit.
            sb.configureSignedOutCheckoutFlow()
            return Unit
        }
        17 -> {
            val scope = _receiver as SemanticsScope
            // Test tags let UI tests find this node by the exact string "signInOrCreateAccount".
            // Renaming the tag breaks any test that looks it up.
            scope.testTag = "signInOrCreateAccount"
            return Unit
        }
        18 -> {
            val scope = _receiver as SemanticsScope
            // Same tagging pattern as case 17, with a different tag string that tests must match
            // exactly.
            scope.testTag = "andHaveYourFavoriteSubText"
            return Unit
        }
        19 -> {
            val state = _receiver as HealthState
            // Cases 19 and 20 return copies of the health state that differ only in
            // mustKeepRestaurantsData.
            return state.copy(mustKeepRestaurantsData = true)
        }
        20 -> {
            val state = _receiver as HealthState
            return state.copy(mustKeepRestaurantsData = false)
        }
        21 -> {
            val scope = _receiver as SemanticsScope
            // Cases 21 to 28 and the else branch set a content description, which accessibility
            // services read aloud and semantics tests can match. Each returns Unit.
            scope.contentDescription = "Active Order Card Time"
            return Unit
        }
        22 -> {
            val scope = _receiver as SemanticsScope
            scope.contentDescription = "Active Order Card Meridian"
            return Unit
        }
        23 -> {
            val scope = _receiver as SemanticsScope
            scope.contentDescription = "Active Order Card Title"
            return Unit
        }
        24 -> {
            val scope = _receiver as SemanticsScope
            // The two button descriptions in cases 24 and 25 differ only in their wording. Tests
            // that match one must use its exact text.
            scope.contentDescription = "Active Order Card Order Details Button"
            return Unit
        }
        25 -> {
            val scope = _receiver as SemanticsScope
            scope.contentDescription = "Active Order Card Action Button"
            return Unit
        }
        26 -> {
            val scope = _receiver as SemanticsScope
            // Unlike the spaced phrases in the neighbouring cases, this description is a single
            // joined word.
            scope.contentDescription = "TopCardImage"
            return Unit
        }
        27 -> {
            val scope = _receiver as SemanticsScope
            scope.contentDescription = "Announcement Subtitle"
            return Unit
        }
        28 -> {
            val scope = _receiver as SemanticsScope
            scope.contentDescription = "Announcement Title"
            return Unit
        }
        else -> {
            // Reached for caseIndex 29 and for any index not listed above, so an out-of-range
            // index silently sets this description instead of failing.
            val scope = _receiver as SemanticsScope
            scope.contentDescription = "Announcement Title Line Two"
            return Unit
        }
        }
    }
}
