/*
 * Gson model for one customization's display settings: its id, an optional alias, a hidden flag
 * and a sort position.
 */
package com.bellavia.ordering.model.menu.metadata

import com.google.gson.annotations.SerializedName

class CustomizationMetaData {
    @SerializedName("customizationId")
    var customizationId: Int = 0
    @SerializedName("alias")
    var alias: String? = null
    @SerializedName("isHidden")
    var isHidden: Boolean = false
    @SerializedName("sortOrder")
    var sortOrder: Int = 0
}
