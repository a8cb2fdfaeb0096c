/*
 * Checks menu metadata groups, which form a tree whose child references are ids looked up in a
 * flat list. findMatchingGroup returns the first group with the requested id that passes its
 * type's check, recursing through children. isMetadataGroupSatisfied evaluates one group by its
 * type, recursing for the quantity and nested types. Both rely on item availability in the Menu.
 */
package com.bellavia

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.MetadataGroup
import com.bellavia.data.network.model.menu.metadata.Tag
import com.bellavia.data.network.model.menu.pcm.MealTagType

abstract class MenuGroupValidator<in P, out R> : UseCase<P, R>() {

    fun findMatchingGroup(
        groupId: String?,
        menu: Menu?,
        groups: List<MetadataGroup>
    ): MetadataGroup? {
        groups.forEach { group ->
            val id = group.id
            val type = group.type
            val items = group.items
            if (id == groupId) {
                if (type == OptionSource.DEFAULT.value && items?.isNotEmpty() == true) {
                    // A null menu makes this false, so the default branch never matches without a
                    // menu.
                    val hasDefault = items.firstOrNull { menu?.isItemAvailableById(it.id) == true } != null
                    val hasAvailableItem = items.any { item ->
                        menu?.let { menu -> menu.findVariationItem(item.id) } != null
                    }
                    // Every content group of the available items needs at least its minimum quantity
                    val contentsSatisfied = items
                        .mapNotNull { item ->
                            menu?.let { menu -> menu.findVariationItem(item.id) }
                        }
                        .all { menuItem ->
                            menuItem.contentGroups!!.all { cg ->
                                val min = cg.minQuantity
                                // With minQuantity 2 and one matching content, selected is 1 and
                                // the item fails; null contentGroups or contents throws.
                                val selected = menuItem.contents!!.count { it.contentGroupName == cg.contentGroupName }
                                min <= selected
                            }
                        }
                    // When no item resolves, contentsSatisfied is already true because all() on an
                    // empty list is true, so this equals hasDefault && contentsSatisfied.
                    if (hasDefault && (!hasAvailableItem || contentsSatisfied)) {
                        return group
                    }
                    // Skips to the next group and bypasses the preconfigured and child checks, so
                    // a later group with the same id can still match.
                    return@forEach
                }

                if (type == OptionSource.PRECONFIGURED.value) {
                    return group
                }

                // Each child id is searched again in the full list, so the group matches when any
                // of its children does.
                val nested = group.groups.firstOrNull { sortGroup ->
                    findMatchingGroup(sortGroup.id, menu, groups) != null
                }

                if (nested != null) {
                    return group
                }
            }
        }

        return null
    }

    companion object {

        /** Whether any of the tags is of a rewards-only type (MealTagType.isRewardsOnly). */
        @JvmStatic
        fun hasRestrictedTag(tags: List<Tag>): Boolean =
            tags.any { MealTagType.from(it.type).isRewardsOnly }

        @JvmStatic
        fun isMetadataGroupSatisfied(
            metaDataGroups: List<MetadataGroup>,
            metaDataGroup: MetadataGroup,
            menu: Menu
        ): Boolean {

            val group = metaDataGroup
            val sortGroups = group.groups
            val groupType = group.type

            // Types matching no OptionSource value are unsatisfied.
            return when (groupType) {
                OptionSource.PRECONFIGURED.value -> true
                OptionSource.QUANTITY.value -> {
                    val ids = sortGroups.map { it.id }
                    val subGroups = ids.map { id ->
                        metaDataGroups.find { it.id == id }
                    }

                    // A child id missing from the list fails the group; with no children, all()
                    // gives true.
                    subGroups.all {
                        it != null &&
                            isMetadataGroupSatisfied(
                                metaDataGroups,
                                it,
                                menu
                            )
                    }
                }

                OptionSource.NESTED.value -> {
                    val ids = sortGroups.map { it.id }
                    val subGroups = ids.mapNotNull { id ->
                        metaDataGroups.firstOrNull { it.id == id }
                    }
                    // Unlike the quantity branch, missing child ids are dropped here, and at least
                    // one found child must be satisfied.
                    subGroups.isNotEmpty() &&
                        subGroups.any {
                            isMetadataGroupSatisfied(
                                metaDataGroups,
                                it,
                                menu
                            )
                        }
                }

                OptionSource.DEFAULT.value -> {
                    // An empty item list gives false; null items throws.
                    metaDataGroup.items!!.any {
                        menu.isItemAvailableById(it.id)
                    }
                }

                else -> false
            }
        }
    }
}
