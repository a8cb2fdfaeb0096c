package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/**
 * The titled section in the form the decompiled callers use (modifier or null, title, content
 * lambda, composer, changed): ProfileSectionComposables' TitledSection.
 */
public final class SectionComponents {
    public static void titledSection(Modifier modifier, String title, Function2 content, Composer composer, int changed) {
        ProfileSectionComposablesKt.TitledSection(modifier == null ? Modifier.Companion : modifier, title, content, composer, 0);
    }
}
