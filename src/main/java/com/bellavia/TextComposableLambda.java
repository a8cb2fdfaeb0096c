/*
 * One Function2 class backs two text composable calls, chosen by kind. The String constructor sets
 * kind 0 and keeps a FontWeightHolder in extra. The AnnotatedString constructor sets kind 1 and
 * keeps a Map in extra. invoke takes the Composer and null-checks the Integer argument without
 * reading it. It then casts text and extra back according to kind and forwards every stored
 * setting to TextComposable.plainText or TextComposable.annotatedText.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda implements Function2 {
    /**
     * 0 for the plain String call and 1 for the AnnotatedString call; invoke uses it to decide how
     * text and extra are cast.
     */
    public final int kind;
    /**
     * Typed as CharSequence so it can hold either a String or an AnnotatedString; each constructor
     * stores the type its kind expects.
     */
    public final CharSequence text;
    /**
     * FontWeightHolder for kind 0 and Map for kind 1, matching the casts in invoke.
     */
    public final Object extra;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final long lineHeight;
    public final TextFieldStub fontFamily;
    public final long letterSpacing;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * changed and changed1 are passed through updateChangedFlags on every invoke, while flags is
     * forwarded unchanged.
     */
    public final int changed;
    public final int changed1;
    public final int flags;

    /**
     * The map argument goes into extra and reaches annotatedText after minLines; there is no font
     * weight in this form.
     */
    public TextComposableLambda(AnnotatedString annotatedString, Modifier modifier, long color, long fontSize, long lineHeight, TextFieldStub fontFamily, long letterSpacing, int maxLines, boolean softWrap, int overflow, int minLines, Map map, Function1 onTextLayout, TextStyle style, int changed, int changed1, int flags) {
        this.kind = 1;
        this.text = annotatedString;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.extra = map;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
        this.flags = flags;
    }

    /**
     * fontWeightHolder goes into extra; it sits between fontSize and lineHeight here, and
     * plainText takes it in the same position.
     */
    public TextComposableLambda(String str, Modifier modifier, long color, long fontSize, FontWeightHolder fontWeightHolder, long lineHeight, TextFieldStub fontFamily, long letterSpacing, int maxLines, boolean softWrap, int overflow, int minLines, Function1 onTextLayout, TextStyle style, int changed, int changed1, int flags) {
        this.kind = 0;
        this.text = str;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.extra = fontWeightHolder;
        this.lineHeight = lineHeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                String str = (String) this.text;
                FontWeightHolder fontWeightHolder = (FontWeightHolder) this.extra;
                Modifier modifier = this.modifier;
                long color = this.color;
                long fontSize = this.fontSize;
                long lineHeight = this.lineHeight;
                TextFieldStub textFieldStub = this.fontFamily;
                long letterSpacing = this.letterSpacing;
                int maxLines = this.maxLines;
                boolean softWrap = this.softWrap;
                int overflow = this.overflow;
                int minLines = this.minLines;
                Function1 onTextLayout = this.onTextLayout;
                TextStyle textStyleCopier = this.style;
                // Bit 0 of changed is set before re-encoding, while changed1 is re-encoded as it
                // is; the stored settings go in the same order the constructor took them.
                TextComposable.plainText(str, modifier, color, fontSize, fontWeightHolder, lineHeight, textFieldStub, letterSpacing, maxLines, softWrap, overflow, minLines, onTextLayout, textStyleCopier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.flags);
                return Unit.INSTANCE;
            // Handles kind 1, which the AnnotatedString constructor sets.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                AnnotatedString annotatedString = (AnnotatedString) this.text;
                Map map = (Map) this.extra;
                Modifier modifier2 = this.modifier;
                long color2 = this.color;
                long fontSize2 = this.fontSize;
                long lineHeight2 = this.lineHeight;
                TextFieldStub textFieldStub2 = this.fontFamily;
                long letterSpacing2 = this.letterSpacing;
                int maxLines2 = this.maxLines;
                boolean softWrap2 = this.softWrap;
                int overflow2 = this.overflow;
                int minLines2 = this.minLines;
                Function1 onTextLayout2 = this.onTextLayout;
                TextStyle textStyleCopier2 = this.style;
                // Same bit handling as the plain call, but annotatedText takes the map after
                // minLines and has no font weight argument.
                TextComposable.annotatedText(annotatedString, modifier2, color2, fontSize2, lineHeight2, textFieldStub2, letterSpacing2, maxLines2, softWrap2, overflow2, minLines2, map, onTextLayout2, textStyleCopier2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
