package com.bellavia

import com.bellavia.data.network.model.restaurant.Address
import com.bellavia.data.network.model.restaurant.PublicPhone
import com.bellavia.data.network.model.restaurant.StoreHours
import com.squareup.moshi.Types
import java.util.Date

/**
 * Type converters of the fulfilment table's columns: lists stored as JSON text (read with
 * [JsonAdapters]), dates stored as epoch milliseconds.
 */
object DbConverters {
    private fun <T> listOf(json: String, type: Class<T>): List<T> =
        JsonAdapters.factory().adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(json)
            ?: emptyList()

    /** The restaurant's addresses column. */
    @JvmStatic
    fun toStringList(json: String): List<Address> = listOf(json, Address::class.java)

    /** The restaurant's publicPhones column. */
    @JvmStatic
    fun toPhoneList(json: String): List<PublicPhone> = listOf(json, PublicPhone::class.java)

    /** The restaurant's realHours column. */
    @JvmStatic
    fun toHoursList(json: String): List<StoreHours> = listOf(json, StoreHours::class.java)

    @JvmStatic
    fun toDate(value: Long?): Date? = value?.let { Date(it) }
}
