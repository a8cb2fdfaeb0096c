package com.bellavia

/**
 * The restaurant view model DependencyModuleKt registers (ViewModelInitializer2's case 10): the
 * caller's options string and the restaurant repository. No screen in the tree calls a member of
 * it yet, so it holds what it is built with.
 */
class RestaurantViewModel(
    val options: String,
    val restaurantRepository: RestaurantRepository
) : BaseViewModel()
