/*
 * Describes one drink line of an order as it is exchanged with the network. The matching Moshi
 * adapter parses it from JSON and writes it back, and as a Parcelable it can be passed between
 * Android components.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable except isUpSell, which is also the only one with a default: JSON
 * without that key yields false, while any other missing key yields null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Drink(
    @Json(name = "drinkId")
    val drinkId: String?,
    @Json(name = "isItemAvailable")
    val isItemAvailable: Boolean?,
    @Json(name = "isUpSell")
    val isUpSell: Boolean = false,
    @Json(name = "itemDiscountAmount")
    val itemDiscountAmount: Double?,
    @Json(name = "itemExtendedPrice")
    val itemExtendedPrice: Double?,
    @Json(name = "itemSubTotalAmount")
    val itemSubTotalAmount: Double?,
    @Json(name = "itemTaxAmount")
    val itemTaxAmount: Double?,
    @Json(name = "itemTotalAmount")
    val itemTotalAmount: Double?,
    @Json(name = "itemUnitPrice")
    val itemUnitPrice: Double?,
    @Json(name = "menuItemId")
    val menuItemId: String?,
    @Json(name = "menuItemName")
    val menuItemName: String?,
    @Json(name = "preconfiguredItemName")
    val preconfiguredItemName: String?,
    @Json(name = "quantity")
    val quantity: Int?
): Parcelable
