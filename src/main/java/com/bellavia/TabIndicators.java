package com.bellavia;

import androidx.compose.runtime.Composer;

/**
 * A tab row indicator slot's content in the form the decompiled callers use: material3's
 * TabRowDefaults.SecondaryIndicator with its defaults, given their composer and changed flags.
 */
public final class TabIndicators {
    public static void secondaryIndicator(Composer composer, int changed) {
        SecondaryTabIndicatorKt.defaultSecondaryIndicator(composer, changed);
    }
}
