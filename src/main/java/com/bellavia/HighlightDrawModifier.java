/*
 * Compose draw node that draws its content and then a translucent overlay: the base color at alpha
 * 0.3 while pressed, at 0.1 while hovered or focused, and nothing otherwise. The three flags are
 * written by a collector coroutine that onAttach launches with this node, and draw only reads
 * them.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HighlightDrawModifier extends Modifier.Node implements DrawModifierNode {
    public boolean isFocused;
    public boolean isHovered;
    public boolean isPressed;
    public final MutableInteractionSource interactionSource;

    public HighlightDrawModifier(MutableInteractionSource mutableInteractionSource) {
        this.interactionSource = mutableInteractionSource;
    }

    @Override
    public final void onAttach() {
        // Launches in the node's own coroutine scope, which Compose cancels when the node
        // detaches.
        BuildersKt.launch(getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InteractionCollector(this, null));
    }

    @Override
    public final void draw(ContentDrawScope contentDrawScope) {
        DelegatingContentDrawScope delegatingContentDrawScope = (DelegatingContentDrawScope) contentDrawScope;
        DrawScope drawScope = delegatingContentDrawScope.scope;
        // Content is drawn first so the overlay lands on top of it.
        delegatingContentDrawScope.drawContent();
        // Pressed takes priority over hover and focus, so at most one overlay is drawn per frame.
        if (this.isPressed) {
            DrawScope.X(contentDrawScope, ColorTokens3.withAlpha(0.3f, ColorTokens3.BASE_COLOR), 0L, drawScope.a(), 0.0f, 122);
        } else if (this.isHovered || this.isFocused) {
            DrawScope.X(contentDrawScope, ColorTokens3.withAlpha(0.1f, ColorTokens3.BASE_COLOR), 0L, drawScope.a(), 0.0f, 122);
        }
    }
}
