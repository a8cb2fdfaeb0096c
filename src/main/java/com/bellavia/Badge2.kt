package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * What a points medallion (view_points_medallion) shows: its background ([iconRes]) and its text
 * ([label]). PointsValueItem shows a points value, [TextBadge] a text, [NoBadge] hides the medallion.
 */
abstract class Badge2 {
    abstract val iconRes: Int
    abstract val label: StringResourceHolder?
}

/** A medallion that shows [text] (an achievement's or extra's medallion text). */
data class TextBadge(val text: String) : Badge2() {
    override val iconRes: Int get() = R.drawable.ic_extras_medallion_text
    override val label: StringResourceHolder get() = StringResourceHolder(text)
}

/** No medallion: the binding hides the view. */
object NoBadge : Badge2() {
    override val iconRes: Int get() = 0
    override val label: StringResourceHolder? get() = null
}
