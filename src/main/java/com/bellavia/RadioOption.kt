/*
 * Holds a selectable option keyed by string, with display text and optional styling.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class RadioOption(val key: String, val label: StringResourceHolder, val secondaryLabel: StringResourceHolder? = null, val spannedFontStyle: Int? = null)
