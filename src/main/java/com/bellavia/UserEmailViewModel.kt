package com.bellavia

public class UserEmailViewModel(userEmail: String) : BaseViewModel() {

    @JvmField
    val state = StateOps.flatten(
        StateOps.map(
            ObservableState(
                ForgotPasswordConfirmationState(userEmail)
            ),
            SelectorFunction(27)
        )
    )
}
