package com.bellavia

import com.bellavia.data.network.model.customer.FavoriteRestaurant
import com.bellavia.data.network.model.customer.Subscription
import com.squareup.moshi.Types

/**
 * Type converters of the profile table's list columns: each list is stored as JSON text (read and
 * written with [JsonAdapters]).
 */
object DateConverter {
    private fun <T> adapter(type: Class<T>) =
        JsonAdapters.factory().adapter<List<T>>(Types.newParameterizedType(List::class.java, type))

    @JvmStatic
    fun toFavoriteList(json: String): List<FavoriteRestaurant> =
        adapter(FavoriteRestaurant::class.java).fromJson(json) ?: emptyList()

    @JvmStatic
    fun fromFavoriteList(list: List<FavoriteRestaurant>): String = adapter(FavoriteRestaurant::class.java).toJson(list)

    @JvmStatic
    fun toSubscriptionList(json: String): List<Subscription> =
        adapter(Subscription::class.java).fromJson(json) ?: emptyList()

    @JvmStatic
    fun fromSubscriptionList(list: List<Subscription>): String = adapter(Subscription::class.java).toJson(list)

    /** A NULL column reads as no tags. */
    @JvmStatic
    fun toDietaryTagList(json: String?): List<String> =
        json?.let { adapter(String::class.java).fromJson(it) } ?: emptyList()

    @JvmStatic
    fun fromDietaryTagList(list: List<String>): String = adapter(String::class.java).toJson(list)
}
