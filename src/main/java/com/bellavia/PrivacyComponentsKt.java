package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * The privacy/legal row in the form the decompiled callers use (modifier or null, title, url,
 * icon or null, click taking the url, composer, changed): ProfileSectionComposables' PrivacyItemRow.
 */
public final class PrivacyComponentsKt {
    public static void privacyItemRow(Modifier modifier, String text, String url, Integer iconRes, Function1 onClick, Composer composer, int changed) {
        ProfileSectionComposablesKt.PrivacyItemRow(modifier == null ? Modifier.Companion : modifier, text, url, iconRes, onClick, composer, 0);
    }
}
