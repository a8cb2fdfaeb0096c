package com.bellavia

import androidx.navigation.ActionOnlyNavDirections
import com.bellavia.ordering.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The university benefits screen's view model (BenefitsStaticFragment; LazyViewModelSupplier's
 * case 8 resolves it): the close button goes back (BenefitsStaticFragmentAction 0), "Let's go"
 * offers the notification dialog (BenefitsStaticFragmentAction 1, DispatchFunction2 21) until the
 * customer has seen it.
 */
class BasketController : BaseViewModel() {

    val universityState = MutableStateFlow(UniversityUiState(notificationSeen = false))

    fun onClose() = TabNavigation.navigateBack(this)

    fun onLetsGo() {
        // The notification dialog is queued only until the user has seen it.
        if (!universityState.value.notificationSeen) {
            EventBus.post(this) { NavigationHelper.navigate(it) { ActionOnlyNavDirections(R.id.action_to_university_notification_dialog) } }
            universityState.update { it.copy(notificationSeen = true) }
        }
    }
}

/** The benefits screen's state: whether the notification dialog has been shown. */
data class UniversityUiState(val notificationSeen: Boolean)

/** Koin definition of [BasketController]: nothing from the scope. */
object BasketControllerDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> BasketController {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): BasketController = BasketController()
}
