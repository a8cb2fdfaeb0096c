/*
 * Shows a points medallion whose badge and size live in a data-binding layout. Inflation sets the
 * default size. setAchievement and setExtra each pick one badge from their model, and
 * setMedallionSize changes the size.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.MedallionSize
import com.bellavia.MedallionSizeOption
import com.bellavia.NoBadge
import com.bellavia.PointsMedallionBinding
import com.bellavia.PointsValueItem
import com.bellavia.TextBadge
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

class PointsMedallionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    var binding: PointsMedallionBinding

    init {
        binding = PointsMedallionBinding
            .inflate(LayoutInflater.from(context), this, true)
            .apply { medallionSize = MedallionSize.DEFAULT }
    }

    /**
     * The first match wins. Non-blank medallion text gives a TextBadge, otherwise a positive
     * points value gives a PointsValueItem, and anything else gives NoBadge. For example, blank
     * text with 0 points shows NoBadge.
     */
    fun setAchievement(achievement: Achievement?) {
        binding.badge =
            achievement?.medallionText?.takeUnless { it.isNullOrBlank() }?.let { TextBadge(it) }
                ?: achievement?.pointsEarned?.let {
                    if (it > 0) {
                        PointsValueItem(it)
                    } else {
                        null
                    }
                }
                ?: NoBadge
    }

    /**
     * This follows the same precedence as setAchievement, but reads RewardsExtra.points. A null
     * extra also gives NoBadge.
     */
    fun setExtra(extra: RewardsExtra?) {
        binding.badge = extra?.medallionText?.takeUnless { it.isNullOrBlank() }?.let { TextBadge(it) } ?: extra?.points?.let {
            if (it > 0) {
                PointsValueItem(it)
            } else {
                null
            }
        } ?: NoBadge
    }

    /**
     * A null size resets the medallion to the default size instead of leaving the current one.
     */
    fun setMedallionSize(size: MedallionSizeOption?) {
        binding.medallionSize = size ?: MedallionSize.DEFAULT
    }
}
