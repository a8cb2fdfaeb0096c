/*
 * Keeps the upgrade screen's state in one holder, seeded with the version upgrade info and the
 * scan button marked unavailable. The UI sees only what the content selector derives from that
 * state, and only when the value changes.
 */
package com.bellavia.ordering.ui.fragment.upgrade

import androidx.lifecycle.viewModelScope
import com.bellavia.ScanFabAvailabilityFlowUseCase
import com.bellavia.StateHolder
import com.bellavia.RetryListener
import com.bellavia.UpgradeSelectors
import com.bellavia.UpgradeState
import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.BaseViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged

class UpgradeViewModel(
    versionUpgradeInfo: VersionUpgradeInfo,
    scanFabAvailabilityFlowUseCase: ScanFabAvailabilityFlowUseCase,
) : BaseViewModel(), RetryListener {

    val stateHolder = StateHolder(
        UpgradeState(
            upgradeInfo = versionUpgradeInfo,
            isScanFabAvailable = false,
        )
    )

    val state = stateHolder.map(UpgradeSelectors.content).distinctUntilChanged()

    init {
        viewModelScope.launch {
            // Each value the availability flow emits replaces the flag. Collecting stops when the
            // view model's scope is cancelled.
            scanFabAvailabilityFlowUseCase().collect { isScanFabAvailable ->
                stateHolder.update { it.copy(isScanFabAvailable = isScanFabAvailable) }
            }
        }
    }

    override fun onRetry() {
        // A retry only signals navigation and leaves the state as it is.
        navigationEvents.tryEmit(true)
    }
}
