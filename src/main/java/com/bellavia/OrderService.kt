/*
 * Turns an order's meals into DisplayMeal rows. It loads or reuses the restaurant menu and its
 * metadata, then resolves the origin country. It reads the latest stored order entity for upsell,
 * delivery and group-order context, then filters and maps each meal. Only a failed menu load ends
 * the call with a Failure; the restaurant, location and preconfigured-meal lookups fall back to
 * null or false.
 */
package com.bellavia

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ApiResult
import com.bellavia.ApiSuccess
import com.bellavia.GetRestaurantUseCase
import com.bellavia.AppContextUseCase
import com.bellavia.data.network.model.menu.pcm.MealTagType
import com.bellavia.data.network.model.menu.pcm.PCMealItem

class OrderService(
    private val locationRepository: AppContextUseCase,
    private val menuRepository: MenuLoader2,
    private val itemRepository: ItemRepository,
    private val restaurantRepository: GetRestaurantUseCase,
    private val mealMapper: MenuItemBuilder,
    private val orderDao: OrderRepository5,
) : UseCase<MealsOrderInfo, ApiResult<List<DisplayMeal>>>() {
    override suspend fun execute(
        info: MealsOrderInfo,
    ): ApiResult<List<DisplayMeal>> =
        buildMeals(
            order = info.order,
            fallbackRestaurantId = info.lastOrderRestaurantId,
            scope = info.scope,
        )

    /**
     * Loads the menu if necessary, resolves the country and maps each Meal into a [DisplayMeal].
     */
    private suspend fun buildMeals(
        order: Order,
        fallbackRestaurantId: Int?,
        scope: String,
    ): ApiResult<List<DisplayMeal>> {
        // The order's own restaurant id takes precedence over the last-order fallback. The result
        // may still be null, and it is passed on as null.
        val restaurantId = order.restaurantId ?: fallbackRestaurantId
        val menuResponse = loadMenuForMeals(scope, restaurantId)
        // A failed menu load is returned unchanged, so the caller gets no meals at all.
        if (menuResponse is Failure) return menuResponse
        val (menu, metadata) = (menuResponse as ApiSuccess<Pair<Menu, Metadata>>).data

        // Country resolution uses only the order's own restaurant id, not the fallback id.
        val country = resolveLocation(order.restaurantId)

        // When there is no stored order, upsellMealId is null and both group flags are false.
        val latestOrder = orderDao.getLatestOrderEntity()
        val upsellMealId = latestOrder?.currentUpsellMealId
        val isGroupOrder = latestOrder?.order?.orderType == OrderType.GROUP.info
        // The participant flag counts only when the stored order is a group order.
        val isGroupParticipant = latestOrder?.isGroupOrderParticipant == true && isGroupOrder

        // Computed once for the whole order, so every DisplayMeal gets the same isRewardExclusive
        // value. It is true if any meal is reward-only through the PCM lookup, or has a flagged
        // cart item, a flagged first entree, a restricted tag on the first metadata group holding
        // that entree, or a flagged content of that entree.
        val hasPreconfiguredMeal =
            hasPreconfiguredMeal(order.meals, restaurantId) ||
                order.meals.any { meal ->
                    meal.toCartItemList().any { MenuItemBuilder.hasItemFlag(it?.menuItemId, metadata) } ||
                        MenuItemBuilder.hasItemFlag(meal.entrees.firstOrNull()?.menuItemId, metadata) ||
                        (
                            meal.entrees.isNotEmpty() &&
                                metadata.groups.firstOrNull {
                                    // If no group lists the entree's item id, an empty tag list is
                                    // checked.
                                    it.items.any { item ->
                                        item.id == meal.entrees[0].menuItemId
                                    }
                                }?.tags.orEmpty().let { MenuGroupValidator.hasRestrictedTag(it) }
                        ) ||
                        meal.entrees.firstOrNull()?.contents
                            ?.any { content -> MenuItemBuilder.hasItemFlag(content.menuItemId, metadata) } == true
                }

        // A delivery on either the stored order or this order switches menu items to their
        // delivery customization.
        val isDeliveryOption =
            latestOrder?.order?.delivery != null || order.delivery != null

        // Meals the menu marks unavailable are dropped, and so is the current upsell meal. For
        // example, with upsell id "m2", meals m1, m2 and m3 yield m1 and m3. When upsellMealId is
        // null, meals with a null mealId are dropped too.
        val builtMeals = order.meals
            .filter { menu.isMealAvailable(it) }
            .filter { it.mealId != upsellMealId }
            .map { meal ->
                val mealId = meal.mealId.orEmpty()
                // entreeType removes the primary filling name plus a space from the variation's
                // name. For example, "Chicken Burrito" with the filling "Chicken" becomes
                // "Burrito". isEditable is true for regular orders, hosts and non-participants,
                // and for participants only on their own meal ids. It is false when there is no
                // stored order.
                DisplayMeal(
                    mealName = meal.mealName.orEmpty(),
                    mealId = mealId,
                    preconfiguredMealName = if (meal.hasNote) meal.preconfiguredMealName.orEmpty() else "",
                    fillings = mealMapper.buildEntreeItems(meal.entrees.firstOrNull(), menu).mapTo(ArrayList()) { it.mealItemName },
                    contents = mealMapper.buildMenuItems(
                        menu = menu,
                        metaData = metadata,
                        entree = meal.entrees.firstOrNull(),
                        customizeForDelivery = isDeliveryOption,
                    ).mapTo(ArrayList()) { it.mealItemName },
                    sidesAndDrinks = meal.toCartItemList().mapTo(ArrayList()) { it.mealItemName },
                    entreeType =
                        menu.findVariationItem(
                            meal.entrees.firstOrNull()?.menuItemId.orEmpty(),
                        )?.let { menuItem ->
                            menuItem.itemName?.replace("${menuItem.primaryFillingName} ", "")
                        }.orEmpty(),
                    mealUnitPrice = meal.mealExtendedPrice ?: 0.0,
                    entreeUnitPrice =
                        if (meal.hasNote || meal.isMealEmpty() || meal.hasPreferredItem()) {
                            // Meals with a note, empty meals and meals with a preferred item show
                            // no entree price.
                            0.0
                        } else {
                            meal.entrees.firstOrNull()?.itemUnitPrice ?: 0.0
                        },
                    isRewardExclusive = hasPreconfiguredMeal,
                    originOrderCountry = country,
                    isUserMeal = latestOrder != null &&
                        latestOrder.order?.orderType != OrderType.REGULAR.info &&
                        (
                            if (latestOrder.isGroupOrderParticipant) {
                                // isUserMeal is false for regular orders. A participant owns the
                                // meals listed in participantMealIds, and the host owns the meals
                                // flagged isHostMeal.
                                latestOrder.participantMealIds?.contains(meal.mealId) == true
                            } else {
                                meal.isHostMeal
                            }
                        ),
                    isEditable = latestOrder != null &&
                        (
                            latestOrder.order?.orderType == OrderType.REGULAR.info ||
                                !latestOrder.isGroupOrderParticipant ||
                                (latestOrder.participantMealIds?.contains(meal.mealId) == true)
                        ),
                    isHostMeal = meal.isHostMeal,
                    isGroupOrderParticipant = isGroupParticipant,
                )
            }

        // Once the menu has loaded, the result is a success, possibly with an empty list.
        return ApiSuccess(builtMeals)
    }

    // Reuses the cached menu only when it was loaded for the same restaurant and did not fail.
    private suspend fun loadMenuForMeals(
        scope: String,
        restaurantId: Int?,
    ): ApiResult<Pair<Menu, Metadata>> {
        // Cache entries are keyed by scope.
        val cacheEntry = menuRepository.cache[scope]
        return when {
            // A cached failure always triggers a fresh load, whatever its key.
            cacheEntry?.result is Failure -> menuRepository.loadMenu(scope, restaurantId) as ApiResult<Pair<Menu, Metadata>>
            // A cached success is reused only when its timeKey equals
            // MenuLoader2.cacheKey(restaurantId). A missing or mismatched entry falls through to a
            // fresh load.
            cacheEntry != null && cacheEntry.timeKey == MenuLoader2.cacheKey(restaurantId) -> cacheEntry.result as ApiResult<Pair<Menu, Metadata>>
            else -> menuRepository.loadMenu(scope, restaurantId) as ApiResult<Pair<Menu, Metadata>>
        }
    }

    private suspend fun resolveLocation(orderRestaurantId: Int?): AppCountry? {
        // First, check the restaurant's country. If not found, fall back to the current location's country.
        val countryFromRestaurant =
            orderRestaurantId?.let { id ->
                restaurantRepository
                    .execute(id)
                    .getOrNull()
            }?.addresses?.firstOrNull()?.countryCode?.let {
                // Only the first address's country code is used. A failed lookup or a missing
                // address leaves this null.
                AddressFormatter.fromCountryCode(it)
            }
        if (countryFromRestaurant != null) return countryFromRestaurant

        // Returns null when the location use case fails.
        return locationRepository.execute(Unit).getOrNull()?.currentRestaurantCountry
    }

    /**
     * Whether any of the meals is an exclusive preconfigured meal of the restaurant.
     */
    private suspend fun hasPreconfiguredMeal(
        meals: List<Meal>,
        restaurantId: Int?,
    ): Boolean {
        // Meals with a null or empty preconfigured id take no part in the check.
        val preconfiguredMealIds = meals
            .filter { !it.preconfiguredMealId.isNullOrEmpty() }
            .map { it.preconfiguredMealId }
        // Returns early without a repository call when there is nothing to check or no restaurant.
        if (preconfiguredMealIds.isEmpty() || restaurantId == null) return false

        // A lookup Failure counts as not exclusive.
        return when (val result = itemRepository.execute(PcmData(restaurantId = restaurantId, mealIds = null))) {
            is ApiSuccess<*> -> {
                // An item is exclusive when any of its tag types maps to isRewardsOnly. For
                // example, ids [a, b] against exclusive [b] yield true.
                val exclusiveMealIds =
                    (result.data as List<PCMealItem>).filter { meal -> meal.mealTags.any { MealTagType.from(it.type).isRewardsOnly } }.map { it.mealId }
                preconfiguredMealIds.any { exclusiveMealIds.contains(it) }
            }
            is Failure -> false
        }
    }
}
