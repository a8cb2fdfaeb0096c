package com.bellavia

import com.bellavia.MenuLoader2 as MenuRepository3

import com.bellavia.domain.model.menu.TopLevelMenuItem

class MenuRepository2(
    val menuRepository: MenuRepository3,
    val menuSource: FlowHandler,
    val refreshSignal: CartStore2,
) : MenuGroupValidator() {
    /**
     * Builds the top-level menu entries from the metadata groups, ordered by each group
     * reference's sort order. A failed load is passed back unchanged.
     */
    override suspend fun execute(o: Int?): BaseResource {
        return when (val result = menuRepository.loadDefaultMenuForced(o, true)) {
            is ApiSuccess<*> -> {
                val (menu, metadata) = result.value
                val flag = menuSource.resolveFlag(false)
                // Location fulfillment counts only when both resolved values are true. An
                // unresolved value counts as false.
                val isLocationFulfillment = flag.valueOr(false) && refreshSignal.resolveSignal(Unit).valueOr(false)
                val topLevelMenu = metadata.topLevelMenu
                val allMetadataGroups = metadata.groups
                // A null top-level menu or group list gives an empty result rather than a failure.
                val result = topLevelMenu?.groups
                    ?.mapNotNull { byId ->
                        val matchingGroup =
                            findMatchingGroup(byId.groupId, menu, allMetadataGroups) ?: return@mapNotNull null
                        if (matchingGroup.id in variationGroupIds) {
                            // A variation group is dropped when no variation item of the menu is listed
                            // in any variation group and the menu's items are set.
                            val variationGroups = allMetadataGroups.filter { it.id in variationGroupIds }
                            val variationItem = menu.variationItems.firstOrNull { item ->
                                variationGroups.firstOrNull { group ->
                                    group.sortItems.firstOrNull { it.itemId == item.id } != null
                                } != null
                            }
                            if (variationItem == null && menu.items != null) {
                                return@mapNotNull null
                            }
                        }
                        byId.sortOrder to TopLevelMenuItem(
                            title = matchingGroup.id,
                            description = matchingGroup.displayName.orEmpty(),
                            type = OptionSource.fromType(matchingGroup.type),
                            isCustomizable = isMetadataGroupSatisfied(allMetadataGroups, matchingGroup, menu),
                            thumbnailUrl = matchingGroup.thumbnailImageUrl,
                            allowedProducts = matchingGroup.tags,
                            description2 = matchingGroup.description,
                        )
                    }?.sortedWith(SortKeyComparator(25)) ?: emptyList()
                // Items carrying a restricted tag are kept only when isLocationFulfillment is
                // true.
                ApiSuccess(result.map { it.second }.filter { item ->
                    isLocationFulfillment || !hasRestrictedTag(item.tags)
                })
            }

            is ResourceFailure -> result
        }
    }
}
