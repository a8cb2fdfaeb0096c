/*
 * Animator listener that acts only when an animation ends, choosing by kind what to do with
 * target. It casts target to the type that kind expects. Kinds 0 and 4 hide a fragment's submit
 * overlay views and show the host bottom bar again. Kinds 1 and 3 set a flag on a drawer recycler
 * view, and kind 2 fires a hold-to-pay button's submit listener. Start, cancel and repeat
 * callbacks do nothing here.
 */
package com.bellavia

import android.animation.Animator
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment
import com.bellavia.ordering.ui.fragment.foodprint.view.FoodprintDrawerRecyclerView
import com.bellavia.ordering.ui.fragment.mealbuilder.view.MealBuilderDrawerRecyclerView
import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeDetailsFragment
import com.bellavia.ordering.ui.view.HoldToPayButton
import com.bellavia.DataBindingBase2 as FragmentRewardsExchangeDetailsBinding

class MultiAnimatorListener(
    val target: Any,
    val kind: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) = Unit

    /**
     * Any kind other than 0 to 3 goes to handleAnimationE, and a target that does not match its
     * kind fails with a ClassCastException at the cast.
     */
    override fun onAnimationEnd(animator: Animator) = when (kind) {
        0x0 -> handleAnimationA(animator)
        0x1 -> handleAnimationB(animator)
        0x2 -> handleAnimationC(animator)
        0x3 -> handleAnimationD(animator)
        else -> handleAnimationE(animator)
    }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}

    private fun handleAnimationA(animator: Animator) {
        val fragment = target as CheckoutFragment
        // The non-null assertion throws if the fragment's binding is null when the animation ends.
        val binding = fragment.binding!! as FragmentCheckoutBinding
        // Every checkout view gets false with null options, including the rewards celebration
        // view, which the rewards-exchange path does not touch.
        BindingAdapters2.setViewVisibilityWithOptions(binding.viewSubmitBackground, false, null)
        BindingAdapters2.setViewVisibilityWithOptions(binding.viewRewardsCelebration, false, null)
        BindingAdapters2.setViewVisibilityWithOptions(binding.viewSubmitProgress, false, null)
        val successText: TextView = binding.tvSuccess
        BindingAdapters2.setViewVisibilityWithOptions(successText, false, null)
        // The bottom bar call is skipped when hostActivity is null.
        fragment.hostActivity?.setBottomBarVisible(true)
    }

    private fun handleAnimationB(animator: Animator) {
        (target as FoodprintDrawerRecyclerView).coachingDone = true
    }

    private fun handleAnimationC(animator: Animator) {
        val view: HoldToPayButton = target as HoldToPayButton
        // The submit listener runs only if the button is still held when the animation ends, so
        // letting go early submits nothing; a null listener is ignored.
        if (view.holding) {
            val listener = view.submitListener
            listener?.invoke()
        }
    }

    private fun handleAnimationD(animator: Animator) {
        (target as MealBuilderDrawerRecyclerView).scrollPending = true
    }

    private fun handleAnimationE(animator: Animator) {
        val fragment = target as RewardsExchangeDetailsFragment
        // FragmentRewardsExchangeDetailsBinding is the import alias for DataBindingBase2.
        val binding = fragment.binding!! as FragmentRewardsExchangeDetailsBinding
        BindingAdapters2.setViewVisibilityWithOptions(binding.viewSubmitBackground, false, null)
        val progressView: LottieAnimationView = binding.viewSubmitProgress
        BindingAdapters2.setViewVisibilityWithOptions(progressView, false, null)
        val successText: TextView = binding.tvSuccess
        BindingAdapters2.setViewVisibilityWithOptions(successText, false, null)
        val separator: View = binding.viewSeparator
        // Unlike the views above, the separator gets true, so it is treated the other way round
        // when the overlay closes.
        BindingAdapters2.setViewVisibilityWithOptions(separator, true, null)
        fragment.hostActivity?.setBottomBarVisible(true)
    }

    private fun handleAnimationF(animator: Animator) { }

    private fun handleAnimationG(animator: Animator) { }

    private fun handleAnimationH(animator: Animator) { }

    private fun handleAnimationI(animator: Animator) { }
}
