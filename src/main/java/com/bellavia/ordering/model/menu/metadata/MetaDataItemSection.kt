/*
 * Gson model for one named item section: its ordered entries, its own sort position, an alias, and
 * whether choosing nothing is offered.
 */
package com.bellavia.ordering.model.menu.metadata

import com.google.gson.annotations.SerializedName

/*
MetaDataItemSection maintains customizationIds in order for an item
 */
class MetaDataItemSection {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("items")
    var items: List<MetaDataSortOrder>? = null

    @SerializedName("sortOrder")
    var sortOrder: Int = 0

    @SerializedName("hasSelectNoneOption")
    var hasSelectNoneOption = false

    @SerializedName("alias")
    var alias: String? = null
}
