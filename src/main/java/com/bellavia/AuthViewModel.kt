/*
 * Decides where the auth screen goes once it opens. The init block raises a loading flag in
 * pagerState, runs checkAuthentication in viewModelScope, then lowers the flag. The check posts an
 * authenticated result bundle, reads a Boolean from a use case and a Boolean from sessionStore,
 * and sets authenticatedState. It then does one of three things: forwards a pending bundle to the
 * pager and pops back, navigates by rewards for a new user, or navigates back. Each public flow
 * below is the same object as its MutableStateFlow, so a write through either name reaches both.
 */
package com.bellavia

import com.bellavia.ResponseUtils
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.MutableStateFlow

import android.os.Bundle
import com.bellavia.ordering.enums.UserType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.BaseViewModel
import com.bellavia.IsEnrolledInLoyaltyUseCase

class AuthViewModel(
    apiService: ApiService,
    savedStateHandle: Bundle,
    val profileDataMapper: ProfileFlowMapper,
    val apiServiceSyncer: ProfileSyncer,
    val globalCartStore: OrderHistoryRepository,
    val accountRepository: IsEnrolledInLoyaltyUseCase,
    val sessionStore: Prefs,
    val voucherRepository: BooleanFlowProcessor,
    val tokenManager: FeatureFlagManager
) : BaseViewModel() {

    val pagerState = ObservableState(AuthUiState(apiService, false, null, savedStateHandle))

    /**
     * Only the apiService field of each pagerState value is passed on, and repeats are dropped, so
     * observers see only changes.
     */
    val pagerPage = pagerState.map { it.apiService }.distinctUntilChanged()

    val loadingState = MutableStateFlow<Any?>(null)

    val errorState = MutableStateFlow<Any?>(null)

    val authenticatedState = MutableStateFlow(false)

    val dialogState = MutableStateFlow(false)

    val resultState = MutableStateFlow<Any?>(null)

    val savedStateHolder = MutableStateFlow<Any?>(null)

    // Public views of the state holders above
    val resultFlow = loadingState

    /**
     * Not a read-only copy: a value set here is set on errorState.
     */
    val errorFlowValue = errorState

    val authFlow = authenticatedState

    val dialogFlow = dialogState

    val resultFlowValue = resultState

    val resultStateHolder = savedStateHolder

    // Fragment results (e.g. "result_key_authenticated") and pager requests handed on to the screen
    val resultChannel = EventChannel<Bundle>()

    val pagerChannel = EventChannel<Pair<String, Bundle>>()

    /**
     * Follows the loading flag that the init block turns on and off.
     */
    val pagerStateFlow = pagerState.map { it.isLoading }.distinctUntilChanged()

    val pagerErrorFlow = pagerState.map { it.error }.distinctUntilChanged()

    init {
        // Loading is turned on, the init coroutine is launched, and loading is turned off
        // once the coroutine has finished the check.
        pagerState.update { it.copyWithLoading(true) }
        this.viewModelScope.launch {
            // The flag is cleared only after this returns; if the check throws, the update below
            // never runs.
            checkAuthentication(this@AuthViewModel)
            pagerState.update { it.copyWithLoading(false) }
        }
    }

    companion object {
        @JvmStatic
        suspend fun checkAuthentication(viewModel: AuthViewModel): Any {
            val pagerState = viewModel.pagerState
            viewModel.resultChannel.post(bundleOf(Pair("result_key_authenticated", true)))
            // The use case's ApiResult is unwrapped with false as the default, and the result is
            // then cast to Boolean.
            val isAuthenticated = ResponseUtils.getOrDefault(viewModel.accountRepository.execute(Unit) as ApiResult<*>, false) as Boolean
            val isLoyaltyExperienceEnabled =
                (viewModel.sessionStore.get().firstOrNull() as Boolean?) ?: false
            viewModel.authenticatedState.value = true
            val pendingDeepLink = pagerState.value.pendingBundle
            // A pending bundle wins over both flags: it goes to the pager request key even when
            // isAuthenticated is true.
            if (pendingDeepLink != null) {
                viewModel.pagerChannel.post(Pair("request_key_horizontal_pager", pendingDeepLink))
                EventBus.send(viewModel) { NavigationHelper.popBackStack(it) }
            } else if (isAuthenticated && !isLoyaltyExperienceEnabled) {
                TabNavigation.navigateByRewardsAndUserType(viewModel, viewModel.tokenManager, UserType.NEW)
            } else {
                TabNavigation.navigateBack(viewModel)
            }
            return Unit
        }
    }
}
