package com.bellavia

import com.bellavia.data.network.model.menu.pcm.PCMealItem
import com.bellavia.domain.enums.PcmType
import kotlinx.coroutines.CoroutineScope

/**
 * ListAdapter's menu load (loadMenu): the restaurant's pre-configured meals of the selected
 * category (ItemRepository, filtered by the category's meal type), sorted by their sort order, into
 * the state with READY, EMPTY when there are none, or ERROR_RETRY when the call fails.
 */
class PcmMealsLoadJob(
    val viewModel: ListAdapter,
    val restaurantId: Int,
    val isDelivery: Boolean,
    val country: AppCountry?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.formState
        state.update { it.copy(selectedRestaurantId = restaurantId, isDelivery = isDelivery).withProgress(true) }
        val result = viewModel.itemRepository.execute(PcmData(restaurantId))
        if (result is ApiSuccess<*>) {
            val type = state.getValue().selectedCategory.type
            val meals = (result.data as List<*>).filterIsInstance<PCMealItem>()
                .filter { it.mealType == type.type }
                .map { it.toPcMeal(isDelivery, country) }
                .sortedBy { it.sortOrder ?: Int.MAX_VALUE }
            state.update { it.copy(pcMeals = meals).withStatus(if (meals.isEmpty()) LoadStatus.EMPTY else LoadStatus.READY) }
        } else {
            state.update { it.withStatus(LoadStatus.ERROR_RETRY) }
        }
        state.update { it.withProgress(false) }
    }
}

/**
 * A pre-configured meal from the menu as the category screen shows it: the delivery or pickup
 * price (as money in the country's currency when the country is known), the first images, the
 * sides and drinks as one line.
 */
fun PCMealItem.toPcMeal(isDelivery: Boolean, country: AppCountry?): PCMeal {
    val price = if (isDelivery) mealDeliveryPrice ?: mealPrice else mealPrice
    val sidesAndDrinks = sides.map { it.sideName ?: it.itemName } + drinks.map { it.drinkName ?: it.itemName }
    return PCMeal(
        pcMealId = mealId,
        mealType = mealType,
        mealTag = mealTags.firstOrNull(),
        dietaryTags = dietaryTags,
        mealName = mealName,
        description = description,
        ingredientsSummary = entree?.ingredientsSummary,
        calories = calories,
        unitPrice = if (price != null && country != null) PriceFormatter.format(price, country) else price?.toString(),
        rawUnitPrice = price ?: 0.0,
        primaryImageUrl = primaryImages.firstOrNull()?.imageUrl,
        secondaryImageUrl = secondaryImages.firstOrNull()?.imageUrl,
        sidesAndDrinksList = sidesAndDrinks.filterNotNull().joinToString(", ").ifEmpty { null },
        isBuildYourOwn = mealType == PcmType.BUILD_YOUR_OWN.type,
        sortOrder = sortOrder,
        isGetMealNameInProgress = false,
        isExclusive = loyaltyCampaign != null,
        entree = entree,
        sides = sides,
        drinks = drinks,
        isSideOnly = entree == null,
    )
}
