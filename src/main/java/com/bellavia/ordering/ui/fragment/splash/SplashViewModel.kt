/*
 * Drives the launch screen. On creation it starts three coroutines that do not wait for each
 * other: a splash-visibility timer, the default feature-flag setup and a fixed startup sequence.
 * The startup sequence runs its use cases strictly one after another, then navigates to either the
 * dev destination or the main destination. splashShown links the timer and the sequence: once the
 * sequence has finished, the timer no longer turns the splash on.
 */
package com.bellavia.ordering.ui.fragment.splash

import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bellavia.FetchLatestPropositionsUseCase
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.SessionManager
import com.bellavia.CheckoutInput
import com.bellavia.SetDefaultFeatureFlagsUseCase
import com.bellavia.SplashState
import androidx.lifecycle.MutableLiveData
import com.bellavia.CacheRefreshCheck
import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.BuildConfig
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(
    private val setDefaultFeatureFlagsUseCase: SetDefaultFeatureFlagsUseCase,
    private val resetFulfilmentUseCase: SessionManager,
    private val validateJwtUseCase: CacheRefreshCheck,
    private val onlineOrderingStatusUseCase: GetOnlineOrderingStatusUseCase,
    private val fetchLatestPropositionsUseCase: FetchLatestPropositionsUseCase,
) : BaseViewModel() {

    /**
     * Read only when runStartupSequence reaches its navigation step, so it must be set before then
     * to pick the dev destination.
     */
    var devBuild: Boolean = false

    private val splashState = MutableLiveData(SplashState(false))
    /**
     * For example, if startup completes in 1200 ms, this is already true when the 3000 ms timer
     * fires, so the splash is never shown.
     */
    private var splashShown = false

    /**
     * Observers see only changes, so repeated writes with the same showSplash value do not notify
     * them again.
     */
    val splashVisible = splashState
        .map { it.showSplash }
        .distinctUntilChanged()

    init {
        // Splash visibility
        viewModelScope.launch {
            showSplashAfterDelay()
        }

        // Default feature flags
        viewModelScope.launch {
            setDefaultFeatureFlagsUseCase(Unit)
        }

        // Startup sequence
        viewModelScope.launch {
            runStartupSequence()
        }
    }

    private suspend fun showSplashAfterDelay() {
        delay(3000L)
        if (!splashShown) {
            val current = splashState.value
            splashState.value = current!!.copy(showSplash = true)
        }
    }

    suspend fun runStartupSequence() {
        // 1. Reset fulfilment
        resetFulfilmentUseCase(CheckoutInput.STARTUP)

        // 2. Online ordering status
        onlineOrderingStatusUseCase(Unit)

        // 3. Fetch latest propositions
        fetchLatestPropositionsUseCase()

        // 4. Validate JWT
        validateJwtUseCase(Unit)

        // 5. Extra delay for non-release build types
        if (BuildConfig.BUILD_TYPE in arrayOf("debug", "qa", "integration", "leakcanary", "releaseDebug")) {
            delay(400L)
        }

        splashShown = true

        // 6. Navigate
        when {
            devBuild -> {
                navController.navigate(
                    ActionOnlyNavDirections(R.id.action_to_dev)
                )
            }
            else -> {
                navController.navigate(
                    ActionOnlyNavDirections(R.id.action_to_main)
                )
            }
        }
        loadingEvents.send(true)
    }
}
