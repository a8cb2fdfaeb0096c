package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose's Dialog(onDismissRequest, properties, content) and SubcomposeLayout(state, modifier,
 * measurePolicy) in the form the decompiled restart lambdas use: every argument given (so no
 * defaults), their composer and changed flags.
 */
public final class ComposeWindows {
    @SuppressWarnings("unchecked")
    public static void dialog(Function0<Unit> onDismissRequest, DialogProperties properties, Object content, Composer composer, int changed) {
        AndroidDialog_androidKt.Dialog(onDismissRequest, properties, (Function2<? super Composer, ? super Integer, Unit>) content, composer, changed, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void subcomposeLayout(SubcomposeLayoutState state, Modifier modifier, Object measurePolicy, Composer composer, int changed) {
        SubcomposeLayoutKt.SubcomposeLayout(state, modifier, (Function2) measurePolicy, composer, changed, 0);
    }
}
