/*
 * Holds the form state for setting a new password with a token, and derives two LiveData streams
 * from it. passwordError and validationStatuses each map one field of the password requirement
 * state and drop repeats, so observers hear only real changes to that field. Construction launches
 * SignupPasswordCheckJob with code 0 on the view model's scope.
 */
package com.bellavia

import androidx.lifecycle.LiveData
import com.bellavia.ResetPasswordUseCase
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import kotlinx.coroutines.launch

public class SessionViewModel(
    public val token: String,
    public val repository: PickupRepository,
    public val client: LogoutUseCase,
    public val updatePasswordWithToken: ResetPasswordUseCase,
) : BaseViewModel(), FocusChangedListener {

    /**
     * This holder is the only writable state here, and both LiveData fields below read from it.
     */
    public val stateFlow: FormStateHolder<ForgotPasswordSetNewPasswordState>

    public val passwordError: LiveData<StringResourceHolder?>

    public val validationStatuses: LiveData<Map<ValidationField, ValidationStatus2>>

    init {
        val initialState = ForgotPasswordSetNewPasswordState(
            passwordRequirementState = PasswordRequirementState(),
        )

        val formStateHolder = FormStateHolder(initialState)
        this.stateFlow = formStateHolder

        // distinctUntilChanged stops a state change elsewhere in the form from re-sending the same
        // error.
        this.passwordError = formStateHolder
            .map { it.passwordRequirementState.newPasswordError }
            .distinctUntilChanged()
        this.validationStatuses = formStateHolder
            .map { it.passwordRequirementState.newPasswordStatus }
            .distinctUntilChanged()

        val scope = this.viewModelScope
        // The job is launched last in init, so every field is assigned before it can run.
        scope.launch(block = SignupPasswordCheckJob(this, 0))
    }

    /** Shows or hides the screen's progress (SignupPasswordCheckJob turns it off after a failed reset). */
    public fun setLoading(loading: Boolean) {
        loadingEvents.post(loading)
    }
}
