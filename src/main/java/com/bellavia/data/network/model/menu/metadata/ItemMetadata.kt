package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * The list fields default to empty when their keys are absent, so callers see an empty list and
 * not null; isRewardsExclusive stays null when unset, with no false default.
 */
@JsonClassMarker(generateAdapter = true)
data class ItemMetadata(
    @ConfigField(name = "thumbnailUrl") val thumbnailUrl: String?,
    @ConfigField(name = "groupName") val groupName: String?,
    @ConfigField(name = "nutrition") val nutrition: List<Nutrition> = emptyList(),
    @ConfigField(name = "description") val description: String?,
    @ConfigField(name = "tags") val tags: List<Tag> = emptyList(),
    @ConfigField(name = "customizations") val customizations: List<Customization> = emptyList(),
    @ConfigField(name = "isRewardsExclusive") val isRewardsExclusive: Boolean?,
    @ConfigField(name = "asCustomizationName") val asCustomizationName: String?,
    @ConfigField(name = "dietaryTags") val dietaryTags: List<String> = emptyList()
)
