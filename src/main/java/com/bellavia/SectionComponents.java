package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The personal & preferences screen's sections in the form the decompiled callers use (modifier or
 * null, the section's values, composer, changed): ProfileSectionComposables' composables.
 */
public final class SectionComponents {
    public static void titledSection(Modifier modifier, String title, Function2 content, Composer composer, int changed) {
        ProfileSectionComposablesKt.TitledSection(modifier == null ? Modifier.Companion : modifier, title, content, composer, 0);
    }

    /** The birthday notice over the privacy items, whose button runs the callback. */
    public static void birthdayPrivacyNotice(Modifier modifier, List items, Function0 onAddBirthday, Composer composer, int changed) {
        ProfileSectionComposablesKt.BirthdayPrivacyNotice(modifier == null ? Modifier.Companion : modifier, items, onAddBirthday, composer, 0);
    }

    /** The divider under a section. */
    public static void sectionDivider(Modifier modifier, Composer composer, int changed) {
        ProfileSectionComposablesKt.SectionDivider(modifier == null ? Modifier.Companion : modifier, composer, 0);
    }
}
