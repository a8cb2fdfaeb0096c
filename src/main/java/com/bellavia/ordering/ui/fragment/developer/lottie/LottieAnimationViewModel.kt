/*
 * Gives the developer screen a fixed catalogue of Lottie animations. At construction it builds
 * twelve LottieAnimation entries from raw resources, wraps each one in a LottieAnimationItem and
 * emits the whole list through an EventChannel. This view model emits to the channel only once.
 */
package com.bellavia.ordering.ui.fragment.developer.lottie

import com.bellavia.EventChannel
import com.bellavia.LottieAnimation
import com.bellavia.LottieAnimationItem
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewModel

class LottieAnimationViewModel : BaseViewModel() {

    // region ---------- State Management ----------
    val animations = EventChannel<LottieAnimationItem>()
    // endregion

    // region ---------- Initialization ----------
    init {
        // Loading runs from init, so the single emission happens while the view model is still
        // being constructed, before any caller holds a reference to it.
        loadAnimations()
    }
    // endregion

    // region ---------- Data Loading ----------
    private fun loadAnimations() {
        // Each name string matches its R.raw entry name, and the order of this list is the order
        // in which the items are emitted.
        val list = listOf(
            LottieAnimation(
                resId = R.raw.progress_chilli_pepper,
                name = "progress_chilli_pepper"
            ),
            LottieAnimation(
                resId = R.raw.progress_spinner_primary,
                name = "progress_spinner_primary"
            ),
            LottieAnimation(
                resId = R.raw.progress_spinner_secondary,
                name = "progress_spinner_secondary"
            ),
            LottieAnimation(
                resId = R.raw.bag_guest,
                name = "bag_guest"
            ),
            LottieAnimation(
                resId = R.raw.bag_user,
                name = "bag_user"
            ),
            LottieAnimation(
                resId = R.raw.bag_badge,
                name = "bag_badge"
            ),
            LottieAnimation(
                resId = R.raw.profile_guest,
                name = "profile_guest"
            ),
            LottieAnimation(
                resId = R.raw.profile_user,
                name = "profile_user"
            ),
            LottieAnimation(
                resId = R.raw.loading_shimmer,
                name = "loading_shimmer"
            ),
            LottieAnimation(
                resId = R.raw.hold_to_pay,
                name = "hold_to_pay"
            ),
            LottieAnimation(
                resId = R.raw.hold_to_redeem,
                name = "hold_to_redeem"
            ),
            LottieAnimation(
                resId = R.raw.progress_to_rewards,
                name = "progress_to_rewards"
            )
        )

        // map keeps the order and makes exactly one item per animation, so the channel receives
        // one twelve-element list rather than twelve separate events.
        animations.emit(list.map { LottieAnimationItem(it) })
    }
    // endregion

}
