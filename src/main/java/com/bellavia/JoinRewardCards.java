package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** JoinRewardCard under the form the decompiled callers use (modifier or null, the three actions, composer, changed flags). */
public final class JoinRewardCards {
    public static void joinRewardCard(Modifier modifier, Function0<Unit> onJoinClick, Function0<Unit> onSignInClick, Function0<Unit> onDismiss, Composer composer, int changed) {
        JoinRewardCardKt.JoinRewardCard(modifier != null ? modifier : Modifier.Companion, onJoinClick, onSignInClick, onDismiss, composer, changed);
    }
}
