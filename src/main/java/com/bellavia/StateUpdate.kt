/*
 * Applies one Boolean to one field of a UI state object, with kind choosing both the state type
 * and the field, and returns the changed copy. This lets the object serve as an update function,
 * for example for eventHolder.updateState. The input must be the type its kind expects, or the
 * cast throws ClassCastException. Kind 16 instead configures a NavigationBuilder and returns Unit.
 * Kinds with no branch of their own, such as 7, negatives or anything above 28, fall through to
 * the TopLevelMenuState change in else.
 */
package com.bellavia

import com.bellavia.domain.model.wallet.Card
import com.bellavia.domain.enums.CardType
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState
import kotlin.jvm.functions.Function1

class StateUpdate(
    val value: Boolean,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        val kind = this.kind
        // Read once up front because kinds 8 and 9 both fall back to it. holder is the null that
        // kind 8 stores when the name is valid.
        val nameRequired = R.string.name_required
        val holder: StringResourceHolder? = null
        val value = this.value
        return when (kind) {
            0 -> {
                // The flag is inverted: true stores false for loading, and false stores true.
                val toggle = input as ToggleState
                toggle.copy(areRewardsStripsLoading = !value)
            }

            // Kinds 1 to 3 go through CheckoutState helper methods rather than copy.
            1 -> (input as CheckoutState).withEmailValidity(value)

            2 -> (input as CheckoutState).withPickupOrder(value)

            3 -> (input as CheckoutState).withNameValidity(value)

            4 -> {
                val paymentState = input as ChasePaymentState
                paymentState.copy(showError = value)
            }

            5 -> {
                val checkoutState = input as CheckoutState2
                checkoutState.copy(add_to_wallet = value)
            }

            // Only the nested payment state changes. true puts a GOOGLE_PAY Card into
            // bankCardStatePayCard, and false clears it to null.
            6 -> {
                val checkoutState = input as CheckoutState2
                checkoutState.copy(
                    checkoutPaymentState = checkoutState.checkoutPaymentState.copy(
                        bankCardStatePayCard = if (value) Card(CardType.GOOGLE_PAY) else null
                    )
                )
            }

            // Here value means the field is valid, so true clears the error. With false the
            // message depends on whether the field has text: customerName "Ann" gives
            // name_invalid, while a blank name gives name_required. Kinds 9 and 10 follow the same
            // rule.
            8 -> {
                val form = input as DeliveryFormState
                form.copy(
                    customerNameError = if (!value) StringResourceHolder(
                        if (!StringUtils3.isBlank(form.customerName)) R.string.name_invalid else nameRequired
                    ) else holder
                )
            }

            9 -> {
                val form = input as DeliveryFormState
                form.copy(
                    otherNickNameError = if (!value) StringResourceHolder(
                        if (!StringUtils3.isBlank(form.otherNickName)) R.string.name_invalid else nameRequired
                    ) else null
                )
            }

            10 -> {
                val form = input as DeliveryFormState
                form.copy(
                    customerPhoneNumberError = if (!value) StringResourceHolder(
                        if (!StringUtils3.isBlank(form.phoneNumber)) R.string.phone_invalid else R.string.phone_required
                    ) else null
                )
            }

            11 -> {
                val extrasState = input as ExtrasState
                extrasState.copy(isOptedIntoExtras = value)
            }

            12 -> {
                val settings = input as FeedbackConfirmationState
                settings.copy(notificationPermissionIsSet = value)
            }

            13 -> {
                val settings = input as FeedbackConfirmationState
                settings.copy(showFeedbackNotification = value)
            }

            // Unlike kinds 8 to 10, emptiness here is a zero-length check. An address of only
            // spaces therefore gets error_email_invalid rather than error_email_empty.
            14 -> {
                val disclaimer = input as DisclaimerState
                disclaimer.copy(
                    emailErrorMessage = if (!value) StringResourceHolder(
                        if (disclaimer.address.length == 0) R.string.error_email_empty else R.string.error_email_invalid
                    ) else null
                )
            }

            15 -> {
                val homeState = input as HomeUiState
                homeState.copy(shouldAttemptOrderStatusFetch = value)
            }

            16 -> {
                // The builder is changed in place through NavigationHelper, so the caller gets
                // Unit and no new state.
                val builder = input as NavigationBuilder
                NavigationHelper.configure(builder, NavigationConfig(value))
                Unit
            }

            17 -> {
                // CartEventReaction sends this kind right after an order update.
                val state = input as MenuTabsState
                state.copy(isClamMode = value)
            }

            18 -> {
                val details = input as OrderDetailsState
                details.copy(enable3dsEnrollCheck = value)
            }

            19 -> {
                val cart = input as CartSummary
                cart.copy(isPickUpAvailable = value)
            }

            20 -> {
                val profile = input as ProfileState
                profile.copy(isCardSavedForPaidOrders = value)
            }

            21 -> {
                val profile = input as ProfileState
                profile.copy(enable3dsEnrollCheck = value)
            }

            22 -> {
                val profile = input as ProfileState
                profile.copy(emailSubscriptionDialogVisibility = value)
            }

            23 -> {
                val profile = input as ProfileState
                profile.copy(isIapOrderEligibleCard = value)
            }

            24 -> {
                val explainer = input as RewardsExplainerState
                explainer.copy(rewardsExplainEnableTerminatePromptTerminology = value)
            }

            25 -> {
                val onBoarding = input as RewardsOnBoardingState
                onBoarding.copy(addGuestModelToEventBoxes = value)
            }

            26 -> {
                val profileEdit = input as ProfileEditState
                profileEdit.copy(isSaveEnabled = value)
            }

            27 -> {
                val profileEdit = input as ProfileEditState
                profileEdit.copy(isLoading = value)
            }

            28 -> {
                val menu = input as TopLevelMenuState
                menu.copy(isLoading = value)
            }

            else -> {
                // Reached by kind 29 and by every kind without its own branch.
                val menu = input as TopLevelMenuState
                menu.copy(isRewardsRedemptionPurchaseOnlyMeal = value)
            }
        }
    }
}
