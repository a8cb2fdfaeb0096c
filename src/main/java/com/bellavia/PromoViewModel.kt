package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * ViewModelInitializer2's case 3 builds it (cc2 in DependencyModuleKt); SuspendSteps' case 24 is
 * its collection: [uiState] follows the promo repository's updates, collected on the repository's
 * dispatcher.
 */
class PromoViewModel(
    val promoRepository: PromoRepository,
) : BaseViewModel() {

    val uiState = MutableStateFlow<Any?>(null)

    init {
        viewModelScope.launch {
            promoRepository.dataSource.updates.flowOn(promoRepository.dispatcher).collectLatest { uiState.value = it }
        }
    }
}
