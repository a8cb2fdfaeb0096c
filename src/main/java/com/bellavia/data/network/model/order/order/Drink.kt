package com.bellavia.data.network.model.order.order

import android.os.Parcelable
import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as ModelClass
import kotlinx.parcelize.Parcelize

/**
 * Only isUpSell has a default, so JSON may omit it. Every other field must be passed, though its
 * value may be null.
 */
@ModelClass(generateAdapter = true)
@Parcelize
data class Drink(
    @ConfigField(name = "drinkId")
    val drinkId: String?,
    @ConfigField(name = "isItemAvailable")
    val isItemAvailable: Boolean?,
    @ConfigField(name = "isUpSell")
    val isUpSell: Boolean = false,
    @ConfigField(name = "itemDiscountAmount")
    val itemDiscountAmount: Double?,
    @ConfigField(name = "itemExtendedPrice")
    val itemExtendedPrice: Double?,
    @ConfigField(name = "itemSubTotalAmount")
    val itemSubTotalAmount: Double?,
    @ConfigField(name = "itemTaxAmount")
    val itemTaxAmount: Double?,
    @ConfigField(name = "itemTotalAmount")
    val itemTotalAmount: Double?,
    @ConfigField(name = "itemUnitPrice")
    val itemUnitPrice: Double?,
    @ConfigField(name = "menuItemId")
    val menuItemId: String?,
    @ConfigField(name = "menuItemName")
    val menuItemName: String?,
    @ConfigField(name = "preconfiguredItemName")
    val preconfiguredItemName: String?,
    @ConfigField(name = "quantity")
    val quantity: Int?
): Parcelable
