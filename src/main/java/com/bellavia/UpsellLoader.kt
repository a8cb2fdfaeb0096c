/*
 * Builds up to three upsell menu items for a restaurant from its default menu, the latest order,
 * the upsell API's items and variant ids gathered by a collector under a timeout. Ids from both
 * sources are merged, then filtered against the menu's sides and drinks and against the order's
 * meals. The selected meal's items are moved to the front before each id is matched to a menu
 * item. A failure from the menu load is returned as it is, while a failed upsell call or collector
 * only shortens the id lists.
 */
package com.bellavia

import com.bellavia.ResponseUtils
import com.bellavia.WrappedUpsellApi

import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.order.order.Drink
import com.bellavia.data.network.model.order.order.Side
import com.bellavia.data.network.model.upsell.UpsellItem
import com.bellavia.data.network.model.upsell.UpsellResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

class UpsellLoader(
    val orderRepository: OrderRepository5,
    val menuRepository: MenuLoader2,
    val dispatcher: WrappedUpsellApi,
    val config: AnalyticsTracker4,
    val analytics: AdobeAnalyticsTracker
) : UseCase<Any?, Any?>() {
    suspend fun loadUpsells(restaurantId: Int): Any {
        val menuResponse = menuRepository.loadDefaultMenuForced(restaurantId, false)
        if (menuResponse is Failure) {
            return menuResponse
        }
        // Assumes a success whose data is a Pair with the Menu first.
        val menu = ((menuResponse as ApiSuccess<*>).data as Pair<*, *>).first as Menu
        val activeOrder = orderRepository.getLatestOrderEntity()
        val selectedEntry = activeOrder?.order?.meals?.find { it.mealId == activeOrder.currentUpsellMealId }

        val hasMeals = activeOrder != null && activeOrder.order.meals.isNotEmpty()
        val hasDelivery = activeOrder?.order?.delivery != null
        val upsellsApiResult = dispatcher.executeSuspend { dispatcher.delegate.getUpsell() }
        val upsellsResponse = ResponseUtils.dataOrNull(upsellsApiResult) as UpsellResponse?
        val upsellsFromApi = upsellsResponse?.data?.items?.items ?: emptyList()

        val upsellIdsFromApi = upsellsFromApi.map { upsellItem: UpsellItem -> upsellItem.cmgId }

        val fetchedVariantIds = Ref.ObjectRef<List<String>?>()
        // The collector writes into the ref; if it takes longer than 3000 ms the element stays
        // null and no variant ids are used. Only variant ids that the API also returned are kept.
        withTimeoutOrNull(3000L) { UpsellIdsCollector(fetchedVariantIds, this@UpsellLoader).invoke() }
        val allVariantUuids = (fetchedVariantIds.element ?: emptyList()).filter { variantUuid ->
            variantUuid in upsellIdsFromApi
        }
        val promoProducts = ChipsProduct.entries
        val orgPromoItems =
            promoProducts.map { chipsProduct: ChipsProduct -> chipsProduct.id }
        // Calling groupBy and then taking the keys removes duplicates and keeps first-seen order:
        // variants [b] and API ids [a, b] give [b, a].
        val upsellIdsFinal = listOf(allVariantUuids, upsellIdsFromApi).flatten()
            .groupBy { upsellItemId -> upsellItemId }
            .map { entry -> entry.key }

        val matchingMealItemIds = (selectedEntry?.let { meal ->
            meal.toCartItemList().map { it.menuItemId ?: "" }
        } ?: emptyList())

        // Items of meals without a preferred item, minus anything in the selected meal; null ids
        // become empty strings.
        val excludedMealItemIds = activeOrder?.order?.meals?.filter { meal ->
            !meal.hasPreferredItem()
        }?.flatMap { meal ->
            meal.toCartItemList()
        }?.map { item -> item.menuItemId ?: "" }?.filter { itemId ->
            itemId !in matchingMealItemIds
        } ?: emptyList()

        // With no meals, every menu id is dropped and only the ChipsProduct ids remain; those are
        // appended without filtering.
        val productsIds = upsellIdsFinal.filter { upsellItemVariantUuid ->
            hasMeals && (menu.sides + menu.drinks).any { menuItem ->
                menuItem.itemId == upsellItemVariantUuid
            } && upsellItemVariantUuid !in excludedMealItemIds
        } + orgPromoItems

        // Puts each item of the selected meal in front unless it is already among the first three.
        var productsIds2: List<String> = productsIds
        // Walking the selected meal's ids in reverse keeps their order: products [x, y, z] and
        // meal ids [m1, m2] give [m2, x, y, z], then [m1, m2, x, y, z].
        for (mealItemId in matchingMealItemIds.reversed()) {
            if (mealItemId !in productsIds2.take(3)) {
                productsIds2 = listOf(mealItemId) + productsIds2
            }
        }

        // Ids with no matching drink or side in the menu are dropped. The name prefers the API
        // short name, matched without regard to case, then the menu name.
        val upsellMenuItems = productsIds2.mapNotNull { id ->

            (menu.drinks + menu.sides).find { menuItem ->
                menuItem.itemId == id
            }?.let { menuItem ->
                UpsellMenuItem(
                    menuItem.itemId,
                    (upsellsFromApi.find { upsellItem ->
                        upsellItem.cmgId.lowercase() == id.lowercase()
                    }?.shortName ?: menuItem.itemName ?: ""),
                    joinUrl(
                        "https://www.brand.example",
                        (upsellsFromApi.find { upsellItem ->
                            upsellItem.cmgId.lowercase() == id.lowercase()
                        }?.imageUrl?.path)
                    ),
                    menuItem.itemCategory,
                    (
                        if (hasDelivery) {
                            // Delivery orders use the delivery price; a null price becomes 0.0.
                            menuItem.unitDeliveryPrice
                        } else {
                            menuItem.unitPrice
                        }
                    ) ?: 0.0,
                    selectedEntry?.sides?.any { side: Side ->
                        side.menuItemId == menuItem.itemId
                    } == true || selectedEntry?.drinks?.any { drink: Drink ->
                        drink.menuItemId == menuItem.itemId
                    } == true,
                    false
                )
            }

        }
        val upsellItemsWithInfo = upsellMenuItems
        return ResponseUtils.success(upsellItemsWithInfo.take(3))
    }

    /**
     * params must be the restaurant id as an Int.
     */
    override suspend fun execute(params: Any?): Any? {
        return loadUpsells(params as Int)
    }

}
