/*
 * Runs one of several screen, database or navigation callbacks chosen by kind, casting target to
 * the type that callback needs and using flag as its single switch. Kinds 0 to 5 return Unit, kind
 * 6 and every other kind return a destination object, and kind 2 can throw instead of returning. A
 * target of the wrong type for its kind fails with a ClassCastException.
 */
package com.bellavia

import android.database.SQLException

import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.bag.BagFragment
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment
import com.bellavia.ordering.ui.fragment.home.HomeFragment
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel as AccountVerificationViewModel

/**
 * Shared action for several fragment and view-model callbacks; [kind] selects the action.
 */
class FragmentActionRunner(
    val target: Any?,
    val flag: Boolean,
    val kind: Int
) : Function0<Any?> {
    /**
     * Takes flag first and forwards the same three values to the primary constructor.
     */
    constructor(flag: Boolean, target: Any?, kind: Int) : this(target, flag, kind)

    override fun invoke(): Any? =
        when (kind) {
            // Bag callback, skipped entirely once the fragment has no view; the work is posted to
            // the view's message queue, so it runs later rather than inside this call.
            0 -> {
                val fragment = target as BagFragment
                if (fragment.view != null) {
                    val viewModel = fragment.viewModel.viewStateTag
                    // With flag set only the tag value is passed on; without it the
                    // payment-request value is read too and both go to a two-flag runnable.
                    if (flag) {
                        val tagged = BooleanUtils.isTrue(viewModel.value)
                        fragment.view?.post(FragmentFlagRunnable(fragment, tagged, 1))
                    } else {
                        val tagged = BooleanUtils.isTrue(viewModel.value)
                        val paymentRequested = BooleanUtils.isTrue(fragment.viewModel.paymentRequestState.value)
                        fragment.binding!! as BagFragmentBinding
                        fragment.view?.post(FragmentTwoFlagRunnable(fragment, tagged, paymentRequested, 0))
                    }
                }
                Unit
            }

            1 -> {
                val fragment = target as CheckoutFragment
                val binding = fragment.binding!! as FragmentCheckoutBinding
                // flag true shows page index 1, false shows page 0.
                binding.viewPager.setCurrentItem(if (flag) 1 else 0)
                Unit
            }

            // Builds a timeout report that names the connection kind and dumps the writer pool
            // before the reader pool, then raises it through throwSqlError and lets timeoutMode
            // decide the outcome.
            2 -> {
                val pool = target as ConnectionPoolHolder
                val connectionType = if (flag) "reader" else "writer"
                val builder = StringBuilder()
                builder.append("Timed out attempting to acquire a $connectionType connection.")
                builder.append("\n\nWriter pool:\n")
                pool.writers.dump(builder)
                builder.append("Reader pool:")
                builder.append('\n')
                pool.readers.dump(builder)
                val message = builder.toString()
                try {
                    throwSqlError(5, message)
                } catch (e: SQLException) {
                    // timeoutMode 1 rethrows the exception to the caller, 2 prints its stack trace
                    // and carries on, and any other value drops it without output.
                    val mode = pool.timeoutMode
                    if (mode == 1) {
                        throw e
                    }
                    if (mode == 2) {
                        e.printStackTrace()
                    }
                }
                Unit
            }

            3 -> {
                // The stored function runs only when flag is true; its result is discarded and
                // Unit returned.
                val function = target as Function0<*>
                if (flag) {
                    function.invoke()
                }
                Unit
            }

            4 -> {
                val host = target as FragmentHost
                if (flag) {
                    // Emits only when the host has a channel; a null channel makes this do nothing
                    // even with flag set.
                    val channel = host.eventChannel()
                    if (channel != null) {
                        (channel as EventChannel).emit(Unit)
                    }
                }
                Unit
            }

            5 -> {
                val fragment = target as HomeFragment
                // flag true selects pickup, false selects delivery.
                fragment.viewModel.navigateToFulfilment(
                    if (flag) {
                        FulfilmentType.PICKUP
                    } else {
                        FulfilmentType.DELIVERY
                    },
                )
                Unit
            }

            // Returns the scan destination built from the target string and flag instead of Unit.
            6 -> ActionToScanFab(ToolbarType.TRANSPARENT_CLOSE, target as String, flag)

            else -> {
                // Every other kind builds a verification destination from the current phone-number
                // state, reading the holder again for each field.
                val viewModel = target as AccountVerificationViewModel
                val state = (viewModel.stateHolder.value as UpdateVerificationPhoneNumberState).email
                val currentState = viewModel.stateHolder.value as UpdateVerificationPhoneNumberState
                // With flag set the newly entered phone number replaces the stored one and
                // clearWallet becomes true; without it the stored phone and clearWallet value are
                // kept.
                val userVerification =
                    AccountVerificationInfo(
                        email = state,
                        phone = if (flag) currentState.phoneNumberInput else currentState.phone,
                        clearWallet = (viewModel.stateHolder.value as UpdateVerificationPhoneNumberState).clearWallet || flag,
                    )
                VerificationDestination(
                    userVerification = userVerification,
                    toolbarType = ToolbarType.CLOSE,
                    isVerifying =false,
                    fromAction = (viewModel.stateHolder.value as UpdateVerificationPhoneNumberState).fromAction,
                    launchedForGroupOrder = (viewModel.stateHolder.value as UpdateVerificationPhoneNumberState).launchedForGroupOrder,
                    resultBundle =(viewModel.stateHolder.value as UpdateVerificationPhoneNumberState).resultBundle,
                )
            }
        }
}
