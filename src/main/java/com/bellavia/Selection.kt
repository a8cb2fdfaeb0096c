/*
 * Records a text selection by its start and end anchors and whether the two handles have crossed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.bellavia

import androidx.compose.foundation.text.selection.Selection.AnchorInfo

data class Selection(
    val start: AnchorInfo,
    val end: AnchorInfo,
    val handlesCrossed: Boolean
)
