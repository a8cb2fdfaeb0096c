/*
 * Builds a sorted list of the selected meal's items that the restaurant's default menu cannot
 * provide. One repository call loads the menu and its metadata together. Entrees with no matching
 * variation item are collected first, then entree contents that the menu marks unavailable. Both
 * lists are then ordered by the section and item sort orders from the metadata, and a failed load
 * is returned unchanged.
 */
package com.bellavia

import com.bellavia.MenuLoader2
import com.bellavia.ApiSuccess
import com.bellavia.data.network.model.common.SortItem
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.VariationMenuItem
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.menu.metadata.SectionMetadata
import com.bellavia.data.network.model.order.order.Meal

class MenuItemsUseCase(
    private val menuRepository: MenuLoader2
) : UseCase<Options, ApiResult<List<UnavailableMenuItem>>>() {

    override suspend fun execute(options: Options): ApiResult<List<UnavailableMenuItem>> {
        val selected: Meal = options.selectedMeal

        // The result is cast to ApiResult<*> so the when can branch on success or Failure. The
        // Failure branch passes the result straight back to the caller.
        return when (val result = menuRepository.loadDefaultMenuForced(options.restaurantId, false) as ApiResult<*>) {
            is ApiSuccess<*> -> {
                // Success data is expected to be a Pair of Menu and Metadata; any other shape
                // throws ClassCastException at these casts.
                val menu: Menu = (result.data as Pair<*, *>).first as Menu
                val metadata: Metadata = (result.data as Pair<*, *>).second as Metadata

                // Entrees not in this restaurant's menu
                val unavailableEntrees = selected.entrees
                    .filterNot { entree ->
                        menu.findVariationItem(entree.menuItemId ?: "") != null
                    }
                    .map { entree ->
                        val item: VariationMenuItem? = menu.findVariationItem(entree.menuItemId ?: "")
                        // A null entree id is looked up as "". Entrees take the "Filling"
                        // section's sort order, or Int.MAX_VALUE when that section is missing.
                        // Their second key of 0 puts them ahead of any item in the same section
                        // whose sort order is above 0.
                        val filling: SectionMetadata? = metadata.itemSections["Filling"]
                        UnavailableMenuItem(
                            entree.menuItemId ?: "",
                            item?.primaryFillingName ?: "",
                            "Filling",
                            Pair(filling?.sortOrder ?: Int.MAX_VALUE, 0)
                        )
                    }

                // Entree contents that the menu item marks as unavailable
                val unavailableContents = selected.entrees
                    .flatMap { entree ->
                        val menuItemId = entree.menuItemId ?: ""
                        (entree.contents ?: emptyList()).flatMap { content ->
                            val entreeItem: VariationMenuItem? = menu.findVariationItem(menuItemId)
                            (entreeItem?.contents ?: emptyList())
                                .filter { item ->
                                    item.itemId == content.menuItemId && !item.isItemAvailable
                                }
                        }
                    }
                    .map { contentItem ->
                        val group: SectionMetadata? =
                            metadata.itemSections[contentItem.contentGroupName]
                        // When the group or item has no sort entry, the key falls back to
                        // Int.MAX_VALUE so the item sorts after known ones.
                        val sortItem: SortItem? = group
                            ?.items
                            ?.firstOrNull { sortItem ->
                                sortItem.id == contentItem.itemId
                            }
                        UnavailableMenuItem(
                            contentItem.itemId,
                            contentItem.itemName ?: "",
                            contentItem.contentGroupName ?: "",
                            Pair(
                                group?.sortOrder ?: Int.MAX_VALUE,
                                sortItem?.sortOrder ?: Int.MAX_VALUE
                            )
                        )
                    }

                // For example, keys (2,5), (2,MAX) and (MAX,0) sort in that order. Because
                // sortedWith is stable, ties keep entrees ahead of contents.
                ApiSuccess(
                    data = (unavailableEntrees + unavailableContents)
                        .sortedWith(
                            compareBy<UnavailableMenuItem>(
                                { it.sortKeys.first },
                                { it.sortKeys.second }
                            )
                        )
                )
            }
            is Failure -> result
        }
    }
}
