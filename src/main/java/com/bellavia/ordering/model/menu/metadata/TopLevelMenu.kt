/*
 * Holds the top-level menu's ordered group references, null when absent.
 */
package com.bellavia.ordering.model.menu.metadata

import com.google.gson.annotations.SerializedName

class TopLevelMenu {
    @SerializedName("groups")
    var groups: List<MetaDataSortOrder>? = null
}
