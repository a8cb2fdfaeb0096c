/*
 * Top-level helpers that turn a Restaurant model into map coordinates, display address lines, hour
 * and direction labels, a service-type label and an open-now flag. Most address text comes from
 * the first address in the list, but the coordinate helpers and getFullAddress each pick the first
 * address that has the fields they need. isUs and isCanada read the first address's country code,
 * and that result picks between a city/state/zip line and a locality/postal-code line. A null
 * restaurant or missing data gives null, an empty string or false.
 */
package com.bellavia

import android.location.Location
import com.bellavia.data.network.model.restaurant.Address
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.restaurant.StoreHours
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun getLatLng(restaurant: Restaurant?): LatLng? {
    // The filter makes sure both coordinates are non-null, which is what lets the !! below hold.
    val address = restaurant?.addresses?.firstOrNull { it.latitude != null && it.longitude != null }

    return address?.let {
        LatLng(it.latitude!!, it.longitude!!)
    }
}

fun getLocation(restaurant: Restaurant?): Location? {
    val address = restaurant?.addresses?.firstOrNull { it.latitude != null && it.longitude != null }
    // Both returns of null exit getLocation itself, including the one inside apply, but the filter
    // above means a matching address already has both values.
    val longitude = address?.longitude ?: return null

    return Location("").apply {
        latitude = address.latitude ?: return null
        this.longitude = longitude
    }
}

private fun firstAddress(restaurant: Restaurant?): Address? =
    restaurant?.addresses?.firstOrNull()

fun getCountryCode(restaurant: Restaurant?) =
    firstAddress(restaurant)?.countryCode.orEmpty()

fun getAddressLine1(restaurant: Restaurant?) =
    firstAddress(restaurant)?.addressLine1.orEmpty()

fun getDisplayAddress(restaurant: Restaurant?): String =
    if (isUs(restaurant) || isCanada(restaurant)) getAddressLine1(restaurant)
    else {
        val address = firstAddress(restaurant)
        if (address?.addressLine2?.isNotEmpty() == true) "${address.addressLine1.orEmpty()} ${address.addressLine2.orEmpty()} "
        else address?.addressLine1.orEmpty()
    }

fun getCityStateZip(restaurant: Restaurant?) = firstAddress(restaurant)?.let {
    val locality = it.locality
    val administrativeArea = it.administrativeArea
    val postalCode = it.postalCode

    // Only the postal code goes through prefixBeforeDash; locality and administrative area are
    // used as given.
    val formattedPostalCode = postalCode?.prefixBeforeDash()

    "$locality, $administrativeArea $formattedPostalCode"

} ?: ""

/**
 * Outside the US and Canada the administrative area is dropped and a missing postal code becomes
 * "", giving e.g. "Lyon, 69002".
 */
fun getFormattedCityLine(restaurant: Restaurant?) = if (isUs(restaurant) || isCanada(restaurant)) getCityStateZip(restaurant)
else firstAddress(restaurant)?.let {
    val locality = it.locality
    val postalCode = it.postalCode?.prefixBeforeDash().orEmpty()
    "$locality, $postalCode"
} ?: ""

fun getCityState(restaurant: Restaurant?) = firstAddress(restaurant)?.let {
    val locality = it.locality
    val administrativeArea = it.administrativeArea
    "$locality, $administrativeArea"
} ?: ""

/**
 * Joins the day range and picks the separator, e.g. ("Mon", "Fri", true) gives "Mon-Fri: " and
 * ("Sat", "Sat", false) gives "Sat, ".
 */
fun formatHoursRange(startDay: String, endDate: String, nameInline: Boolean): String{
    return if (startDay != endDate) {
        "$startDay-$endDate"
    }  else {
        startDay
    }
        .let { "" + it }
        .let { it + if (nameInline) ": " else ", " }
}

/**
 * One day's opening time range ("11:00 AM-10:00 PM"), or "" unless both times are given (the
 * restaurant card's hours summary; AppUtils.formatHours is the same).
 */
fun formatStoreHours(hours: StoreHours?): String {
    val openTime = hours?.openDateTime
    val closeTime = hours?.closeDateTime
    return if (!openTime.isNullOrEmpty() && !closeTime.isNullOrEmpty()) {
        "${openTime.formatTimeWithAmPm()}-${closeTime.formatTimeWithAmPm()}"
    } else {
        ""
    }
}

/** Orders store hours Monday first, by the first three letters of the day's name. */
val storeHoursByDay: Comparator<StoreHours> =
    compareBy { listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").indexOf(it.dayOfWeek?.take(3)) }

fun addRange(list: ArrayList<Pair<String, String>>, startDay: String, endDate: String, dateString: String) {
    val dates = if (startDay != endDate) {
            "$startDay-$endDate"
    } else startDay

    // The day label is built the same way as in formatHoursRange, without a separator, and is
    // paired with dateString in the caller's list.
    list.add(dates to dateString)
}

fun getDirections(restaurant: Restaurant?, storeName: String?): String = restaurant?.directions
    ?.let { direction ->
        val crossStreet2 = direction.crossStreet2
        val crossStreet1 = direction.crossStreet1
        val landmark = direction.landmark.orEmpty().takeIf(String::isNotEmpty)?.let { "$it." }
            .orEmpty()
        // A non-empty landmark gets a trailing period; if either cross street is missing, only
        // that landmark (or "") is returned.
        if (crossStreet1.isNullOrEmpty() || crossStreet2.isNullOrEmpty()) landmark
        else {
            var streets = "$crossStreet1 & $crossStreet2"

            storeName?.let { name ->
                streets = "$name $streets"
            }

            // E.g. landmark "Near the park", store "Main" and streets "A" and "B" give "Near the
            // park. Main A & B.".
            if (landmark.isNotEmpty()) "$landmark $streets."
            else "$streets."
        }
    }.orEmpty()

/**
 * The first matching flag wins, in the order digital kitchen, chipotlane, walkup, curbside; with
 * none set the result is null.
 */
fun getServiceTypeLabel(restaurant: Restaurant?) = ((when {
    restaurant?.experience?.digitalKitchen == true -> R.string.digital_kitchen
    hasChipotlane(restaurant) -> R.string.chipotlane
    hasWalkup(restaurant) -> R.string.walkup
    hasCurbside(restaurant) -> R.string.curbside
    else -> null
}))?.let { StringResourceHolder(it) }

fun getFullAddress(restaurant: Restaurant?): String? =
    restaurant?.addresses?.firstOrNull {it.addressLine1 != null && it.locality != null && it.administrativeArea != null && it.postalCode != null }?.let {
        val line1 = it.addressLine1
        val locality = it.locality
        val administrativeArea = it.administrativeArea
        val postalCode = it.postalCode?.prefixBeforeDash()
        "$line1 $locality $administrativeArea $postalCode"

    }

/**
 * Four flags are counted, and the result is true only when two or more are set.
 */
fun hasMultipleServiceTypes(restaurant: Restaurant?): Boolean = listOf(
    hasChipotlane(restaurant),
    hasWalkup(restaurant),
    hasCurbside(restaurant),
    restaurant?.experience?.pickupInsideEnabled == true
)
    .count { it } > 1

fun isCanada(restaurant: Restaurant?) = restaurant?.let { getCountryCode(it) } == Locale.CANADA.country

fun hasChipotlane(restaurant: Restaurant?) =
    restaurant?.chipotlane?.chipotlanePickupEnabled == true

fun hasCurbside(restaurant: Restaurant?) =
    restaurant?.experience?.curbsidePickupEnabled == true

fun isOpenNow(restaurant: Restaurant?): Boolean =
    restaurant?.realHours?.firstOrNull { it.closeDateTime != null && it.openDateTime != null }?.let { openHours ->
        val timeZone = restaurant.timezone

        val now = Calendar.getInstance().apply { timeInMillis = Date().time }
        val systemOffset = now.timeZone.rawOffset
        // The restaurant offset is multiplied by 1000, so it is read as seconds; without it the
        // device's raw offset is used and diff becomes 0.
        val cityTimezoneOffset = timeZone?.timezoneOffset?.times(1000) ?: systemOffset
        // Offset between the device's time zone and the restaurant's
        val diff = systemOffset - cityTimezoneOffset

        // Only the first realHours entry with both times is checked; if either time fails to
        // parse, that Calendar is null and the restaurant counts as closed.
        var openTime = openHours.openDateTime!!.parseDate("yyyy-MM-dd'T'HH:mm:ss", false)?.let { d -> Calendar.getInstance().apply { timeInMillis = (d.time) } }
        openTime?.add(Calendar.MILLISECOND, diff) // Shift into the device's time zone
        var closeTime = openHours.closeDateTime!!.parseDate("yyyy-MM-dd'T'HH:mm:ss", false)?.let { d -> Calendar.getInstance().apply { timeInMillis = (d.time)} }
        closeTime?.add(Calendar.MILLISECOND, diff) // Shift into the device's time zone
        // Compare dates
        val isOpen = (openTime?.before(now) == true) && (closeTime?.after(now) == true)
        isOpen
    } == true

fun isUs(restaurant: Restaurant?) = restaurant?.let { getCountryCode(it) } == Locale.US.country

fun hasWalkup(restaurant: Restaurant?) =
    restaurant?.experience?.walkupWindowEnabled == true
