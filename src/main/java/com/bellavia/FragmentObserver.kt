/*
 * Dispatches change callbacks to one of four handlers chosen by kind, casting target and value to
 * the types each handler expects. Kind 0 animates the checkout success text, then waits up to two
 * seconds for a mapped submit state to pick the success or failure Lottie ending. Kind 1 applies a
 * delivery-address refresh to the shared address view model, kind 2 copies the value into a
 * MutableValueState, and any other kind binds a reward confirmation's description. A kind that
 * does not match the target's type fails at the first cast.
 */
package com.bellavia

import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.ordering.enums.DeliveryFormActionType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryAddressFormFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.confirmation.RewardsExchangeDefaultConfirmationFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

final class FragmentObserver(val target: Any?, val kind: Int) : ChangeListener {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as CheckoutFragment
                // The value carries no data; the event only triggers the animation.
                val unit = value as Unit
                val duration = fragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                val binding = fragment.binding!! as FragmentCheckoutBinding
                // The text starts transparent and one own height lower, then slides to 0 and fades
                // to 1 over the same system short-animation duration. Before layout the height is
                // 0, so only the fade shows.
                binding.tvSuccess.setAlpha(0.0f)
                val binding1 = fragment.binding!! as FragmentCheckoutBinding
                val view: View = binding1.tvSuccess
                val binding2 = fragment.binding!! as FragmentCheckoutBinding
                view.setTranslationY(binding2.tvSuccess.height.toFloat())
                val binding3 = fragment.binding!! as FragmentCheckoutBinding
                binding3.tvSuccess.animate().translationY(0.0f)
                    .setInterpolator(DecelerateInterpolator()).setDuration(duration)
                val binding4 = fragment.binding!! as FragmentCheckoutBinding
                val textView: TextView = binding4.tvSuccess
                ViewAnimations.fadeTo(textView, 1.0f, duration, null, 12)
                val input = FlowAdapters.toLiveData(
                    FlowAdapters.map(fragment.viewModel.submitState, ProcessorFactory(20))
                )
                // LatchObserver gets the ref and the latch. await blocks the thread running
                // onChanged for up to two seconds and returns true only if the latch reaches zero,
                // after which ref must hold a Boolean.
                val ref = Ref.ObjectRef<Any?>()
                val timeout = CountDownLatch(1)
                input.observeForever(LatchObserver(ref, timeout, input))
                if (timeout.await(2L, TimeUnit.SECONDS)) {
                    // True fades the progress view out over 50 ms and plays the success animation,
                    // running the FragmentRunnable built with 0 when it ends. False lets the
                    // progress view end and runs the one built with 1.
                    if (ref.element as Boolean) {
                        val binding5 = fragment.binding!! as FragmentCheckoutBinding
                        val view2: LottieAnimationView = binding5.viewSubmitProgress
                        ViewAnimations.fadeTo(view2, 0.0f, 50L, null, 12)
                        val binding6 = fragment.binding!! as FragmentCheckoutBinding
                        val view3: LottieAnimationView = binding6.viewSubmitSuccess
                        view3.playAnimation()
                        ResponseUtils.doOnAnimationEnd(view3, FragmentRunnable(view3, fragment, 0))
                    } else {
                        val binding5 = fragment.binding!! as FragmentCheckoutBinding
                        val view2: LottieAnimationView = binding5.viewSubmitProgress
                        // A repeat count of 0 lets the looping progress animation end, so the end
                        // callback can run.
                        view2.setRepeatCount(0)
                        ResponseUtils.doOnAnimationEnd(view2, FragmentRunnable(view2, fragment, 1))
                    }
                } else {
                    throw TimeoutException("LiveData value was never set.")
                }
            }
            1 -> {
                val fragment = target as DeliveryAddressFormFragment
                // A null refresh, or one without a deliveryAddressId, changes nothing.
                val i = value as RefreshDeliveryAddress?
                val shared = (fragment.sharedViewModel as Lazy<*>).value as AddressViewModel
                if (i != null) {
                    val addressId = i.deliveryAddressId
                    if (addressId != null) {
                        shared.isBackPressed = i.isBackPressed
                        val n = shared.formState
                        // The new form state is a copy of n.current(), where n is the shared
                        // formState. It is set before the coroutine starts.
                        n.update(
                            DeliveryFormState.copy(
                                n.current() as DeliveryFormState, false, null, null, null, null, null,
                                null, true, null, null, null, null, null, false, 32639
                            )
                        )
                        // The step change happens at once, before the launched work runs.
                        if (i.deliveryFormActionType == DeliveryFormActionType.EDIT_LIST) {
                            shared.showStep(3)
                        }
                        // Runs on viewModelScope, so the work is cancelled when the shared view
                        // model is cleared.
                        shared.viewModelScope.launch(block = SuspendCaseLambda2(shared, i, addressId, null, 19))
                    }
                }
            }
            2 -> {
                val state = target as MutableValueState
                state.value = value
            }
            else -> {
                val fragment = target as RewardsExchangeDefaultConfirmationFragment
                val confirmation = value as ConfirmationState?
                if (confirmation != null) {
                    val redemptionCodeHolder: StringResourceHolder? = confirmation.description
                    // Formatted descriptions are bound together with rewardState. Plain ones are
                    // resolved against the fragment's context, and a null holder sets the text to
                    // null, which leaves it empty.
                    if (confirmation.hasFormatting) {
                        val binding = fragment.binding!! as RewardsExchangeConfirmationBinding
                        val textView: TextView = binding.tvRewardDescription
                        ErrorTextBinder.bindText(textView, redemptionCodeHolder, fragment.viewModel.rewardState)
                    } else {
                        val binding = fragment.binding!! as RewardsExchangeConfirmationBinding
                        val textView: TextView = binding.tvRewardDescription
                        var textValue: String? = null
                        if (redemptionCodeHolder != null) {
                            // requireContext throws if the fragment is not attached.
                            val context: Context = fragment.requireContext()
                            textValue = redemptionCodeHolder.asString(context)
                        }
                        textView.text = textValue
                    }
                }
            }
        }
    }
}
