/*
 * Entree whose JSON adds content groups, content items and numeric caps on contents,
 * customizations, extras, halves and extras-plus-halves, plus a primary filling name.
 */
package com.bellavia.ordering.model.menu.menu

import com.google.gson.annotations.SerializedName

class VariationMenuItem : MenuItem() {
    @SerializedName("contentGroups")
    var contentGroups: List<ContentGroup>? = null

    @SerializedName("contents")
    var contents: List<ContentItem>? = null

    @SerializedName("maxContents")
    var maxContents: Double = 0.toDouble()

    @SerializedName("maxCustomizations")
    var maxCustomizations: Double = 0.toDouble()

    @SerializedName("maxExtrasPlusHalfs")
    var maxExtrasPlusHalfs: Double = 0.toDouble()

    @SerializedName("maxExtras")
    var maxExtras: Double = 0.toDouble()

    @SerializedName("maxHalfs")
    var maxHalfs: Double = 0.toDouble()

    @SerializedName("primaryFillingName")
    var primaryFillingName: String? = null

    /**
     * Starts as an empty list rather than null, so callers can append to it at once.
     */
    var customizations: MutableList<Customization> = ArrayList()

    /**
     * Optional content items for half and extra portions; both stay null until assigned.
     */
    var halfPortionItem: ContentItem? = null

    var extraPortionItem: ContentItem? = null
}
