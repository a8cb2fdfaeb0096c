/*
 * Celebration modal that inflates its layout into itself and sends both button clicks through
 * RewardsCelebrationClickListener, keyed by button index. rewardsState and listener are internal
 * and are only stored here; setListener just assigns the listener.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.BindingAdapters2
import com.bellavia.RewardsCelebrationBinding
import com.bellavia.RewardsCelebrationClickListener
import com.bellavia.RewardsListener
import com.bellavia.RewardsTrackerInfo
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R

class RewardsCelebrationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    internal val binding: RewardsCelebrationBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_home_rewards_celebration_modal, this, true)
    internal val interpolator = AccelerateDecelerateInterpolator()
    internal var rewardsState: RewardsTrackerInfo? = null
    internal var listener: RewardsListener? = null

    init {
        binding.btnLater.apply {
            // btnLater uses index 0 and btnRedeemReward index 1; each wrapper invokes the listener
            // object as a function on click.
            BindingAdapters2.setClickListener(
                this, RewardsCelebrationClickListener(this@RewardsCelebrationView, 0).let { action -> View.OnClickListener { action() } })
        }

        binding.btnRedeemReward.apply {
            BindingAdapters2.setClickListener(
                this, RewardsCelebrationClickListener(this@RewardsCelebrationView, 1).let { action -> View.OnClickListener { action() } })
        }

        binding.container.apply {
            // Keeps the container's layout changes from animating its ancestors; the container
            // must have a LayoutTransition, or this throws.
            layoutTransition.setAnimateParentHierarchy(false)
        }
    }

    fun setListener(listener: RewardsListener) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
