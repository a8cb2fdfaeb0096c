package com.bellavia

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A small rounded label (the achievement history's "x2" count). [filled] draws it on the accent
 * colour in white; otherwise it is outlined in the divider colour.
 */
@Composable
fun LabelChip(modifier: Modifier, text: String, filled: Boolean) {
    val shape = RoundedCornerShape(12.dp)
    val chipModifier = if (filled) {
        modifier.background(AppColors.accent, shape)
    } else {
        modifier.border(1.dp, AppColors.divider, shape)
    }
    Text(
        text = text,
        modifier = chipModifier.padding(horizontal = 8.dp, vertical = 2.dp),
        color = if (filled) Color.White else AppColors.textPrimary,
        style = LocalAppTypography.current.caption,
    )
}
