/*
 * Pairs the entree that was requested with the entree swapped in for it, each carrying its menu
 * item id, name and unit price, and maps them to JSON through Gson.
 */
package com.bellavia.ordering.network.model.order

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats its property name, so the JSON keys stay fixed even if a property is
 * renamed; names and ids default to null while both prices default to 0.0.
 */
data class SwappedEntree(
    @SerializedName("requestedEntreeMenuItemId")
    val requestedEntreeMenuItemId: String? = null,

    @SerializedName("requestedEntreeMenuItemName")
    val requestedEntreeMenuItemName: String? = null,

    @SerializedName("requestedEntreeUnitPrice")
    val requestedEntreeUnitPrice: Double = 0.0,

    @SerializedName("swappedEntreeMenuItemId")
    val swappedEntreeMenuItemId: String? = null,

    @SerializedName("swappedEntreeMenuItemName")
    val swappedEntreeMenuItemName: String? = null,

    @SerializedName("swappedEntreeUnitPrice")
    val swappedEntreeUnitPrice: Double = 0.0
)
