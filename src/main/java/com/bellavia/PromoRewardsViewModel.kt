package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * ViewModelInitializer2's case 4 builds it (id2 in DependencyModuleKt, which had given it
 * RewardsViewModel's name too; that name is ViewModelFactory4's last case's); SuspendSteps' case
 * 26 is its collection: [uiState] follows the promo repository's updates, collected on the
 * repository's dispatcher.
 */
class PromoRewardsViewModel(
    val promoRepository: PromoRepository,
) : BaseViewModel() {

    val uiState = MutableStateFlow<Any?>(null)

    init {
        viewModelScope.launch {
            promoRepository.dataSource.updates.flowOn(promoRepository.dispatcher).collectLatest { uiState.value = it }
        }
    }
}
