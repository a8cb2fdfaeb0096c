/*
 * Composable body that reads the current text style from a composition local, then provides the
 * stored background color with that style around content built from state and the Function3 slot.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableContent4 implements Function2 {
    public final long backgroundColor;

    public final SizeProvider state;

    public final Function3 content;

    public ComposableContent4(long backgroundColor, SizeProvider userCardMarketAvailabilitySectionConfiguration, Function3 composableFunction3) {
        this.backgroundColor = backgroundColor;
        this.state = userCardMarketAvailabilitySectionConfiguration;
        this.content = composableFunction3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Composition is skipped only when the low two bits of the flags equal 2 and the composer
        // allows skipping; e.g. flags 2 while skipping calls skipToGroupEnd, while flags 3 always
        // recomposes.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            TextStyle contentState = ((SlotKey) composer.consume(ScalarTypeAdapters.localSlotKey)).contentState;
            Function3 function3 = this.content;
            SizeProvider userCardMarketAvailabilitySectionConfiguration = this.state;
            // The inner lambda is remembered under a fixed key, so the same SlotContentLambda over
            // state and content is kept across recompositions.
            Types.ProvideContentColor(this.backgroundColor, contentState, ComposableLambdaKt.rememberComposableLambda(417635459, true, new SlotContentLambda(1, userCardMarketAvailabilitySectionConfiguration, function3), composer, 54), composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
