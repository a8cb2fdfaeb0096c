/*
 * Immutable state for the phone-verification screen, holding the entered account details, sign-up
 * flags, and loading and view status. Derived fields are computed once in the constructor. Because
 * withLoading and withViewState work through copy, the derived fields are recomputed from the new
 * values.
 */
package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Calendar
import com.bellavia.ProfileFlowState as ViewStateType
import com.bellavia.StringHolderState
import com.bellavia.ProfileFlowState.ExistingProfileExists

data class VerifyPhoneNumberState(
	val country: String,
	val email: String,
	val phone: String,
	val password: String,
	val birthday: String,
	val isSignUp: Boolean,
	val isUpgrade: Boolean,
	val enableTextPromotions: Boolean,
	val enableEmailPromotions: Boolean,
	val enableLoyalty: Boolean,
	val navigateHomeOnLogin: Boolean,
	val launchedForGroupOrder: Boolean,
	val resultBundle: Bundle?,
	val clearWallet: Boolean,
	val fromAction: String,
	val inputCode: String,
	val isResendCodeVisible: Boolean,
	val isLoading: Boolean,
	val viewState: ViewStateType,
	val isSuccess: Boolean
) {
    /**
     * Built from the masked phone, not the raw number, which it passes as the single format
     * argument.
     */
    val descriptionHolder: StringResourceHolder = StringResourceHolder(
			R.string.verify_formatted_description,
			listOf(this.phone.maskPhoneNumber())
		)

    fun withLoading(isLoading: Boolean): VerifyPhoneNumberState = copy(isLoading = isLoading)

    fun withViewState(viewState: ViewStateType): VerifyPhoneNumberState = copy(viewState = viewState)

    /**
     * True only for StringHolderState; resourceHolder is then its message, null when idle.
     */
    val hasViewStateHolder: Boolean = this.viewState is StringHolderState

	/**
	 * Exhaustive over the two view-state kinds; ExistingProfileExists carries no message.
	 */
	val resourceHolder: StringResourceHolder? =
		when (val viewState: ViewStateType = this@VerifyPhoneNumberState.viewState) {
			is StringHolderState -> viewState.message
			ExistingProfileExists -> null
		}

	/**
	 * False only when launched from either of the two checkout entry points.
	 */
	val isStandardFlow: Boolean = run {
            val fromAction: String = this@VerifyPhoneNumberState.fromAction
            (!fromAction.equals("arg_from_checkout") && !fromAction.equals("arg_from_bag_recon_checkout"))
        }

	// Birthday year is the last "/"-separated part; minimum age is 16 in Canada, 13 elsewhere
	val isMinor: Boolean = run {
            // An empty birthday is never treated as a minor.
            if (this@VerifyPhoneNumberState.birthday.length <= 0) {
                return@run false
            }
			val cal = Calendar.getInstance()
            val value = this@VerifyPhoneNumberState.birthday.split("/").last().trim().toString()

			// Age counts whole years only. For example, a difference of 16 is minor both in Canada
			// and elsewhere, while 12 is minor nowhere. A non-numeric year part makes parseInt
			// throw.
			val age = cal.get(Calendar.YEAR) - Integer.parseInt(value)
			if (this@VerifyPhoneNumberState.country.equals("CA")) {
				age in 16..17
			} else {
				age in 13..17
			}
        }
}
