package com.bellavia

import com.bellavia.data.enums.OrderHistoryMode
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.order.common.OrderWrapper
import kotlinx.coroutines.flow.first

/**
 * The meal builder's one-tap reorder entrees: the entrees of the recent orders (newest order
 * first) that the given restaurant's menu still has available, each with its meal, its filling
 * (the entree's own item) and its contents. A failed menu load is handed on.
 */
class GetRecentAvailableEntreesUseCase(
    private val orderHistoryRepository: OrderRepository3,
    private val menuRepository: MenuLoader2,
) : UseCase<Int?, ApiResult<List<ReorderEntree>>>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: Int?): ApiResult<List<ReorderEntree>> {
        val menuResult = menuRepository.loadDefaultMenuForced(params, false) as ApiResult<*>
        if (menuResult !is ApiSuccess<*>) return menuResult as ApiResult<List<ReorderEntree>>
        val menu = (menuResult.data as Pair<*, *>).first as Menu
        val orders = orderHistoryRepository.observeOrderHistory(OrderHistoryMode.RECENTS).first() as List<OrderWrapper>
        val entrees = orders.flatMap { wrapper ->
            wrapper.order.meals.flatMap { meal ->
                meal.entrees
                    .filter { menu.findVariationItem(it.menuItemId ?: "")?.isItemAvailable == true }
                    .map { entree ->
                        val filling = MealContentItem(entree.menuItemName.orEmpty(), FillingPortion.NONE, 1, entree.itemUnitPrice ?: 0.0, menuItemId = entree.menuItemId)
                        val contents = (entree.contents ?: emptyList()).map {
                            MealContentItem(it.menuItemName.orEmpty(), null, it.quantity ?: 1, it.itemUnitPrice ?: 0.0, menuItemId = it.menuItemId)
                        }
                        ReorderEntree(null, entree, arrayListOf(filling), ArrayList(contents), wrapper.order.orderDateTimeLocal, meal.mealName, meal)
                    }
            }
        }
        return ApiSuccess(entrees)
    }
}
