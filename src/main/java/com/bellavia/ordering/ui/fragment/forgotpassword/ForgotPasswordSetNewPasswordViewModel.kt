/*
 * Holds the new-password form's state and exposes whether the password and its confirmation pass
 * validation. One state holder, seeded with an empty holder, feeds both flags. A coroutine started
 * at construction hands the reset use case to that same holder, so the flags follow whatever it
 * writes.
 */
package com.bellavia.ordering.ui.fragment.forgotpassword

import android.view.View
import androidx.lifecycle.viewModelScope
import com.bellavia.EmptyStateHolder
import com.bellavia.FocusChangedListener as FocusChangeListener
import com.bellavia.ForgotPasswordStateSelectors
import com.bellavia.LogoutUseCase
import com.bellavia.ProfileFlowUseCase
import com.bellavia.ResetPasswordState
import com.bellavia.ResetPasswordUseCase
import com.bellavia.StateHolder
import androidx.lifecycle.distinctUntilChanged as asState
import androidx.lifecycle.map as derive
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class ForgotPasswordSetNewPasswordViewModel(
    private val token: String,
    private val profileFlowUseCase: ProfileFlowUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
) : BaseViewModel(), FocusChangeListener {

    private val uiState = StateHolder(
        ResetPasswordState(
            EmptyStateHolder()
        )
    )

    /**
     * Each flag emits only when its selected value changes, so observers are not notified again
     * after unrelated state updates.
     */
    val isPasswordValid = uiState.derive(ForgotPasswordStateSelectors.isPasswordValid).asState()
    val isConfirmValid = uiState.derive(ForgotPasswordStateSelectors.isConfirmValid).asState()

    init {
        // Launched in viewModelScope, so the collection stops when the view model is cleared.
        viewModelScope.launch { uiState.collectPasswordReset(resetPasswordUseCase) }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
    }
}
