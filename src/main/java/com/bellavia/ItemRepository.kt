package com.bellavia

/**
 * A restaurant's preconfigured meals (MenuApi.fetchOnlineMeals through [dataSource]).
 */
class ItemRepository(val dataSource: DataSource) {

    /**
     * The meals of [params]'s restaurant as an ApiResult of the PCMealItem list; with mealIds
     * given, only those meals. A missing restaurant number fails the call.
     */
    suspend fun execute(params: PcmData): ApiResult<*> =
        dataSource.executeSuspend {
            val meals = dataSource.menuApi.fetchOnlineMeals(params.restaurantId!!)
            val mealIds = params.mealIds
            if (mealIds == null) meals else meals.filter { it.mealId in mealIds }
        }
}
