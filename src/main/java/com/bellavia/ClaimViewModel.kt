package com.bellavia

import androidx.lifecycle.SavedStateHandle
import com.bellavia.LocationRepository2
import com.bellavia.MenuService

/**
 * The claim screen's view model (ViewModelInitializer2's case 1 builds it). Its events
 * (HandleEventReference) load and navigate through the screen's lambdas, which read these
 * dependencies.
 */
class ClaimViewModel(
    val orderHistoryUseCase: OrderHistoryUseCase,
    val locationRepository: LocationRepository2,
    val menuCache: MenuService,
    val savedStateHolder: SavedStateHandle,
) : BaseViewModel()
