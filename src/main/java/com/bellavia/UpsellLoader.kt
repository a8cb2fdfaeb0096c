package com.bellavia

import com.bellavia.ResponseUtils as ResultUtils
import com.bellavia.WrappedUpsellApi as UpsellDataSource

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.order.order.Drink
import com.bellavia.data.network.model.order.order.Side
import com.bellavia.data.network.model.upsell.UpsellItem
import com.bellavia.data.network.model.upsell.UpsellResponse
import kotlin.jvm.internal.Ref

class UpsellLoader(
    val orderRepository: OrderRepository5,
    val menuRepository: MenuLoader2,
    val dispatcher: UpsellDataSource,
    val config: AnalyticsTracker4,
    val analytics: AnalyticsLogger
) : UseCase<Any?, Any?>() {
    /**
     * Returns the menu Failure as it is; a failed upsell call only leaves the list empty.
     */
    suspend fun loadUpsells(restaurantId: Int): Any {
        val menuResponse = menuRepository.getMenu(restaurantId, false)
        if (menuResponse is Failure) {
            return menuResponse
        }
        val menu = ((menuResponse as ApiSuccess<*>).data as Pair<*, *>).first as Menu
        val activeOrder = orderRepository.getActiveOrder()
        val selectedEntry = activeOrder?.order?.meals?.find { it.id == activeOrder.selectedMealId }

        val hasMeals = activeOrder != null && activeOrder.order.meals.isNotEmpty()
        val hasDelivery = activeOrder?.order?.delivery != null
        val upsellsApiResult = dispatcher.executeSuspend { dispatcher.delegate.getUpsell() }
        val upsellsResponse = ResultUtils.dataOrNull(upsellsApiResult) as UpsellResponse?
        val upsellsFromApi = upsellsResponse?.data?.upsell?.items ?: emptyList()

        val upsellIdsFromApi = upsellsFromApi.map { upsellItem: UpsellItem -> upsellItem.id }

        val fetchedVariantIds = Ref.ObjectRef<List<String>?>()
        // Waits at most 3000 ms for variant ids; on timeout or null the list is empty and only API
        // ids are used.
        TimeoutRunner.runWithTimeout(3000L, UpsellIdsCollector(fetchedVariantIds, null, this))
        val allVariantUuids = (fetchedVariantIds.element ?: emptyList()).filter { variantUuid ->
            variantUuid in upsellIdsFromApi
        }
        val promoProducts = ChipsProduct.entries
        val orgPromoItems =
            promoProducts.map { chipsProduct: ChipsProduct -> chipsProduct.id }
        // Variant ids come first, then API ids; grouping removes duplicates and keeps first-seen
        // order.
        val upsellIdsFinal = listOf(allVariantUuids, upsellIdsFromApi).flatten()
            .groupBy { upsellItemId -> upsellItemId }
            .map { entry -> entry.key }

        val matchingMealItemIds = (selectedEntry?.let { meal ->
            ObjectParsingUtils.mealItems(meal).map { it.itemId ?: "" }
        } ?: emptyList())

        // Items in other non-excluded meals are dropped from suggestions, but items in the
        // selected meal are kept.
        val excludedMealItemIds = activeOrder?.order?.meals?.filter { meal ->
            !ObjectParsingUtils.isExcludedMeal(meal)
        }?.flatMap { meal ->
            ObjectParsingUtils.mealItems(meal)
        }?.map { item -> item.itemId ?: "" }?.filter { itemId ->
            itemId !in matchingMealItemIds
        } ?: emptyList()

        // With no meals every API id is dropped, leaving only the promo product ids.
        val productsIds = upsellIdsFinal.filter { upsellItemVariantUuid ->
            hasMeals && MenuLookup.containsItem(
                menu,
                upsellItemVariantUuid
            ) && upsellItemVariantUuid !in excludedMealItemIds
        } + orgPromoItems

        // Puts each item of the selected meal in front unless it is already among the first three.
        var productsIds2: List<String> = productsIds
        // Walking in reverse and putting each in front keeps the meal order; an id already in the
        // first three is not added, though it can still appear twice further down.
        for (mealItemId in matchingMealItemIds.reversed()) {
            if (mealItemId !in productsIds2.take(3)) {
                productsIds2 = listOf(mealItemId) + productsIds2
            }
        }

        // Ids absent from the menu and additional items are dropped, so the output may be shorter
        // than the id list.
        val upsellMenuItems = productsIds2.mapNotNull { id ->

            MenuLookup.findItem(
                id,
                menu.items + menu.additionalItems
            )?.let { menuItem ->
                UpsellMenuItem(
                    id = menuItem.id,
                    name = (upsellsFromApi.find { upsellItem ->
                        upsellItem.id.lowercase() == id.lowercase()
                    }?.name ?: menuItem.name ?: ""),
                    imageUrl = joinUrl(
                        "https://www.brand.example",
                        (upsellsFromApi.find { upsellItem ->
                            upsellItem.id.lowercase() == id.lowercase()
                        }?.image?.url)
                    ),
                    caloriesText = menuItem.calories ?: "",
                    price = NumberFormatUtils.parsePrice(
                        if (hasDelivery) {
                            menuItem.deliveryPrice
                        } else {
                            menuItem.price
                        }
                    ),
                    isInCart = selectedEntry?.sides?.any { side: Side ->
                        side.itemId == menuItem.id
                    } == true || selectedEntry?.drinks?.any { drink: Drink ->
                        drink.itemId == menuItem.id
                    } == true,
                    orderEligible = false
                )
            }

        }
        val upsellItemsWithInfo = upsellMenuItems
        // Only the first three items are returned.
        return ResultUtils.success(ResultUtils.toImmutableList(upsellItemsWithInfo.take(3)))
    }

    override suspend fun execute(params: Any?): Any? {
        return loadUpsells(params as Int)
    }

}
