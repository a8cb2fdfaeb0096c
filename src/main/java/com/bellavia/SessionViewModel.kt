package com.bellavia

import androidx.lifecycle.viewModelScope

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
        this.uiState = StateOps.flatten(
            StateOps.map(
                flow = formStateHolder,
                transform = DynamicFlowAdapters(
                    28,
                ),
            ),
        )
        this.eventState = StateOps.flatten(
            StateOps.map(
                flow = formStateHolder,
                transform = DynamicFlowAdapters(
                    29,
                ),
            ),
        )

        val scope = this.viewModelScope
        // The password check job starts in the view model scope and is cancelled when the view
        // model is cleared.
        CoroutineLauncher.launch(scope, block = SignupPasswordCheckJob(this, null, 0))
    }
}
