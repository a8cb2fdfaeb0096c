package com.bellavia

import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.domain.model.menu.TopLevelMenuItem

class OrderMenuItemLoader(
  private val menuRepository: MenuLoader2,
  private val orderRepository: OrderRepository5
) : UseCase<String, BaseResource<TopLevelMenuItem?>>() {
    /**
     * Finds the menu group for a meal in the latest order, preferring its first entree.
     */
    override suspend fun execute(mealId: String): BaseResource<TopLevelMenuItem?> {
        val order = orderRepository.getLatestOrderEntity()?.order
        val meal = order?.meals.orEmpty()
            .find { it.mealId == mealId }
        // Only the first entree with a menu item id is matched; other entrees are ignored.
        val targetMenuItems = meal?.entrees
            ?.mapNotNull { it.menuItemId }
            ?.firstOrNull()
        // The menu is loaded even when no order exists, with a null restaurant id.
        return when (val result = menuRepository.loadDefaultMenuForced(order?.restaurantId, false)) {
            is Success -> {
                val metaDataMenuResponse: Metadata = result.data.second
                val (matchedGroup, matchedChoiceGroup) = if (targetMenuItems != null) {
                    // first throws when no group holds the entree, so the entree must be on the
                    // loaded menu.
                    val group = metaDataMenuResponse.groups.first { possibleGroup ->
                        possibleGroup.items.any { it.id == targetMenuItems }
                    }
                    when (OptionSource.from(group.type)) {
                        OptionSource.DEFAULT -> {
                            val id = group.id
                            // A quantity group that lists this group becomes the main group.
                            val quantityGroup = metaDataMenuResponse.groups.firstOrNull { possibleGroup ->
                                possibleGroup.groups.any {
                                    id == it.id
                                }
                            }?.takeIf { OptionSource.from(it.type) == OptionSource.QUANTITY }
                            if (quantityGroup != null)
                                // The quantity group supplies the shown item, and the entree group
                                // becomes the selected choice.
                                TargetGroup(quantityGroup, group)
                            else {
                                TargetGroup(group, null)
                            }
                        }
                        else -> {
                            TargetGroup(group, null)
                        }
                    }
                } else {
                    val targetDrinks = meal?.drinks?.mapNotNull { it.menuItemId } ?: emptyList()
                    val targetSides = meal?.sides?.mapNotNull { it.menuItemId } ?: emptyList()
                    val targetDrinksAndSides = targetDrinks + targetSides
                    // A meal with no drinks or sides matches the first group, because all is true
                    // on an empty list.
                    val group = metaDataMenuResponse.groups.first { possibleGroup ->
                        val set = possibleGroup.items.map { it.id }.toSet()
                        targetDrinksAndSides.all { set.contains(it) }
                    }
                    TargetGroup(group, null)
                }
                Success(
                    TopLevelMenuItem(
                        id = matchedGroup.id,
                        name = matchedGroup.displayName ?: "",
                        source = OptionSource.from(matchedGroup.type),
                        isAvailable = true,
                        imageUrl = matchedGroup.bannerImageUrl,
                        price = null,
                        calories = null,
                        selectedId = matchedChoiceGroup?.id,
                        selectedTitle = null,
                        selectedImageUrl = matchedChoiceGroup?.description
                    )
                )
            }
            is Failure -> result
        }
    }
}
