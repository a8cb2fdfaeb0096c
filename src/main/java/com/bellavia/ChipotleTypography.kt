/*
 * Bundles the app's named text styles into one immutable value, each defaulting to the matching
 * entry of the shared style object, so a theme can replace any subset through constructor
 * arguments or copy().
 */
package com.bellavia

import androidx.compose.ui.text.TextStyle as TextStyleCopier

/**
 * Defaults are evaluated in parameter order, so sectionTitle follows whatever sectionTitleLarge is
 * passed and textField follows bodyMedium: passing bodyMedium = X alone makes textField X too.
 * copy() does not re-run defaults, so copy(bodyMedium = X) keeps the old textField. As a data
 * class, equals compares all twenty-seven styles.
 */
data class ChipotleTypography(
    val headline1Large: TextStyleCopier = ChipotleTextStyles.headline1Large,
    val headline1Medium: TextStyleCopier = ChipotleTextStyles.headline1Medium,
    val headline1Small: TextStyleCopier = ChipotleTextStyles.headline1Small,
    val headline1XSmall: TextStyleCopier = ChipotleTextStyles.headline1XSmall,
    val headline1XXSmall: TextStyleCopier = ChipotleTextStyles.headline1XXSmall,
    val headline1XXXSmall: TextStyleCopier = ChipotleTextStyles.headline1XXXSmall,
    val headline1XXXXSmall: TextStyleCopier = ChipotleTextStyles.headline1XXXXSmall,
    val headline2Large: TextStyleCopier = ChipotleTextStyles.headline2Large,
    val headline2Small: TextStyleCopier = ChipotleTextStyles.headline2Small,
    val headline1ExtraLarge: TextStyleCopier = ChipotleTextStyles.headline1ExtraLarge,
    val headline2XSmall: TextStyleCopier = ChipotleTextStyles.headline2XSmall,
    val headline2XXSmall: TextStyleCopier = ChipotleTextStyles.headline2XXSmall,
    val bodyLarge: TextStyleCopier = ChipotleTextStyles.bodyLarge,
    val bodyMedium: TextStyleCopier = ChipotleTextStyles.bodyMedium,
    val bodyDefault: TextStyleCopier = ChipotleTextStyles.bodyDefault,
    val bodySmall: TextStyleCopier = ChipotleTextStyles.bodySmall,
    val bodySmallLight: TextStyleCopier = ChipotleTextStyles.bodySmallLight,
    val sectionTitleLarge: TextStyleCopier = ChipotleTextStyles.sectionTitleLarge,
    val sectionTitleExtraLarge: TextStyleCopier = ChipotleTextStyles.sectionTitleExtraLarge,
    val sectionTitle: TextStyleCopier = sectionTitleLarge,
    val sectionTitleMedium: TextStyleCopier = ChipotleTextStyles.sectionTitleMedium,
    val sectionTitleSmall: TextStyleCopier = ChipotleTextStyles.sectionTitleSmall,
    val sectionTitleSmallLight: TextStyleCopier = ChipotleTextStyles.sectionTitleSmallLight,
    val subtitle: TextStyleCopier = ChipotleTextStyles.subtitle,
    val textField: TextStyleCopier = bodyMedium,
    val tagline: TextStyleCopier = ChipotleTextStyles.tagline,
    val menuItem: TextStyleCopier = ChipotleTextStyles.menuItem,
)
