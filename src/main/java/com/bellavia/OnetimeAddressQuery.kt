/*
 * Reads the stored one-time delivery address through a given SQLite connection and rebuilds it as
 * a OneTimeAddressEntity. Column positions are looked up by name, then at most one row is stepped.
 * The embedded DeliveryAddress is null only when all seventeen address columns are NULL; otherwise
 * each column maps to a nullable field. The two date columns go through DateConverter, and the
 * contactless flag comes from an integer. The prepared statement is closed in a finally block, so
 * it is released whether the read returns or throws.
 */
package com.bellavia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import java.util.Date
import com.bellavia.data.database.entity.OneTimeAddressEntity
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress

/**
 * OrderCacheQuery case 7: the one-time delivery address stored in onetime_address (its
 * first row), or null when none is stored.
 */
class OnetimeAddressQuery : (SQLiteConnection) -> OneTimeAddressEntity? {
    /**
     * The caller owns the connection; this method only prepares one statement on it and closes
     * that statement again before returning.
     */
    override fun invoke(connection: SQLiteConnection): OneTimeAddressEntity? {
        // LIMIT 1 caps the read at one row; with no ORDER BY, the row returned when several are
        // stored is whichever SQLite yields first.
        val result = connection.prepare("SELECT * from onetime_address LIMIT 1")
        // Everything after prepare sits in this try so that the statement is closed even if a
        // column lookup or a read fails.
        try {
            // getColumnIndexOrThrow throws when a named column is absent from the result, so a
            // table missing any of these columns fails here, before a row is read; lookup by name
            // makes the table's column order irrelevant.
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
            // step() moves to the first row and returns false when the table is empty, which leads
            // to the null result below.
            val _result: OneTimeAddressEntity?
            if (result.step()) {
                val _tmpId: Int
                // The id is read as a Long and narrowed to the entity's Int field; unlike the
                // address columns it is read without a null check.
                _tmpId = result.getLong(_columnIndexOfId).toInt()
                // The address is treated as absent only if every one of its 17 columns is NULL; if
                // even one is set, for example only notes, a DeliveryAddress is built with the
                // other 16 fields null.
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
                    // Each text column is tested with isNull first, so a SQL NULL becomes a Kotlin
                    // null rather than a value read from the column.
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
                    // createdDate is stored as an integer; the possibly null Long is handed to
                    // DateConverter.toDate, which produces the Date field.
                    val _tmpCreatedDate: Date?
                    val _tmp: Long?
                    if (result.isNull(_columnIndexOfCreatedDate)) {
                        _tmp = null
                    } else {
                        _tmp = result.getLong(_columnIndexOfCreatedDate)
                    }
                    _tmpCreatedDate = DateConverter.toDate(_tmp)
                    val _tmpCustomerName: String?
                    if (result.isNull(_columnIndexOfCustomerName)) {
                        _tmpCustomerName = null
                    } else {
                        _tmpCustomerName = result.getText(_columnIndexOfCustomerName)
                    }
                    // Latitude and longitude are stored and read as text and stay Strings here,
                    // with no numeric parsing.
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
                    // selectedDate goes through the same integer-to-Date conversion as
                    // createdDate.
                    _tmpSelectedDate = DateConverter.toDate(_tmp_1)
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
                        // The contactless flag is stored as an integer column and read as a Long,
                        // then narrowed to Int.
                        _tmp_2 = result.getLong(_columnIndexOfContactlessDeliveryEnabled).toInt()
                    }
                    // Any non-zero value counts as true and 0 as false, while NULL stays null; for
                    // example, a stored 1 gives true and a stored 0 gives false.
                    _tmpContactlessDeliveryEnabled = _tmp_2?.let { it != 0 }
                    _tmpAddress = DeliveryAddress(
                        addressId = _tmpAddressId,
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
                // The id is kept whether or not the address is null, so a row whose address
                // columns are all NULL still yields an entity carrying its id.
                _result = OneTimeAddressEntity(deliveryAddress = _tmpAddress, id = _tmpId)
            } else {
                // No row was stored, so the query answers null instead of an entity.
                _result = null
            }
            return _result
        } finally {
            // Closing here releases the prepared statement on every path, including a throw from
            // getColumnIndexOrThrow or from a column read.
            result.close()
        }
    }
}
