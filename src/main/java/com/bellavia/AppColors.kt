package com.bellavia

import androidx.compose.ui.graphics.Color

/**
 * The app's Compose colours, by role; the values are the app's colours in res/values/colors.xml
 * (named beside each).
 */
object AppColors {
    val primary = Color(0xFF451400) // colorPrimary
    val PRIMARY = primary
    val accent = Color(0xFFA81612) // colorAccent
    val highlight = accent
    val background = Color(0xFFFFFFFF) // background
    val surface = background
    val SURFACE = surface
    val cardBackground = background
    val toolbarBackground = Color(0xFFFFFFFF) // toolbar_background
    val sectionBackground = Color(0xFFF7F4EF) // off_white
    val PRIMARY_CONTAINER = sectionBackground
    val statusChipDefault = Color(0xFFEEEEEE) // light_grey
    val textPrimary = Color(0xFF451400) // text_color_default
    val primaryText = textPrimary
    val textDefault = textPrimary
    val ON_SURFACE = textPrimary
    val headerText = textPrimary
    val cardText = textPrimary
    val toolbarText = textPrimary
    val rewardsLabel = textPrimary
    val secondaryText = Color(0xFF8D8279) // brown_grey
    val subtitleText = secondaryText
    val mutedText = secondaryText
    val muted = secondaryText
    val tertiaryText = Color(0xFFC9BFB8) // pinkish_grey
    val linkText = Color(0xFFA81612) // rusty_red
    val link = linkText
    val signOut = linkText
    val divider = Color(0xFFE0DCD6) // divider
    val outline = divider
    val cardBorder = divider
    val buttonBorder = Color(0xFF451400) // text_color_button_flat
}
