package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * A three-part text label (as the dev text labels screen builds it): first text, an optional
 * middle caption, and a third text. A part left null is not shown.
 */
data class TextLabelData(
    val textOne: StringResourceHolder? = null,
    val textTwo: StringResourceHolder? = null,
    val textThree: StringResourceHolder? = null
)
