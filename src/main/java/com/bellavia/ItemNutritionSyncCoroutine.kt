/*
 * Looks up the item for the view model's lookup id and, on success, builds an ItemSummary for the
 * nutrition state, then clears the loading flag. The price shown depends on the cart's fulfilment
 * type, which is fetched after the item lookup succeeds. On failure, the error is logged and sent
 * to ActionDispatcher unless it is an UnknownError. The loading flag is left unchanged in that
 * case.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.menu.metadata.ItemMetadata
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ApiSuccess as Success

suspend fun ItemNutritionSyncCoroutine(viewModel: ItemViewModel) {
    val findItemResult: BaseResource<MenuItemWithMetadata> = viewModel.menuItemResolver.findItemForId(viewModel.lookup.itemId)
    if (findItemResult is Success) {
        val item = (findItemResult as Success).data
        val menuItem: MenuItem = item.menuItem
        val metadata: ItemMetadata = item.metadata
        
        // Unwraps the refreshed cart so its fulfilment type can decide which price to show.
        val cartResult: BaseResource<Fulfilment> = viewModel.refreshTrigger.execute(Unit)
        val cart: Fulfilment = ResponseUtils.unwrap(cartResult)
        val paymentTypeOrDefault: FulfilmentType = BooleanUtils.fulfilmentType(cart)
        // Only DELIVERY uses deliveryPrice; every other fulfilment type falls back to price().
        val minPrice = if (paymentTypeOrDefault == FulfilmentType.DELIVERY) menuItem.deliveryPrice() else menuItem.price()
        
        val nutritionState: NutritionState = viewModel.nutritionState
        // A null quantity counts as 1, and toInt truncates, so 2.7 becomes 2.
        val quantityOrDefault: Int = (menuItem.quantity() ?: 1.0).toInt()

        val nutritionItem = menuItem.name()
        val nameOrDefault = nutritionItem ?: ""

        // Falls back to the metadata image when the lookup has none
        val imageUrl = viewModel.lookup.imageUrl
        val image = imageUrl ?: metadata.imageUrl ?: ""
        
        val pQuantityOrDefault: Int = 1
        val priceOrDefault: String = NumberFormatUtils.formatPrice(
            minPrice,
            AddressFormatter.priceFormat
        )

        val flavourComplementaryGroups = BooleanUtils.nutrition(metadata)
        val mFlavourComplementaryGroupss = flavourComplementaryGroups?.value ?: ""

        val nutritionStateParam = ItemSummary(
            nameOrDefault,
            image,
            priceOrDefault,
            mFlavourComplementaryGroupss,
            quantityOrDefault,
            pQuantityOrDefault,
            false
        )
        nutritionState.update(null, nutritionStateParam)
    }
    
    val isNetworkError = findItemResult is Failure
    if (isNetworkError) {
        val throwable: ErrorCause = (findItemResult as Failure).error
        // UnknownError failures are neither logged nor reported.
        if (throwable !is UnknownError) {
            LogEvent.e(message = throwable.toString())
            ActionDispatcher.dispatch(viewModel, AnalyticsEventHandler(throwable, 8))
        }
    }
    
    // Only Success clears loading, so after a Failure the loading flag keeps its current value.
    // Any other result type throws.
    when (findItemResult) {
        is Success -> {
            viewModel.loadingState.update(null, false)
        }
        is Failure -> Unit
        else -> {
            throw NoWhenBranchMatchedException()
        }
    }
}
