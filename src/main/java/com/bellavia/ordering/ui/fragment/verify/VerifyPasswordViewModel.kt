/*
 * Holds the state of the password re-entry screen in one holder. It is seeded from the account
 * info and launch arguments, with an empty password, marked valid, loading off and at the initial
 * step. The UI reads the password error, the loading flag and whether submit is enabled, each
 * derived by a selector and re-emitted only when it changes. A collector keeps the latest profile
 * in the state.
 */
package com.bellavia.ordering.ui.fragment.verify

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.bellavia.GigyaErrorHandler as ErrorHolder
import com.bellavia.ErrorTypeProvider
import com.bellavia.GetProfileUseCase
import com.bellavia.TokenRequestHandler as InitializeVerificationUseCase
import com.bellavia.PasswordState
import com.bellavia.PasswordStep
import com.bellavia.ProfileFlowUseCase
import com.bellavia.StateHolder
import com.bellavia.UpdateProfileUseCase
import com.bellavia.VerificationSelectors
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged

class VerifyPasswordViewModel(
    accountInfo: AccountVerificationInfo,
    isFirstTime: Boolean,
    isReturning: Boolean,
    fromAction: String,
    bundle: Bundle?,
    val profileFlowUseCase: ProfileFlowUseCase,
    getProfileUseCase: GetProfileUseCase,
    val updateProfileUseCase: UpdateProfileUseCase,
    val initializeVerificationUseCase: InitializeVerificationUseCase,
) : BaseViewModel(), ErrorTypeProvider {

    /**
     * Being a getter, this reads errorHolder only when asked and not during construction, so
     * declaring the holder below it is fine.
     */
    override val errorType: ErrorType
        get() = errorHolder.errorType

    val errorHolder = ErrorHolder()

    val stateHolder = StateHolder(
        PasswordState(
            firstName = accountInfo.firstName,
            email = accountInfo.email,
            lastName = accountInfo.lastName,
            phoneNumber = accountInfo.phoneNumber,
            password = "",
            isValid = true,
            isLoading = false,
            isFirstTime = isFirstTime,
            isReturning = isReturning,
            bundle = bundle,
            isNewUser = accountInfo.isNewUser,
            fromAction = fromAction,
            step = PasswordStep.Initial,
            profile = null,
        )
    )

    /**
     * Recomputed from the whole state on each update; an unchanged error is not re-sent to
     * observers.
     */
    val passwordError = stateHolder.map(VerificationSelectors.passwordError).distinctUntilChanged()

    val isLoading = stateHolder.map(VerificationSelectors.isPasswordLoading).distinctUntilChanged()

    val isSubmitEnabled =
        stateHolder.map(VerificationSelectors.isSubmitEnabled).distinctUntilChanged()

    init {
        viewModelScope.launch {
            // Each emitted profile replaces the stored one until the view model's scope is
            // cancelled.
            profileFlowUseCase().collect { profile ->
                stateHolder.update { it.copy(profile = profile) }
            }
        }
    }
}
