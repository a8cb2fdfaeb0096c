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
