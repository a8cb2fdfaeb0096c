package com.bellavia.ordering.model.menu.metadata

import com.google.gson.annotations.SerializedName

/**
 * One nutrition entry of an item in MetaData.json, e.g. name "Calories", value "230", unit "cal".
 */
class Nutrition {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("unit")
    var unit: String? = null
}
