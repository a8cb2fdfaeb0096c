/*
 * Maps each text role the Compose screens ask for onto one of the shared TextStyles. Many roles
 * are aliases of the same style: BASE, typography, body, listItem, bodyStyle, bodyMedium and
 * bodyDefault are all TextStyles.body. So changing a shared style changes every role that points
 * at it. A few roles are copies with adjusted spacing, size or weight.
 */
package com.bellavia

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The typography of the app's Compose screens: each style, by the role its callers give it, is one
 * of the shared [TextStyles] (brand font and default text colour).
 */
object AppTypography {
    /**
     * These are plain references, not copies, so two roles compare equal whenever they name the
     * same shared style.
     */
    val BASE: TextStyle = TextStyles.body
    val typography: TextStyle = TextStyles.body
    val headline: TextStyle = TextStyles.headline
    val heading: TextStyle = TextStyles.heading
    val guestHeadline: TextStyle = TextStyles.headline
    val dialogTitle: TextStyle = TextStyles.title
    val cardTitle: TextStyle = TextStyles.cardTitle
    val body: TextStyle = TextStyles.body
    val listItem: TextStyle = TextStyles.body
    val caption: TextStyle = TextStyles.caption
    val disclaimer: TextStyle = TextStyles.caption
    val labelStyle: TextStyle = TextStyles.labelStyle
    val label: TextStyle = TextStyles.label
    val display: TextStyle = TextStyles.display
    // The members the screens read off the theme's typography (its composition local holds this
    // object).
    val displayStyle: TextStyle = TextStyles.display
    val headingStyle: TextStyle = TextStyles.heading
    val subtitleStyle: TextStyle = TextStyles.subhead
    val bodyStyle: TextStyle = TextStyles.body
    val actionStyle: TextStyle = TextStyles.button
    val sectionHeader: TextStyle = TextStyles.sectionHeader
    val headline1XXSmall: TextStyle = TextStyles.heading
    val headlineSmall: TextStyle = TextStyles.headline
    val titleMedium: TextStyle = TextStyles.subhead
    val bodyMedium: TextStyle = TextStyles.body
    val bodySmall: TextStyle = TextStyles.bodySmall
    val labelSmall: TextStyle = TextStyles.small
    /**
     * copy() overrides only the named fields and keeps the font and colour of TextStyles.small.
     * The result is a separate style, so later edits to small's letter spacing do not reach
     * overline.
     */
    val overline: TextStyle = TextStyles.small.copy(letterSpacing = 2.sp)
    val headline1Large: TextStyle = TextStyles.display
    val headlineLarge: TextStyle = TextStyles.display
    val title: TextStyle = TextStyles.title
    val titleLarge: TextStyle = TextStyles.title
    val bodyDefault: TextStyle = TextStyles.body
    val labelMedium: TextStyle = TextStyles.label
    /**
     * Like overline, this is a copy of label with only its letter spacing changed to 1sp.
     */
    val tabLabel: TextStyle = TextStyles.label.copy(letterSpacing = 1.sp)
    val linkLabel: TextStyle = TextStyles.link
    /**
     * Changes three fields of label at once (12sp, bold, 2sp spacing) and keeps its font family
     * and colour.
     */
    val rewardsLabel: TextStyle = TextStyles.label.copy(fontSize = 12.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
}
