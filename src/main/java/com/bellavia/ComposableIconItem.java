/*
 * Composable body that provides the stored icon item through a composition local and, inside that
 * scope, renders an IconItemContent built from the stored color, enabled flag, modifier and
 * content.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableIconItem implements Function2 {

    public final IconItem item;
    public final long color;
    public final boolean enabled;
    public final Modifier modifier;
    public final UiState4 content;

    public ComposableIconItem(IconItem item, long color, boolean enabled, Modifier modifier, UiState4 content) {
        this.item = item;
        this.color = color;
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int n = (Integer)object2;
        // When the low two bits of the change flags equal 2 and the composer is skipping, nothing
        // needs recomposing, so the group is skipped and its earlier output is kept.
        if ((n & 3) != 2 || !composer.getSkipping()) {
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(IconLocals.localIconItem.provideValue(this.item), ComposableLambdaKt.rememberComposableLambda(1260045569, true, new IconItemContent(this.color, this.enabled, this.modifier, this.content), composer, 54), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
