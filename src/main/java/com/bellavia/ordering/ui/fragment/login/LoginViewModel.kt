/*
 * Runs the login screen. Form fields live in one StateHolder and are each exposed as their own
 * change-only LiveData, and the email and password validators write their results back into it.
 * submitLogin validates, emits navigation and submit events, then calls the login use case. On
 * success it loads the profile, posts an authenticated fragment result, checks loyalty enrollment
 * and eligibility and navigates, sometimes opening a rewards sheet. Non-success results of login
 * or profile end the flow without further state changes here.
 */
package com.bellavia.ordering.ui.fragment.login

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bellavia.AnnouncementsRepository
import com.bellavia.BottomSheetFactory
import com.bellavia.DefaultAppContext
import com.bellavia.GigyaErrorHandler as ErrorHolder
import com.bellavia.ErrorTypeProvider
import com.bellavia.GetProfileUseCase
import com.bellavia.TokenRequestHandler as InitializeVerificationUseCase
import com.bellavia.IsEligibleForLoyaltyUseCase
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.LoginFormState
import com.bellavia.LoginUseCase
import com.bellavia.NavActions
import com.bellavia.PasswordField
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.SetLastOrderedRestaurantDeliveryUseCase
import com.bellavia.EventChannel as SingleLiveEvent
import com.bellavia.StateHolder
import com.bellavia.StringValidators
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.getOrDefault
import com.bellavia.isNullOrEmpty
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class LoginViewModel(
    defaultAppContext: DefaultAppContext,
    isSubmitEnabled: Boolean,

    private val returnToHome: Boolean,

    private val fromAction: String,
    private val requestBundle: Bundle?,

    private val loginUseCase: LoginUseCase,
    private val setLastOrderedRestaurantDeliveryUseCase:SetLastOrderedRestaurantDeliveryUseCase,
    private val isEnrolledInLoyaltyUseCase: IsEnrolledInLoyaltyUseCase,
    private val isEligibleForLoyaltyUseCase: IsEligibleForLoyaltyUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val announcementsRepository: AnnouncementsRepository,
    private val initializeVerificationUseCase: InitializeVerificationUseCase,
    private  val preferenceManager: PreferenceManager
): BaseViewModel(), ErrorTypeProvider {


    /**
     * errorType reads from this holder, and this class never sets it.
     */
    val errorHolder = ErrorHolder()

    val loginFormState = StateHolder(
        LoginFormState(isSubmitEnabled, false, null, false, "", false, PasswordField(), "")
    )

    val appScope = defaultAppContext.appScope()

    /**
     * Each mapped LiveData below emits only when its own field changes, not on every form update.
     */
    val emailError = loginFormState
        .map { it.emailError }
        .distinctUntilChanged()
    val passwordError = loginFormState
        .map { it.passwordError }
        .distinctUntilChanged()

    val isSubmitEnabled = loginFormState
        .map { it.isSubmitEnabled }
        .distinctUntilChanged()

    val isEmailValid = loginFormState
        .map { it.isEmailValid }
        .distinctUntilChanged()
    val isPasswordVisible = loginFormState
        .map { it.isPasswordVisible }
        .distinctUntilChanged()

    val isPasswordValid = loginFormState
        .map { it.isPasswordValid }
        .distinctUntilChanged()


    val submitEvent = SingleLiveEvent<Unit>()

    override val errorType: ErrorType get() {
        return errorHolder.errorType
    }

    /**
     * returnToHome wins over requestBundle: with both set, only the home navigation runs and no
     * refresh is posted.
     */
    private fun navigateAfterLogin(){

        if (returnToHome){
            getNavController().navigate(NavActions.home())

        } else if (requestBundle != null){
            //use the request bundle to refresh the parent fragment data
            val bn = Pair("request_key_horizontal_pager", requestBundle)
            refreshEvents.value = bn

            //then navigate home
            getNavController().navigate(NavActions.home())

        } else {
            getNavController().popBackStack()
        }
    }

    private suspend fun fetchProfile(
    ) {

        val result = getProfileUseCase(Unit)

        if(result is ResultSuccess) {
            onProfileLoaded(result.value)
        }
    }


    private suspend fun onProfileLoaded(

        profile: Profile

    ) {

        // Posted before the loyalty checks, so the authenticated result goes out for every loaded
        // profile.
        fragmentResultEvents.value = bundleOf("result_key_authenticated" to true)

        // A failed check counts as false via getOrDefault, so it falls back to plain navigation.
        val isEnrolled = isEnrolledInLoyaltyUseCase(Unit).getOrDefault(false)

        val isEligible = isEligibleForLoyaltyUseCase(true).getOrDefault(false)

        // The rewards sheet appears only when the user is enrolled and eligible, there is no
        // request bundle and the loyaltyId is non-empty. For example, the same user with an empty
        // loyaltyId only navigates.
        if (isEnrolled && isEligible && requestBundle == null){

            //show dialog
            if (!isNullOrEmpty(profile.loyaltyId)){
                navigateAfterLogin()
                // Opened after navigateAfterLogin so the sheet lands on the destination it just
                // chose.
                getNavController().navigate(BottomSheetFactory.rewardsEnrollment(UserType.EXISTING))
            } else {
                navigateAfterLogin()
            }

        } else {
            //navigate normally
            navigateAfterLogin()
        }
    }

    fun validateEmail(
        live : Boolean
    ): Boolean {

        val valid = with(loginFormState){

            val currentState = with(this){ value }

            val email = currentState.email
            with(StringValidators){
                !email.isBlank() && emailPattern.matcher(email).matches()
            }

        }

        // In live mode an empty field leaves the flag untouched, so it is not marked invalid while
        // typing. For example, live with email "" returns false but writes nothing, while submit
        // writes false.
        if (loginFormState.value.email.isNotEmpty() || !live){
            loginFormState.update {
                copy(isEmailValid = valid)
            }
        }

        return valid
    }

    fun validatePassword(
        live : Boolean
    ): Boolean {

        val currentState = with(loginFormState){ value }

        // Valid means the PasswordField reports no errors, and the same live rule applies to its
        // value.
        val valid = currentState.password.errors.isEmpty()

        if (loginFormState.value.password.value.isNotEmpty() || !live){

            loginFormState.update {
                copy(isPasswordValid = valid)
            }
        }

        return valid
    }

    fun submitLogin(){

        // Both run before the check, unlike a short-circuit, so both flags are written on every
        // submit.
        val isEmailValid = validateEmail(false)
        val isPasswordValid = validatePassword(false)

        if (!isEmailValid || !isPasswordValid) return
        else {

            // These fire synchronously, before the login request's outcome is known.
            navigationEvents.value = true

            submitEvent.value = Unit

            viewModelScope.launch {
                val state = loginFormState.value
                // Only ResultSuccess continues, and any other result stops here.
                if (loginUseCase(state.email, state.password.value) is ResultSuccess) {
                    fetchProfile()
                }
            }
        }
    }
}
