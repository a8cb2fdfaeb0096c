package com.bellavia

import com.bellavia.ordering.R

/**
 * The points medallion's sizes as dimension ids: the medallion's side (first), the points value's
 * text size (second) and the label's text size (third), as ViewPointsMedallionBinding reads them.
 */
sealed class MedallionSize(private val size: Int, private val valueTextSize: Int, private val labelTextSize: Int) : MedallionSizeOption() {
    override fun getFirstValue(): Int = size

    override fun getSecondValue(): Int = valueTextSize

    override fun getThirdValue(): Int = labelTextSize

    /** In a rewards extra's row. */
    object DEFAULT : MedallionSize(R.dimen.points_medallion_size, R.dimen.points_medallion_value_text_size, R.dimen.points_medallion_label_text_size)

    /** On the achievement celebration dialog. */
    object CELEBRATION : MedallionSize(R.dimen.points_medallion_celebration_size, R.dimen.points_medallion_celebration_value_text_size, R.dimen.points_medallion_celebration_label_text_size)
}
