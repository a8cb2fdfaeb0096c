package com.bellavia.ordering.model.menu.metadata

import com.google.gson.annotations.SerializedName

/*
Group represents top level Groups, sub groupings and items. Parse manually
Group
    TopLevelMenu - groups
    Group - groups
    Group - items
 */
class MetaDataGroup {

    /**
     * Groups are joined to their children by this id through the MetaDataSortOrder entries.
     */
    @SerializedName("id")
    var id: String? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("thumbnailImageUrl")
    var thumbnailImageUrl: String? = null

    @SerializedName("includeAdditionalItemSections")
    var includeAdditionalItemSections: Boolean = false

    @SerializedName("type")
    var type: String? = null

    /**
     * Either list may be null, so a group can hold only items, only subgroups, or neither.
     */
    @SerializedName("items")
    var items: List<MetaDataSortOrder>? = null

    @SerializedName("tags")
    var tags: List<MetaDataTag>? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("groups")
    var groups: List<MetaDataSortOrder>? = null

    /**
     * Has no annotation, so it is read from a "sortOrder" key if present and is otherwise 0.
     */
    var sortOrder: Int = 0
}
