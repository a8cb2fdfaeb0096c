package com.bellavia

import android.location.Address

/** The street line of a geocoded address (house number and street), as the delivery form fills it in. */
object AddressFormatting {
    fun formatStreet(address: Address): String? {
        val street = address.thoroughfare ?: return null
        val number = address.subThoroughfare
        return if (number != null) "$number $street" else street
    }
}

/** The street line of a geocoded address; empty when the geocoder gave no street. */
fun Address.toAddressLine(): String = AddressFormatting.formatStreet(this) ?: ""

fun formatStreetAddress(address: Address?): String {
    val subThoroughfare: String? = address?.subThoroughfare
    val thoroughfare: String? = address?.thoroughfare
    val builder = StringBuilder()
    // With both parts present they are joined with a space, so "12" and "Main St" give "12 Main
    // St". A single part is used alone, and a null address gives "".
    if (subThoroughfare != null && subThoroughfare.isNotEmpty() && thoroughfare != null && thoroughfare.isNotEmpty()) {
        builder.append("$subThoroughfare $thoroughfare")
    } else {
        if (subThoroughfare != null && subThoroughfare.isNotEmpty()) {
            builder.append(subThoroughfare)
        }
        if (thoroughfare != null && thoroughfare.isNotEmpty()) {
            builder.append(thoroughfare)
        }
    }
    return builder.toString()
}

fun getStateAbbreviation(address: Address?): String? {
    // A region name with no entry in the table is returned unchanged.
    val abbreviation = (StateCodes.codesByName as Map<*, *>)[address?.adminArea] as String?
    if (abbreviation == null) {
        return address?.adminArea
    }
    return abbreviation
}
