/*
 * Root Gson model joining the top-level menu, groups, item data and item sections.
 */
package com.bellavia.ordering.model.menu.metadata

import com.google.gson.annotations.SerializedName

class MetaData {
    @SerializedName("topLevelMenu")
    var topLevelMenu: TopLevelMenu? = null

    @SerializedName("groups")
    var groups: List<MetaDataGroup>? = null

    var itemMetaData: Map<String, ItemMetaData>? = null

    var itemSections: Map<String, MetaDataItemSection>? = null
}
