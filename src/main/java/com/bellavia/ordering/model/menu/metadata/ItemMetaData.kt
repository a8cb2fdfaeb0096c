/*
 * Gson model holding an item's nutrition entries, tags, customization settings and thumbnail URL;
 * each field stays null when its key is absent.
 */
package com.bellavia.ordering.model.menu.metadata

import com.google.gson.annotations.SerializedName

/*
A parsed menuItem in the item MetaData.json
 */
class ItemMetaData {

    @SerializedName("nutrition")
    var nutritionList: List<Nutrition>? = null

    @SerializedName("tags")
    var tags: List<MetaDataTag>? = null

    @SerializedName("customizations")
    var customizations: List<CustomizationMetaData>? = null

    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null
}
