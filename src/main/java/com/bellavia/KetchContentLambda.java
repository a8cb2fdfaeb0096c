/*
 * Composable content lambda for a KetchFragment screen: given padding, it renders the account
 * state's data with the stored alpha and the padding applied, enabled only when not locked, and
 * supplies a remembered sheet-content lambda. It follows Compose's skipping rules and re-renders
 * only when the padding changed or skipping is not allowed.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.bellavia.ordering.ui.activity.ketch.KetchFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class KetchContentLambda implements Function3 {
    public final float alpha;
    public final boolean locked;
    public final MutableStateRef state;
    public final KetchFragment fragment;

    public KetchContentLambda(float alpha, boolean locked, MutableStateRef state, KetchFragment fragment) {
        this.alpha = alpha;
        this.locked = locked;
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object sizeProvider, Object composer, Object num) {
        SizeProvider it = (SizeProvider) sizeProvider;
        Composer composer2 = (Composer) composer;
        int intValue = (Integer) num;
        Intrinsics.checkNotNullParameter(it, "padding");
        // Record whether the padding argument changed since the last composition
        if ((intValue & 6) == 0) {
            intValue |= composer2.changed(it) ? 4 : 2;
        }
        // The mask 0x13 keeps bits 1, 2 and 16; a result of 18 means the padding was reported
        // unchanged (2) with bit 16 set and bit 1 clear, and only then may the composer skip the
        // body.
        if (((intValue & 0x13) != 18 || !composer2.getSkipping())) {
            Modifier modifier = UiUtils.applyPadding(AlphaModifiers.alpha(Modifier.Companion, this.alpha), it);
            ComposeRenderer.render(((MyAccountState) this.state.getValue()).data, modifier, !this.locked, DefaultSlot.INSTANCE,
                    ComposableLambdaKt.rememberComposableLambda(-1524792403, true, new KetchSheetContentLambda(this.fragment, this.alpha, this.state), composer2, 54),
                    composer2, 27648, 0);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
