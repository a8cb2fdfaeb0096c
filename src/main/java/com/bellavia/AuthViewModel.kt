package com.bellavia

import com.bellavia.ResponseUtils as ResultUtils
import kotlinx.coroutines.flow.firstOrNull

import android.os.Bundle
import com.bellavia.ordering.enums.UserType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.BaseViewModel as DialogViewModel

class AuthViewModel(
    apiService: ApiService,
    savedStateHandle: Bundle,
    val profileDataMapper: ProfileFlowMapper,
    val apiServiceSyncer: ProfileSyncer,
    val globalCartStore: OrderHistoryRepository,
    val accountRepository: CartStore2,
    val sessionStore: Prefs,
    val voucherRepository: BooleanFlowProcessor,
    val tokenManager: FeatureFlagManager
) : DialogViewModel() {

    val pagerState = ObservableState(AuthUiState(apiService, false, null, savedStateHandle))

    val pagerPage = pagerState.map(LambdaDispatcher3(17)).distinctUntilChanged()

    val loadingState = StateFlowFactory.create(null)

    val errorState = StateFlowFactory.create(null)

    val authenticatedState = StateFlowFactory.create(false)

    val dialogState = StateFlowFactory.create(false)

    val resultState = StateFlowFactory.create(null)

    val savedStateHolder = StateFlowFactory.create(null)

    // Public views of the state holders above
    val resultFlow = loadingState

    val errorFlowValue = errorState

    val authFlow = authenticatedState

    val dialogFlow = dialogState

    val resultFlowValue = resultState

    val resultStateHolder = savedStateHolder

    val pagerStateFlow = pagerState.map(LambdaDispatcher3(18)).distinctUntilChanged()

    val pagerErrorFlow = pagerState.map(LambdaDispatcher3(19)).distinctUntilChanged()

    init {
        // Loading is turned on, the init coroutine is launched, then loading is turned off
        // straight away; launch does not wait, so loading may clear before the coroutine finishes.
        pagerState.update((pagerState.current() as AuthUiState).copyWithLoading(true))
        this.viewModelScope.launch(block = AuthInitLambda(this, null, 0))
        pagerState.update((pagerState.current() as AuthUiState).copyWithLoading(false))
    }

    companion object {
        @JvmStatic
        suspend fun checkAuthentication(viewModel: AuthViewModel): Any {
            val pagerState = viewModel.pagerState
            // The authenticated result is posted before any navigation decision.
            viewModel.resultChannel.post(bundleOf(Pair("result_key_authenticated", true)))
            // A failed execute counts as not authenticated, through the false default.
            val isAuthenticated = ResultUtils.getOrDefault(viewModel.accountRepository.execute(Unit) as ApiResult<*>, false) as Boolean
            val isLoyaltyExperienceEnabled =
                (viewModel.sessionStore.loyaltyExperienceFlow().firstOrNull() as Boolean?) ?: false
            NavigationHelper.onAuthenticated(viewModel)
            val pendingDeepLink = (pagerState.current() as AuthUiState).pendingBundle
            // A pending bundle takes priority over both user type branches.
            if (pendingDeepLink != null) {
                viewModel.pagerChannel.post(Pair("request_key_horizontal_pager", pendingDeepLink))
                EventBus.send(viewModel, LambdaDispatcher3(20))
            } else if (isAuthenticated && !isLoyaltyExperienceEnabled) {
                NavigationHelper.navigateForUserType(viewModel, viewModel.tokenManager, UserType.NEW)
            } else {
                NavigationHelper.navigateDefault(viewModel)
            }
            return Unit
        }
    }
}
