/*
 * Pairs an id with a sort position, reading the id from menuItemId or menuItemGroupId.
 */
package com.bellavia.ordering.model.menu.metadata

import com.google.gson.annotations.SerializedName

class MetaDataSortOrder {
    @SerializedName(value = "menuItemId", alternate = ["menuItemGroupId"])
    var id: String? = null

    @SerializedName("sortOrder")
    var sortOrder: Int = 0
}
