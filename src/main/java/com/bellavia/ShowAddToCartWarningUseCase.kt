package com.bellavia

/**
 * The add-to-cart warning check (FillingViewModel, PCMViewModel and MealBuilderViewModel call it
 * before a meal is added): the bag's meals are compared with the menu of the bag's restaurant, and
 * the items that menu no longer has or marks unavailable make the warning. With no bag, nothing
 * has changed; a failed menu load is handed on.
 */
class ShowAddToCartWarningUseCase(
    private val orderRepository: OrderRepository5,
    private val menuItemsUseCase: MenuItemsUseCase,
) : UseCase<Unit, ApiResult<ItemsCheckResult>>() {
    override suspend fun execute(params: Unit): ApiResult<ItemsCheckResult> {
        val order = orderRepository.getLatestOrderEntity()?.order ?: return ApiSuccess(ItemsUnchanged)
        val restaurantId = order.restaurantId ?: return ApiSuccess(ItemsUnchanged)
        val changed = ArrayList<String>()
        for (meal in order.meals) {
            when (val result = menuItemsUseCase.execute(Options(restaurantId, meal))) {
                is ApiResult.Failure -> return result
                is ApiResult.Success -> changed.addAll(result.data.mapNotNull { it.menuItemName?.takeIf(String::isNotEmpty) })
            }
        }
        if (changed.isEmpty()) return ApiSuccess(ItemsUnchanged)
        return ApiSuccess(ItemsChanged(ItemsChangeDetails(changed.distinct().joinToString(", "))))
    }
}
