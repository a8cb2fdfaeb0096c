package com.bellavia.ordering.model.menu.metadata

import com.google.gson.annotations.SerializedName

/**
 * One tag of an item or group in MetaData.json: its type ("tagline", "promo" ...) and its text.
 */
class MetaDataTag {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("value")
    var value: String? = null
}
