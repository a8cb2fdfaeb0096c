package com.bellavia.ordering.ui.view

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.bellavia.ordering.R

/**
 * ChipotleButtonV2's look, chosen by the view's type attribute (its index): the backgrounds
 * (an error variant where the type has one, else the normal one; a disabled one), the paddings,
 * the icon-to-text spacing and the text style. (com.bellavia.ButtonType is the Compose buttons'.)
 */
enum class ButtonType(
    @DrawableRes val background: Int,
    @DrawableRes val backgroundError: Int?,
    @DrawableRes val backgroundDisabled: Int,
    @DimenRes val horizontalPadding: Int,
    @DimenRes val imageAndTextSpacing: Int,
    @StyleRes val textStyle: Int,
    @StyleRes val textStyleError: Int?,
    @DimenRes val textPadding: Int,
) {
    PrimaryLarge(
        R.drawable.bg_button_primary,
        null,
        R.drawable.bg_button_primary_disabled,
        R.dimen.button_large_horizontal_padding,
        R.dimen.button_image_and_text_spacing,
        R.style.ButtonPrimaryLargeText,
        null,
        R.dimen.button_large_text_padding,
    ),
}
