/*
 * Gson-mapped group of contents, named by contentGroupName, whose minimum and maximum quantities
 * stay 0.0 when the JSON omits them.
 */
package com.bellavia.ordering.model.menu.menu

import com.google.gson.annotations.SerializedName

class ContentGroup {
    @SerializedName("contentGroupName")
    var contentGroupName: String? = null
    @SerializedName("minQuantity")
    var minQuantity: Double = 0.toDouble()
    @SerializedName("maxQuantity")
    var maxQuantity: Double = 0.toDouble()
}
