/*
 * Rewards tracker card. Each bindState call makes the view visible and collapses its card. It then
 * fills the texts, visibility groups and progress from RewardsTrackerInfo, measures the card and
 * animates its height open. A medallion Lottie animation is set and played. If a lifecycle owner
 * exists, a coroutine from hideRewardsTracker is launched in its scope. The branches are checked
 * in order, so an offer takes precedence over displayPointsEarned. A null state, or one that
 * matches no branch, leaves the texts untouched.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.AbstractStatusCardBinding
import com.bellavia.animateHeight
import com.bellavia.BindingAdapters2
import com.bellavia.BoolUtils
import com.bellavia.CollectionUtils3
import com.bellavia.hideRewardsTracker
import com.bellavia.NumberUtils
import com.bellavia.RewardsTrackerInfo
import com.bellavia.ViewBindingUtils
import com.bellavia.progressPercent
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RewardsTrackerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var binding: AbstractStatusCardBinding = DataBindingUtil.inflate<AbstractStatusCardBinding>(
        LayoutInflater.from(context), R.layout.view_home_rewards_tracker, this, true, null)
    private var rewardsState: RewardsTrackerInfo? = null

    /**
     * Formats the current balance into the primary text, e.g. 40 gives current_points_earned_value
     * with 40.
     */
    private fun setCurrentPointsTitle(currentPoints: Int) {
        binding.bindPrimaryText(
            StringResourceHolder(
                R.string.current_points_earned_value, listOf(currentPoints)
            )
        )
    }

    fun bindState(state: RewardsTrackerInfo?) {
        alpha = 1F
        rewardsState = state
        BindingAdapters2.setVisible(this, true, null)
        BindingAdapters2.setVisible(binding.groupGuacMode, false, null)
        binding.cardView.run {
            // Collapses the card to zero height so the open animation below starts from nothing;
            // requestLayout applies the change.
            layoutParams.height = 0
            requestLayout()
        }
        // Stops root layout transitions from animating ancestors during the visibility changes
        // that follow.
        binding.rootLayout.layoutTransition.setAnimateParentHierarchy(false)
        // A missing offer or balance counts as zero, so a null state gives 0 and 0.
        val totalPoints = NumberUtils.orZero(rewardsState?.favoriteOffer?.points)
        val currentPoints = NumberUtils.orZero(rewardsState?.points?.currentPointsBalance)
        val isGuacMode = BoolUtils.isTrue(if (rewardsState != null) false else null)
        rewardsState?.run {
            val offer = favoriteOffer
            when {
                isGuacMode -> {
                    BindingAdapters2.setVisible(binding.progressRewardsPoints, false, null)
                    BindingAdapters2.setVisible(binding.groupPointsEarned, false, null)
                    BindingAdapters2.setVisible(binding.groupGuacMode, true, null)
                }
                offer != null -> {
                    // Points remaining is total minus current, e.g. 100 and 40 show 60 with the
                    // offer title; a balance above the total gives a negative number.
                    binding.bindSecondaryText(StringResourceHolder(
                        R.string.x_points_to_go_fav_for_fav_item,
                        CollectionUtils3.arrayToList(arrayOf(
                            totalPoints - currentPoints, offer.title
                        )))
                    )
                    setCurrentPointsTitle(currentPoints)
                    BindingAdapters2.setVisible(binding.groupPointsEarned, true, null)
                    BindingAdapters2.setVisible(binding.progressRewardsPoints, true, null)
                    // Progress comes from progressPercent of total and current and is animated on
                    // the bar.
                    ViewBindingUtils.setProgressAnimated(
                        binding.progressRewardsPoints,
                        progressPercent(totalPoints, currentPoints), null)
                }
                displayPointsEarned -> {
                    BindingAdapters2.setVisible(binding.progressRewardsPoints, false, null)
                    setCurrentPointsTitle(currentPoints)
                    BindingAdapters2.setVisible(binding.groupPointsEarned, true, null)
                    // Without a favourite offer the bar is hidden, and a no-favourite description
                    // replaces the remaining-points text.
                    binding.bindSecondaryText(StringResourceHolder(R.string.no_fav_reward_modal_desc))
                }
            }
        }
        binding.cardView.apply {
            // Measured at its current width with an unbounded height, then the height is animated
            // from zero to that measured value.
            measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Both callbacks do nothing; only the height change matters here.
            animateHeight(this, measuredHeight,
                { Unit },
                { Unit }
            )
        }
        ViewBindingUtils.setRawAnimation(binding.viewRewardsIcon, if (isGuacMode) {
            R.raw.gauc_medallion
        } else {
            R.raw.reward_medallion
        }, false)
        binding.viewRewardsIcon.playAnimation()
        val lifecycleHolder = findViewTreeLifecycleOwner()
        if (lifecycleHolder != null) {
            // Without a lifecycle owner, for example before the view is attached, nothing is
            // launched.
            lifecycleHolder.lifecycleScope.launch(
                block = hideRewardsTracker(this)
            )
        }
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
