package com.bellavia

import androidx.lifecycle.SavedStateHandle as SavedStateHolder
import com.bellavia.LocationRepository2 as LocationRepository
import com.bellavia.MenuService as MenuCache

/**
 * The claim screen's view model (ViewModelInitializer2's case 1 builds it). Its events
 * (HandleEventReference) load and navigate through the screen's lambdas, which read these
 * dependencies.
 */
class ClaimViewModel(
    val orderHistoryUseCase: OrderHistoryUseCase,
    val locationRepository: LocationRepository,
    val menuCache: MenuCache,
    val savedStateHolder: SavedStateHolder,
) : BaseViewModel()
