package com.bellavia

/**
 * The nutrition repository AppModule's factory builds over the bag API. CardListSource holds one
 * too (its updateNonFoodItem call has no API behind it yet), so it has its constructor only.
 */
class NutritionRepository(
    val api: BagApiClient,
)
