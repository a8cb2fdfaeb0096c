package com.bellavia

/**
 * A name for a meal that has none: one of the app's suggested meal names (the meal_names array,
 * as GetFavoriteOrderNameFragment picks them), chosen at random.
 */
class MealRepository(
    val dataSource: MealDataSource,
) {
    suspend fun generateMealName(params: Unit): ApiResult<String> =
        ApiSuccess(dataSource.mealNames().random())
}
