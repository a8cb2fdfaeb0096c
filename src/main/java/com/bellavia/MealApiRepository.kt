package com.bellavia

/**
 * The meals' service role of MealRepository (ServiceFactory2 1 and UseCaseDefinitions import it
 * under that name; AppModule's MealRepository(MealDataSource) is the meal-name role): calls
 * [apiService] on [dispatcherProvider]'s dispatcher. No caller calls a member yet, so it has its
 * constructor only.
 */
class MealApiRepository(
    val apiService: ApiService,
    val dispatcherProvider: DispatcherProvider,
)
