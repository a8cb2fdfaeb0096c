/*
 * Picks a height from the size, then one of two Material buttons by style. The two hyperlink
 * styles get a TextButton with underlined text. Every other style gets a filled button whose
 * colours come from a small table, with a border only for TRANSPARENT.
 */
package com.bellavia

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button as MaterialButton

/**
 * The app's button: [title] on a button of the given [style] (filled, outlined or a link) and
 * [size] (its height); [onClick] runs when it is tapped.
 */
@Composable
fun Button(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    size: ButtonSize = ButtonSize.MEDIUM,
    horizontalPadding: Dp = 16.dp,
    leadingIcon: Int? = null
) {
    // Both branches apply this height by chaining it after the caller's modifier.
    val height = when (size) {
        ButtonSize.SMALL -> 40.dp
        ButtonSize.MEDIUM -> 48.dp
        ButtonSize.LARGE -> 56.dp
    }
    val padding = PaddingValues(horizontal = horizontalPadding)
    when (style) {
        // This path draws only the title; leadingIcon is not used here.
        ButtonStyle.HYPERLINK, ButtonStyle.TRANSPARENT_HYPERLINK -> TextButton(
            onClick = onClick,
            modifier = modifier.height(height),
            contentPadding = padding
        ) {
            val color = if (style == ButtonStyle.HYPERLINK) AppColors.linkText else AppColors.textPrimary
            Text(title, style = TextStyles.link.copy(color = color, textDecoration = TextDecoration.Underline))
        }
        else -> {
            // PRIMARY, and any style not listed, falls through to the accent container with white
            // content.
            val (container, content) = when (style) {
                ButtonStyle.SECONDARY -> AppColors.primary to Color.White
                ButtonStyle.TRANSPARENT -> Color.Transparent to AppColors.textPrimary
                ButtonStyle.RED -> Color(0xFFD32F2F) to Color.White // alert_red
                else -> AppColors.accent to Color.White
            }
            MaterialButton(
                onClick = onClick,
                modifier = modifier.height(height),
                colors = ButtonDefaults.buttonColors(containerColor = container, contentColor = content),
                border = if (style == ButtonStyle.TRANSPARENT) BorderStroke(1.dp, AppColors.buttonBorder) else null,
                contentPadding = padding
            ) {
                // The icon has no content description, so accessibility reads only the title; the
                // 8dp end padding separates it from the text.
                if (leadingIcon != null) {
                    Icon(painterResource(leadingIcon), contentDescription = null, modifier = Modifier.padding(end = 8.dp))
                }
                // Setting the colour on the style keeps the title in the content colour chosen
                // above rather than any colour carried by TextStyles.button.
                Text(title, style = TextStyles.button.copy(color = content))
            }
        }
    }
}
