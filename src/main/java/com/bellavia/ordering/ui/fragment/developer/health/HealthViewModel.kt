/*
 * Tracks a health check as state that starts not loading and empty, exposed as status and details
 * streams that emit only on change. A HealthCheckCoroutine is launched with this view model in
 * viewModelScope on creation.
 */
package com.bellavia.ordering.ui.fragment.developer.health

import com.bellavia.HealthCheckCoroutine
import com.bellavia.HealthSelectors
import com.bellavia.HealthState
import com.bellavia.HealthUseCase
import com.bellavia.StateHolder
import androidx.lifecycle.distinctUntilChanged as deriveState
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HealthViewModel (val healthUseCase: HealthUseCase) : BaseViewModel() {
    val healthState = StateHolder(HealthState(isLoading = false, items = emptyList()))
    val statusFlow = healthState.mapState(HealthSelectors.status).deriveState()

    val detailsFlow = healthState.mapState(HealthSelectors.details).deriveState()

    init {
        // Starting in init means the check runs once per view model instance and is cancelled when
        // it is cleared.
        this.viewModelScope.launch(block = HealthCheckCoroutine(this, null))
    }
}
