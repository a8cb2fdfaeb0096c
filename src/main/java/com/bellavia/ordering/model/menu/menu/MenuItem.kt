/*
 * Base menu item, filled by Gson from the annotated keys and extended by ContentItem and
 * VariationMenuItem. The annotated fields hold catalog data such as id, name, category, type,
 * delivery eligibility, price, unit count and quantity cap. The unannotated fields (thumbnail,
 * upsell image, tags, calories, sort order, section name and meal item type) hold display and
 * builder state.
 */
package com.bellavia.ordering.model.menu.menu

import com.bellavia.ordering.model.menu.mealbuilder.MealItemType
import com.bellavia.ordering.model.menu.metadata.MetaDataTag
import com.bellavia.ordering.model.menu.metadata.Nutrition
import com.google.gson.annotations.SerializedName

open class MenuItem {
    @SerializedName("itemId")
    var itemId: String? = null

    @SerializedName("itemName")
    var itemName: String? = null

    @SerializedName("itemCategory")
    var itemCategory: String? = null

    @SerializedName("itemType")
    var itemType: String? = null

    @SerializedName("eligibleForDelivery")
    var eligibleForDelivery: Boolean = false

    /**
     * Numeric fields are Doubles that stay 0.0 when missing, so zero cannot be told apart from
     * absent.
     */
    @SerializedName("unitPrice")
    var unitPrice: Double = 0.toDouble()

    @SerializedName("unitCount")
    var unitCount: Double = 0.toDouble()

    @SerializedName("maxQuantity")
    var maxQuantity: Double = 0.toDouble()

    var thumbnailUrl: String? = null

    var upsellImageResId: String? = null

    var tags: List<MetaDataTag>? = null

    var calories: Nutrition? = null

    var sortOrder: Int = 0

    var sectionName: String? = null

    /**
     * Starts as NORMAL; the other values are QUANTITY and NONE.
     */
    var mealItemType: MealItemType = MealItemType.NORMAL

}
