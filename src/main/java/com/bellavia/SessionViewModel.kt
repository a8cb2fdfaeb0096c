package com.bellavia

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import kotlinx.coroutines.launch

public class SessionViewModel(
    public val token: String,
    public val createAccountRequest: PickupRepository,
    public val forgotPasswordUseCase: LogoutUseCase,
    public val sessionConfig: SessionConfig,
) : BaseViewModel(), FocusChangedListener {

    public val stateFlow: FormStateHolder

    public val uiState: ObservableState<*>

    public val eventState: ObservableState<*>

    init {
        val initialState = ForgotPasswordSetNewPasswordState(
            passwordRequirementState = PasswordRequirementState(),
        )

        val formStateHolder = FormStateHolder(initialState)
        this.stateFlow = formStateHolder

        // Both public states are derived from the same holder, so they always reflect one
        // underlying form state.
        this.uiState = formStateHolder
            .map(
                transform = DynamicFlowAdapters(
                    28,
                ),
            )
            .distinctUntilChanged()
        this.eventState = formStateHolder
            .map(
                transform = DynamicFlowAdapters(
                    29,
                ),
            )
            .distinctUntilChanged()

        val scope = this.viewModelScope
        // The password check job starts in the view model scope and is cancelled when the view
        // model is cleared.
        scope.launch(block = SignupPasswordCheckJob(this, null, 0))
    }
}
