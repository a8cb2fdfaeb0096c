package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * One crew-tip pill of TipState (a quick tip, or the custom one with [isCustom]): its amount,
 * whether it is selected, its label and the country its amount is formatted for. The tip list's
 * adapter (ContentAdapter, as TipOption) and CustomTipViewHolder show it.
 */
data class TipPill(
    val isCustom: Boolean,
    val selected: Boolean,
    val value: Double?,
    val holder: StringResourceHolder?,
    val appCountry: AppCountry,
)
