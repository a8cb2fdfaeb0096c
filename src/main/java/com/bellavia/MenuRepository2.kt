/*
 * Builds the top-level menu entries from a forced default-menu load. Each group listed in the
 * metadata's top-level menu is matched against the metadata groups, and some variation groups may
 * be dropped. The remaining groups become TopLevelMenuItem values ordered by their sortOrder.
 * Entries with a restricted tag are then removed unless both use-case flags report true. Any load
 * result other than ApiSuccess is returned unchanged.
 */
package com.bellavia

import com.bellavia.MenuLoader2
import com.bellavia.IsEnrolledInLoyaltyUseCase

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.domain.model.menu.TopLevelMenuItem

class MenuRepository2(
    val menuRepository: MenuLoader2,
    val menuSource: FlowHandler,
    val refreshSignal: IsEnrolledInLoyaltyUseCase,
) : MenuGroupValidator<Int?, BaseResource>() {
    override suspend fun execute(o: Int?): BaseResource {
        return when (val result = menuRepository.loadDefaultMenuForced(o, true)) {
            is ApiSuccess<*> -> {
                // The cast checks only that the value is a Pair at runtime; the menu and metadata
                // element types are checked only when they are used.
                val (menu, metadata) = result.value as Pair<Menu, Metadata>
                val flag = menuSource(false)
                // Both flags fall back to false when they have no value, and refreshSignal is only
                // invoked when the first flag is true.
                val isLocationFulfillment = flag.valueOr(false) && refreshSignal(Unit).valueOr(false)
                val topLevelMenu = metadata.topLevelMenu
                val allMetadataGroups = metadata.groups
                // A missing top-level menu or group list yields an empty success list rather than
                // an error, and groups with no matching metadata group are skipped.
                val result = topLevelMenu?.groups
                    ?.mapNotNull { byId ->
                        val matchingGroup =
                            findMatchingGroup(byId.id, menu, allMetadataGroups) ?: return@mapNotNull null
                        if (matchingGroup.id in variationGroupIds) {
                            // A variation group is dropped when no variation item of the menu is listed
                            // in any variation group and the menu's items are set.
                            val variationGroups = allMetadataGroups.filter { it.id in variationGroupIds }
                            val variationItem = menu.entrees.firstOrNull { item ->
                                variationGroups.firstOrNull { group ->
                                    group.items.firstOrNull { it.id == item.itemId } != null
                                } != null
                            }
                            if (variationItem == null && menu.entrees != null) {
                                return@mapNotNull null
                            }
                        }
                        byId.sortOrder to TopLevelMenuItem(
                            groupId = matchingGroup.id,
                            text = matchingGroup.displayName.orEmpty(),
                            type = OptionSourceCompanion.fromValue(matchingGroup.type),
                            isAvailable = isMetadataGroupSatisfied(allMetadataGroups, matchingGroup, menu),
                            image = matchingGroup.thumbnailImageUrl,
                            tags = matchingGroup.tags,
                            description = matchingGroup.description,
                        )
                    }?.sortedBy { it.first } ?: emptyList()
                ApiSuccess(result.map { it.second }.filter { item ->
                    isLocationFulfillment || !hasRestrictedTag(item.tags)
                })
            }

            else -> result
        }
    }

    /**
     * The property is read once, when the companion is initialized; blank entries are dropped but
     * ids are not trimmed, so "a, b" yields "a" and " b".
     */
    companion object {
        /** The ids of the variation groups: a setting (`menu.variationGroupIds`, comma-separated). */
        val variationGroupIds: Set<String> =
            System.getProperty("menu.variationGroupIds", "").split(',').filter { it.isNotBlank() }.toSet()
    }
}
