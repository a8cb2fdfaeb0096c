package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/**
 * The account-deletion card in the form the decompiled callers use (modifier or null, text,
 * call-to-action label, click, composer, changed): ProfileSectionComposables' AccountDeletionCardContent.
 */
public final class AccountDeletionCard {
    public static void content(Modifier modifier, String text, String ctaLabel, Function0 onClick, Composer composer, int changed) {
        ProfileSectionComposablesKt.AccountDeletionCardContent(modifier == null ? Modifier.Companion : modifier, text, ctaLabel, onClick, composer, 0);
    }
}
