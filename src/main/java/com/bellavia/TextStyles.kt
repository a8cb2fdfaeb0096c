/*
 * Builds the app's shared Compose text styles. One font family maps the normal, medium and bold
 * weights to three font resources. A private helper turns a size, line height and weight into a
 * TextStyle in that family and the primary text colour. Each public style is one helper call, some
 * followed by a copy that changes colour, letter spacing or decoration.
 */
package com.bellavia

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.bellavia.ordering.R

/**
 * The app's shared text styles (Compose), in the brand font (res/font gotham: book, medium,
 * bold) and the default text colour (res/values text_color_default); each style is named for
 * where the callers use it.
 */
object TextStyles {
    val fontFamily = FontFamily(
        Font(R.font.gothamhft_book, FontWeight.Normal),
        Font(R.font.gothamhft_medium, FontWeight.Medium),
        Font(R.font.gothamhtf_bold, FontWeight.Bold)
    )

    /**
     * Both numbers are in sp: heading, style(18, 24, Bold), gives 18sp text on 24sp lines drawn
     * with the bold font resource.
     */
    private fun style(size: Int, line: Int, weight: FontWeight = FontWeight.Normal) = TextStyle(
        color = AppColors.textPrimary,
        fontSize = size.sp,
        lineHeight = line.sp,
        fontWeight = weight,
        fontFamily = fontFamily
    )

    val display = style(32, 38, FontWeight.Bold)
    val headline = style(24, 30, FontWeight.Bold)
    val title = style(22, 28, FontWeight.Bold)
    val heading = style(18, 24, FontWeight.Bold)
    val sectionHeader = style(16, 22, FontWeight.Bold)
    val subhead = style(16, 22, FontWeight.Medium)
    val titleSmall = style(14, 20, FontWeight.Bold)
    val cardTitle = style(16, 22, FontWeight.Bold)
    /**
     * Several names hold equal but separate values (subhead and ROW_TITLE, body and cardBody,
     * button and buttonLabel), so changing one leaves its twin as it is.
     */
    val ROW_TITLE = style(16, 22, FontWeight.Medium)
    val body = style(14, 20)
    val cardBody = style(14, 20)
    /**
     * copy replaces only the colour; size, line height, weight and family stay as the helper set
     * them.
     */
    val ROW_DETAIL = style(14, 20).copy(color = AppColors.secondaryText)
    val valueStyle = style(14, 20, FontWeight.Bold)
    val bodySmall = style(12, 16)
    val small = style(12, 16)
    val caption = style(12, 16).copy(color = AppColors.secondaryText)
    val helperText = style(12, 16).copy(color = AppColors.secondaryText)
    val label = style(14, 18, FontWeight.Medium)
    val labelStyle = style(14, 18, FontWeight.Medium)
    val button = style(14, 18, FontWeight.Bold).copy(letterSpacing = 1.sp)
    val buttonLabel = style(14, 18, FontWeight.Bold).copy(letterSpacing = 1.sp)
    val link = style(14, 20, FontWeight.Medium).copy(
        color = AppColors.linkText,
        textDecoration = TextDecoration.Underline
    )
}
