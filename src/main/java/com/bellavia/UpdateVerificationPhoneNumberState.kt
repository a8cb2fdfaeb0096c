/*
 * Immutable state whose derived display values come from its fields. holder, existingNumberText
 * and options are built in the constructor, so every copy made by withLoading or withViewState
 * recomputes them.
 */
package com.bellavia

import android.os.Bundle
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class UpdateVerificationPhoneNumberState(
    val country: String,
    val email: String,
    val phone: String,
    val password: String,
    val birthday: String,
    val isSignUp: Boolean,
    val isUpgrade: Boolean,
    val enableTextPromotions: Boolean,
    val enableEmailPromotions: Boolean,
    val clearWallet: Boolean,
    val enableLoyalty: Boolean,
    val navigateHomeOnLogin: Boolean,
    val launchedForGroupOrder: Boolean,
    val resultBundle: Bundle?,
    val fromAction: String,
    val phoneNumberInput: String?,
    val isLoading: Boolean,
    val selectedPhoneOptionKey: String,
    val viewState: ProfileFlowState,
    val profile: Profile?,
) {
    /**
     * True only for the exact key "update"; "existing" or any other key gives false.
     */
    val isUpdate: Boolean
        get() = this.selectedPhoneOptionKey == "update"

    val isStringHolderState: Boolean get() = this.viewState is StringHolderState

    /**
     * Falls back to an empty-string holder when viewState is not a StringHolderState or its
     * resourceHolder() returns null.
     */
    val holder: StringResourceHolder = this.viewState.run {
        if (this is StringHolderState) {
            resourceHolder()
        } else {
            null
        }
    } ?: StringResourceHolder("")

    val existingNumberText = StringResourceHolder(
        R.string.verify_text_existing_number,
        listOf(this.phone.formatPhoneNumber()),
    )

    /**
     * Always two options, in the order existing then update, each paired with its display text.
     */
    val options = listOf("existing", "update").map {
        PhoneOption(
            it,
            when (it) {
                "existing" -> existingNumberText
                "update" -> StringResourceHolder(R.string.verify_update_my_mobile_number)
                else -> StringResourceHolder("")
            },
        )
    }

    fun withLoading(loading: Boolean) = copy(isLoading = loading)

    fun withViewState(state: ProfileFlowState) = copy(viewState = state)
}
