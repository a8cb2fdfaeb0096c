/*
 * Backs a full-screen error screen whose behaviour is fixed by the errorType given at
 * construction. A single FullScreenErrorState in stateHolder feeds every text, visibility and icon
 * LiveData through an ErrorStateSelectors mapping. Each of these uses distinctUntilChanged, so
 * views rebind only on real changes. Construction attaches ErrorStateListener to the state, then
 * launches the online-ordering status and scan-button availability loads in viewModelScope. Resume
 * and the primary button branch on errorType, while the retry callback always tracks an upgrade
 * click and opens the upgrade screen.
 */
package com.bellavia.ordering.ui.fragment.error

import com.bellavia.AnalyticsTracker4
import com.bellavia.ErrorStateListener
import com.bellavia.ErrorStateSelectors
import com.bellavia.FullScreenErrorState
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.GetRewardsFlowUseCase
import com.bellavia.LoadOnlineOrderingStatus
import com.bellavia.LoadScanFabAvailability
import com.bellavia.LogoutUseCase
import com.bellavia.LoginType
import com.bellavia.ReloadOnlineOrderingStatus
import com.bellavia.ScanFabAvailabilityFlowUseCase
import com.bellavia.StateHolder
import com.bellavia.RetryListener
import com.bellavia.UpgradeDestinations
import com.bellavia.UpgradeEvents
import androidx.lifecycle.LifecycleOwner
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.launch

class FullScreenErrorViewModel(
    val errorType: ErrorType,
    val onlineOrderingStatusUseCase: GetOnlineOrderingStatusUseCase,
    val scanFabAvailabilityFlowUseCase: ScanFabAvailabilityFlowUseCase,
    private val getRewardsFlowUseCase: GetRewardsFlowUseCase,
    private val analyticsManager: AnalyticsTracker4,
    private val logoutUseCase: LogoutUseCase
) : BaseViewModel(), RetryListener {

    /**
     * Set on the first resume of an ordering-outage screen; until then resume skips the reload,
     * because init has already launched the first status load.
     */
    private var resumed = false

    /**
     * Starts with every argument null or false.
     */
    val stateHolder = StateHolder(FullScreenErrorState(null, null, null, null, false, false, false, null, false))

    val title = stateHolder.map(ErrorStateSelectors.title).distinctUntilChanged()

    val subtitle = stateHolder.map(ErrorStateSelectors.subtitle).distinctUntilChanged()

    val primaryButtonText = stateHolder.map(ErrorStateSelectors.primaryButtonText).distinctUntilChanged()

    val showIcon = stateHolder.map(ErrorStateSelectors.showIcon).distinctUntilChanged()

    val iconResource = stateHolder.map(ErrorStateSelectors.iconResource).distinctUntilChanged()

    val showPrimaryButton = stateHolder.map(ErrorStateSelectors.showPrimaryButton).distinctUntilChanged()

    val showLogo = stateHolder.map(ErrorStateSelectors.showLogo).distinctUntilChanged()

    val showSecondaryButton = stateHolder.map(ErrorStateSelectors.showSecondaryButton).distinctUntilChanged()

    val showProgress = stateHolder.map(ErrorStateSelectors.showProgress).distinctUntilChanged()

    /** The scan button's count: how many rewards are stored (none shown while there are none). */
    val rewardCount = getRewardsFlowUseCase().asLiveData().map { if (it.isEmpty()) null else it.size.toString() }

    init {
        // Attached before the loads are launched, so the listener is in place from the first state
        // change they cause.
        stateHolder.observeForever(ErrorStateListener(this, 0))

        this.viewModelScope.launch(block = LoadOnlineOrderingStatus(this, null))

        this.viewModelScope.launch(block = LoadScanFabAvailability(this, null))
    }

    override fun onResume(owner: LifecycleOwner) {
        // Other error types ignore resume entirely. Example: an outage screen is created, resumed,
        // paused and resumed again; the first resume only sets resumed, and the second launches
        // ReloadOnlineOrderingStatus.
        if (errorType == ErrorType.ONLINE_ORDERING_UNAVAILABLE) {
            if (resumed) {
                this.viewModelScope.launch(block = ReloadOnlineOrderingStatus(this, null))
            }
            resumed = true
        }
    }

    override fun onRetry() {
        // Tracked first, so the click is recorded before the screen changes.
        analyticsManager.track(UpgradeEvents.UPGRADE_CLICK)
        navController.navigate(UpgradeDestinations.createProfileNavToUpgrade())
    }

    /**
     * The main button (SignInFragmentBinding's, shown with showPrimaryButton): an unauthorized
     * session signs out, an ordering outage checks the status again, any other error goes back to
     * try the screen again.
     */
    fun onPrimaryClick() {
        when (errorType) {
            // navigateUp runs only after execute returns, so the screen stays until sign-out
            // finishes; if execute throws, navigateUp is skipped.
            ErrorType.LOGIN -> viewModelScope.launch {
                logoutUseCase.execute(LoginType.MANUAL)
                navController.navigateUp()
            }
            ErrorType.ONLINE_ORDERING_UNAVAILABLE -> viewModelScope.launch(block = ReloadOnlineOrderingStatus(this, null))
            else -> navController.navigateUp()
        }
    }

    /** The second button: leaves the error screen. */
    fun onSecondaryClick() {
        navController.navigateUp()
    }
}
