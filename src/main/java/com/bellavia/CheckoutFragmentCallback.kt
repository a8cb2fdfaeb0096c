/*
 * Routes one callback object to one of nine checkout screen actions, chosen by the index fixed at
 * construction, so one class can serve as several different Function1 observers. invoke casts the
 * untyped value to the type its branch expects, so the index and the value's type must match or
 * the cast throws. The two submit overlay methods animate a circular reveal around the centre of a
 * given Rect, and the hide path hands the end of its animation to a MultiAnimatorListener. The
 * last branch builds a Google Pay PaymentDataRequest and starts it through AutoResolveHelper, so
 * the result comes back to the fragment's activity.
 */
package com.bellavia

import android.graphics.Rect
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment
import com.bellavia.ordering.ui.view.SegmentControl
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.CardRequirements
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.TransactionInfo

/**
 * Any index outside 0 to 7 falls through to the Google Pay branch, so a wrong index fails at the
 * GooglePayRequest cast instead of being ignored.
 */
class CheckoutFragmentCallback(
    val fragment: CheckoutFragment,
    val index: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (index) {
            0 -> postBooleanAction(
                value as Boolean
            )
            1 -> showSubmitProgress(
                value as Rect
            )
            2 -> hideSubmitProgress(
                value as Rect
            )
            3 -> page(
                value as Boolean
            )
            4 -> setCurrentItem(
                value as Int
            )
            // The value must be Unit; it is only cast and passed on, and setControlIndex does not
            // read it.
            5 -> setControlIndex(
                value as Unit
            )
            6 -> setHasMenu(
                value as Boolean
            )
            7 -> progressVisible(
                value as Boolean
            )
            else -> onGooglePayRequest(
                value as GooglePayRequest
            )
        }
    }

    private fun postBooleanAction(enable: Boolean) {
        CheckoutFragment.DEFAULT_FLAGS
        // The flag is sent to the view model's action channel inside a BooleanAction; the receiver
        // of that channel decides what it does.
        fragment.viewModel.actions.send(BooleanAction(enable, 6))
    }

    /**
     * Reveals the submit progress overlay, growing from the center of [result].
     */
    private fun showSubmitProgress(result: Rect) {
        CheckoutFragment.DEFAULT_FLAGS

        // Input is turned off before the overlay appears so the form cannot be used during
        // submission; neither overlay method here turns it back on.
        fragment.hostActivity?.setInputEnabled(false)

        val resources = fragment.resources
        val shortAnimationDuration =
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // Throws unless the fragment's binding is a FragmentCheckoutBinding; every method below
        // except setHasMenu, progressVisible, postBooleanAction and onGooglePayRequest relies on
        // the same cast.
        val binding = fragment.binding as FragmentCheckoutBinding

        binding.viewSubmitProgress.apply {
            r = false
            h.l()
            // Progress is reset to 0 and the animation reloaded from the raw resource on every
            // call, so a repeated submit starts from the beginning.
            progress = 0f
            setAnimation(R.raw.submit_progress)
            f()
        }

        BindingAdapters2.animateVisibility(
            binding.viewSubmitBackground,
            true,
            null
        )
        BindingAdapters2.animateVisibility(
            binding.viewSubmitProgress,
            true,
            null
        )
        BindingAdapters2.animateVisibility(
            binding.viewRewardsCelebration,
            true,
            null
        )

        // Done after the visibility changes so the progress view draws above the background and
        // celebration views that were just shown.
        binding.viewSubmitProgress.bringToFront()

        // INVISIBLE rather than GONE, so the success text keeps its layout space while hidden.
        BindingAdapters2.animateVisibility(
            binding.tvSuccess,
            false,
            View.INVISIBLE
        )

        val w = binding.layoutContent.width
        val h = binding.layoutContent.height
        // The radius is the larger side of the content area, e.g. a 1080 by 1920 layout gives
        // 1920f.
        val finalRadius = (if (w < h) h else w).toFloat()
        // The centre is the midpoint of result: Rect(100, 200, 300, 260) gives x = 200 / 2 + 100 =
        // 200 and y = 60 / 2 + 200 = 230.
        val circularReveal = ViewAnimationUtils.createCircularReveal(
            binding.viewSubmitBackground, result.width() / 2 + result.left, result.height() / 2 + result.top, 0f,
            finalRadius
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = shortAnimationDuration
        }
        circularReveal.start()
        // The progress view fades in over the same duration as the reveal, so both finish
        // together.
        BindingAdapters2.fadeTo(
            binding.viewSubmitProgress,
            1f, shortAnimationDuration, null, 12
        )
    }


    /**
     * Shrinks the submit overlay back into the center of [result] and fades out its content.
     */
    private fun hideSubmitProgress(result: Rect) {
        CheckoutFragment.DEFAULT_FLAGS

        val resources = fragment.resources
        val shortAnimationDuration =
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val binding = fragment.binding as FragmentCheckoutBinding

        val w = binding.layoutContent.width
        val h = binding.layoutContent.height
        val finalRadius = (if (w < h) h else w).toFloat()
        // Same centre and radius as showSubmitProgress, but running from finalRadius down to 0, so
        // the overlay collapses into the point it grew from.
        val circularReveal = ViewAnimationUtils.createCircularReveal(
            binding.viewSubmitBackground, result.width() / 2 + result.left, result.height() / 2 + result.top,
            finalRadius, 0f
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = shortAnimationDuration
        }
        circularReveal.start()
        BindingAdapters2.fadeTo(
            binding.viewSubmitProgress,
            0f, shortAnimationDuration, null, 12
        )
        // The success text fades out alongside the progress view and the shrinking background.
        BindingAdapters2.fadeTo(
            binding.tvSuccess,
            0f, shortAnimationDuration, null, 12
        )
        // What happens once the collapse finishes is left to MultiAnimatorListener with index 0.
        circularReveal.addListener(MultiAnimatorListener(fragment, 0))
    }

    private fun page(sequential: Boolean) {
        CheckoutFragment.DEFAULT_FLAGS

        val binding = fragment.binding as FragmentCheckoutBinding
        // The action waits until the pager has been laid out; sequential is passed through to
        // FragmentActionRunner unchanged.
        BindingAdapters2.runOnLayout(binding.pagerCheckout, FragmentActionRunner(fragment, sequential, 1))
    }

    private fun setCurrentItem(i: Int) {
        CheckoutFragment.DEFAULT_FLAGS

        val binding = fragment.binding as FragmentCheckoutBinding
        // The index goes straight to the pager; this method does no range check.
        binding.pagerCheckout.currentItem = i
    }

    private fun setControlIndex(unit: Unit) {
        CheckoutFragment.DEFAULT_FLAGS

        val binding = fragment.binding as FragmentCheckoutBinding
        val control = binding.segmentControl
        SegmentControl.DEFAULT_INDEX
        // Always selects the left segment, whatever value was passed.
        control.selectLeft(true)
    }

    private fun setHasMenu(value: Boolean) {
        CheckoutFragment.DEFAULT_FLAGS
        fragment.setHasOptionsMenu(value)
    }

    private fun progressVisible(value: Boolean) {
        CheckoutFragment.DEFAULT_FLAGS
        fragment.setProgressVisible(value)
    }

    private fun onGooglePayRequest(request0: GooglePayRequest) {
        CheckoutFragment.DEFAULT_FLAGS

        // Picks the first market whose label matches the request's provider through equalsText;
        // null when none matches.
        val paymentProvider = fragment.navigator.markets().find { provider ->
            StringExtensions.equalsText(provider.label, request0.paymentProvider, true)
        }

        // Only a CanadianMarket gives CAD; any other market, or no match, gives USD. The amount's
        // toString() is used as the total price text.
        val builder = PaymentDataRequest.newBuilder()
            .setPhoneNumberRequired(true)
            .setEmailRequired(true)
            .setTransactionInfo(
                TransactionInfo.newBuilder()
                    .setCurrencyCode(if (paymentProvider is CanadianMarket) "CAD" else "USD")
                    .setTotalPrice(request0.amount.toString())
                    .setTotalPriceStatus(3)
                    .build()
            )
            .addAllowedPaymentMethod(1)
            .addAllowedPaymentMethod(2)
            .setCardRequirements(
                CardRequirements.newBuilder()
                    .addAllowedCardNetworks(listOf(1, 2, 5, 4))
                    .setBillingAddressRequired(true)
                    .build()
            )
        // With no matching market, or no payment gateway, gateway and merchant id are sent as
        // empty strings instead of being left out.
        val tokenizationParameters = PaymentMethodTokenizationParameters.newBuilder()
            .setPaymentMethodTokenizationType(1)
            .addParameter("gateway", paymentProvider?.paymentGateway?.gateway ?: "")
            .addParameter("gatewayMerchantId", paymentProvider?.paymentGateway?.merchantId ?: "")
            .build()
        val request = builder.setPaymentMethodTokenizationParameters(tokenizationParameters).build()

        // loadPaymentData returns a Task; resolveTask shows the payment sheet when needed and
        // delivers the outcome to the activity's onActivityResult with request code 1000.
        AutoResolveHelper.resolveTask(
            fragment.googlePayClient.loadPaymentData(request),
            fragment.requireActivity(), 1000
        )
    }
}
