/*
 * Routes one dismiss callback to many screens. The integer kind fixed at construction decides how
 * the untyped payload is cast and what happens to it. Depending on the kind, the code launches a
 * coroutine in the view model's scope, calls an AppUtils dialog helper, emits or sends on a view
 * model stream, or calls a method directly. The payload must have the type that its kind expects,
 * or the cast throws ClassCastException.
 */
package com.bellavia

import android.content.Intent
import android.net.Uri
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.MenuFilterViewModel as GroupOrderState

/**
 * The payload is the target object for the chosen kind, and kind selects one branch of the
 * dispatch below.
 */
class DialogDismissAction(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : DismissListener {
    /**
     * invoke and onDismiss run the same dispatch, so either entry point gives the same effect.
     */
    override fun invoke() = onDismiss()

    override fun onDismiss() {
        // Each branch returns right after its action, so exactly one action runs per call. For
        // example, kind 12 casts the payload to BooleanCallback and passes false.
        when (this.kind) {
            0 -> {
                val vm = this.payload as AccountViewModel
                vm.viewModelScope.launch(block = AccountCoroutine(vm, null, 5))
                return
            }
            1 -> {
                val vm = this.payload as MenuViewModel
                vm.viewModelScope.launch(block = MealBuilderSuspendLambda(vm, null, 0))
                return
            }
            2 -> {
                AppUtils.dismissDialog(this.payload as FulfilmentViewModel)
                return
            }
            3 -> {
                (this.payload as () -> Any?).invoke()
                return
            }
            4 -> {
                (this.payload as LocationPermissionViewModel).loadingState.emit(Unit)
                return
            }
            5 -> {
                AppUtils.closeDialog(this.payload as ChasePaymentViewModel)
                return
            }
            6 -> {
                (this.payload as CheckoutViewModel).nextEvent.emit(Unit)
                return
            }
            7 -> {
                ComponentsSnackBarAction(this.payload as ViewStateModel).invoke()
                return
            }
            8 -> {
                RemoveDeliveryAddressAction(this.payload as DeliveryFormViewModel).onDismiss()
                return
            }
            9 -> {
                (this.payload as FeedbackRatingViewModel).progress.emit(Unit)
                return
            }
            10 -> {
                // Opens the contact page of the current feedback state (FeedbackViewModel.openContact).
                (this.payload as FeedbackViewModel).openContact()
                return
            }
            11 -> {
                AppUtils.dismissDialog(this.payload as FulfilmentSelectionViewModel)
                return
            }
            12 -> {
                (this.payload as BooleanCallback).invoke(false)
                return
            }
            13 -> {
                val vm = this.payload as MenuController
                // Leaves the participating group order, then resets the fulfilment.
                vm.leaveGroupOrder()
                return
            }
            14 -> {
                AppUtils.dismissDialog(this.payload as OrderHistoryViewModel)
                return
            }
            15 -> {
                (this.payload as ArrivalViewModel).refreshArrival()
                return
            }
            16 -> {
                AppUtils.dismissDialog(this.payload as ItemHolder)
                return
            }
            17 -> {
                val vm = this.payload as GroupOrderState
                vm.viewModelScope.launch(block = FulfilmentResetCoroutine(vm, null, 1))
                return
            }
            18 -> {
                AppUtils.closeDialog(this.payload as OrderSummaryViewModel)
                return
            }
            19 -> {
                AppUtils.cancelDialog(this.payload as SignUpViewModel)
                return
            }
            20 -> {
                (this.payload as ProfileSettingsViewModel).dialogChannel().send(CursorUtils.emptyCursor())
                return
            }
            21 -> {
                (this.payload as BirthdayViewModel).dialogChannel().send(CursorUtils.emptyCursor())
                return
            }
            else -> {
                AppUtils.dismissDialog(
                    this.payload as OrderHistoryCardViewModel
                )
                return
            }
        }
    }
}
