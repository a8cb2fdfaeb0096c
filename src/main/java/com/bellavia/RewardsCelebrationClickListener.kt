package com.bellavia

import com.bellavia.ordering.ui.base.BaseFragment
import com.bellavia.ordering.ui.view.RewardsCelebrationView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * action picks the behaviour; 4 and any value outside 0 to 3 just hide the progress bar.
 */
class RewardsCelebrationClickListener(val view: RewardsCelebrationView, val action: Int) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> BindingAdapters2.setVisible(view, false, null)
            1 -> {
                val listener = view.listener
                if (listener != null) {
                    // offerId is null when rewardsState or its offer is missing, and is still posted.
                    val offerId = view.rewardsState?.favoriteOffer?.id
                    // Throws ClassCastException unless the listener is a KetchListenerImpl hosted
                    // by a fragment (the HomeFragment); its view model navigates.
                    val navigator = ((listener as KetchListenerImpl).host as BaseFragment<*>).viewModel
                    EventBus.post(navigator, FavoriteOfferNavigation(offerId))
                }
            }
            2 -> {
                val lifecycleOwner = view.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    lifecycleOwner.lifecycleScope.launch { CelebrationContentExpand(view).run() }
                }
            }
            // A bar that is already fully transparent gets no second fade.
            3 -> if (view.binding.progressPointsBar.alpha != 0.0f) {
                val progressBar = view.binding.progressPointsBar
                // Fade the bar out, then hide it.
                BindingAdapters2.animateAlpha(
                    progressBar, 0.0f, 300L,
                    RewardsCelebrationClickListener(view, 4), view.interpolator
                )
            }
            else -> {
                val progressBar = view.binding.progressPointsBar
                BindingAdapters2.setVisible(progressBar, false, null)
            }
        }
    }
}
