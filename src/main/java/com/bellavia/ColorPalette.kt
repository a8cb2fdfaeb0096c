package com.bellavia

import androidx.compose.ui.graphics.Color

/**
 * Colours of the app's views and Compose screens, by the role their callers give them; the values
 * are the app's colours in res/values/colors.xml (named beside each).
 */
object ColorPalette {
    val primary = Color(0xFF451400) // text_color_default
    val TEXT = primary
    val textColor = primary
    val tabText = primary
    val closeIconTint = primary
    val background = Color(0xFFFFFFFF) // background
    val backgroundColor = background
    val surface = background
    val BUTTON_BACKGROUND = background
    val BUTTON_CONTENT = Color(0xFFFFFFFF) // text_color_light
    val buttonContainer = Color(0xFFA81612) // colorAccent
    val buttonFill = buttonContainer
    val buttonBorder = Color(0xFF451400) // text_color_button_flat
    val border = Color(0xFFE0DCD6) // divider
    val divider = border
    val lineColor = border
    val unselectedText = Color(0xFF8D8279) // tab_unselected_color
    val descriptionColor = Color(0xFF5A4A42) // greyish_brown
    val milestoneColor = Color(0xFF8D8279) // brown_grey
    val sheetHandle = Color(0xFFC9BFB8) // pinkish_grey
    val linkText = Color(0xFFA81612) // rusty_red
}
