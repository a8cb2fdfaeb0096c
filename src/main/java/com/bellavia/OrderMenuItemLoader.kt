/*
 * Works out which top-level menu group a past order's meal came from. It finds the meal by id in
 * the latest stored order, force-loads that restaurant's default menu, and matches the meal's
 * items against the menu metadata groups. An entree decides the match when there is one; otherwise
 * all drinks and sides must sit in one group. The result is a TopLevelMenuItem built from the
 * matched group, or Failure(MenuItemNotFound) when nothing matches.
 */
package com.bellavia

import com.bellavia.ApiSuccess
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.domain.model.menu.TopLevelMenuItem

class OrderMenuItemLoader(
  private val menuRepository: MenuLoader2,
  private val orderRepository: OrderRepository5
) : UseCase<String, ApiResult<TopLevelMenuItem?>>() {
    override suspend fun execute(mealId: String): ApiResult<TopLevelMenuItem?> {
        val order = orderRepository.getLatestOrderEntity()?.order
        val meal = order?.meals.orEmpty()
            .find { it.mealId == mealId }
        // Only the first entree with a menuItemId is used. A missing order, meal or entree id
        // leaves this null and sends matching to the drinks-and-sides branch.
        val targetMenuItems = meal?.entrees
            ?.mapNotNull { it.menuItemId }
            ?.firstOrNull()
        return when (val result = menuRepository.loadDefaultMenuForced(order?.restaurantId, false) as ApiResult<*>) {
            is ApiSuccess<*> -> {
                // Success data is expected to be a Pair whose second element is the menu Metadata;
                // any other shape throws ClassCastException here.
                val metaDataMenuResponse: Metadata = (result.data as Pair<*, *>).second as Metadata
                val (matchedGroup, matchedChoiceGroup) = if (targetMenuItems != null) {
                    // When no group holds the entree, the item is reported as not found.
                    val group = metaDataMenuResponse.groups.firstOrNull { possibleGroup ->
                        possibleGroup.items.any { it.id == targetMenuItems }
                    } ?: return Failure(MenuItemNotFound)
                    when (OptionSourceCompanion.fromValue(group.type)) {
                        OptionSource.DEFAULT -> {
                            val id = group.id
                            // A quantity group that lists this group becomes the main group.
                            val quantityGroup = metaDataMenuResponse.groups.firstOrNull { possibleGroup ->
                                possibleGroup.groups.any {
                                    id == it.id
                                }
                            }?.takeIf { OptionSourceCompanion.fromValue(it.type) == OptionSource.QUANTITY }
                            // Only the first group that lists this one is checked. If that group
                            // is not a QUANTITY group, the entree group stands alone even when a
                            // later quantity group lists it.
                            if (quantityGroup != null)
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
                    // on an empty list; drinks and sides that no one group holds are not found.
                    val group = metaDataMenuResponse.groups.firstOrNull { possibleGroup ->
                        val set = possibleGroup.items.map { it.id }.toSet()
                        targetDrinksAndSides.all { set.contains(it) }
                    } ?: return Failure(MenuItemNotFound)
                    TargetGroup(group, null)
                }
                // Example: entree X sits in DEFAULT group g1 and quantity group Q lists g1, so
                // groupId is Q.id, while nestedDefaultSelection is g1 and description comes from
                // g1.
                ApiSuccess(
                    TopLevelMenuItem(
                        groupId = matchedGroup.id,
                        text = matchedGroup.displayName ?: "",
                        type = OptionSourceCompanion.fromValue(matchedGroup.type),
                        isAvailable = true,
                        image = matchedGroup.bannerImageUrl,
                        nestedDefaultSelection = matchedChoiceGroup?.id,
                        description = matchedChoiceGroup?.description
                    )
                )
            }
            is Failure -> result
        }
    }
}
