/*
 * Gson-mapped menu item that joins a content group by name and adds a default-inclusion flag, its
 * own customization list, a pricing reference id and its weights toward the customization and
 * content maximums.
 */
package com.bellavia.ordering.model.menu.menu

import com.google.gson.annotations.SerializedName

class ContentItem : MenuItem() {
    @SerializedName("contentGroupName")
    var contentGroupName: String? = null

    @SerializedName("defaultContent")
    var defaultContent: Boolean = false

    /**
     * Null until set, unlike VariationMenuItem's list, which starts empty.
     */
    @SerializedName("customizations")
    var customizations: MutableList<Customization>? = null

    @SerializedName("pricingReferenceItemId")
    var pricingReferenceItemId: String? = null

    @SerializedName("countTowardsCustomizationMax")
    var countTowardsCustomizationMax: Double = 0.toDouble()

    @SerializedName("countTowardsContentMax")
    var countTowardsContentMax: Double = 0.toDouble()
}
