/*
 * Holds text, style and layout inputs and caches a CoroutineContext2 built from them. updateLayout
 * keeps the cached instance unless none exists, the direction has changed, or layout.b() returns
 * true. In those cases it resolves the style for the new direction through MenuLookup.Y and builds
 * a new instance.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

public final class TextDelegate {
    public CoroutineContext2 layout;
    public yb8 layoutDirection;
    public final int maxLines;
    public final int minLines;
    public final boolean softWrap;
    public final List placeholders;
    public final int overflowType;
    public final p36 fontFamilyResolver;
    public final TextStyle style;
    public final AnnotatedString text;
    public final ni4 density;

    public TextDelegate(AnnotatedString text, TextStyle state, boolean softWrap, ni4 density, p36 fontFamilyResolver, List placeholders) {
        this.text = text;
        this.style = state;
        // maxLines, minLines and overflowType are fixed here (no line limit, at least one line,
        // type 1) and cannot be passed in.
        this.maxLines = Integer.MAX_VALUE;
        this.minLines = 1;
        this.softWrap = softWrap;
        this.overflowType = 1;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.placeholders = placeholders;
    }

    public final void updateLayout(yb8 layoutDirection) {
        CoroutineContext2 layout = this.layout;
        if (layout == null || layoutDirection != this.layoutDirection || layout.b()) {
            this.layoutDirection = layoutDirection;
            TextStyle newState = MenuLookup.Y(this.style, layoutDirection);
            layout = new CoroutineContext2(this.text, newState, this.placeholders, this.density, this.fontFamilyResolver);
        }
        // Assigned on both paths, so after any call layout is non-null and was built for the
        // direction now stored.
        this.layout = layout;
    }
}
