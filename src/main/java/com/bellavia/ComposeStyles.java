/*
 * Static style helpers for Compose code. Class initialization reads one field from each of four
 * token classes so that those classes initialize first. resolveStyles builds a six-part style set
 * once per ListContext and caches it there. createSurfaceStyle combines the current theme's
 * primary and secondary spacing. rememberClickAction keeps a factory and a callback wrapper in two
 * consecutive remembered slots of the composer.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

public abstract class ComposeStyles {
    public static final float defaultElevation = ElevationValues.elevation;

    // Reading these fields makes sure their classes are initialized.
    static {
        int colorIndex = ColorTokens2.colorIndex;
        int defaultIndex = TypographyDefaults.defaultIndex;
        int sizeIndex = SizeTokens.sizeIndex;
        int textIndex = TextTokens.textIndex;
    }

    public static ComposeStyleSet resolveStyles(ListContext listContext) {
        // A cached set is returned as is, so the six lookups run at most once per ListContext
        // while the field stays set.
        ComposeStyleSet cachedComposeStyleSet = listContext.cachedComposeStyleSet;
        if (cachedComposeStyleSet != null) {
            return cachedComposeStyleSet;
        }
        ComposeStyleSet composeStyleSet = new ComposeStyleSet(StyleResolver.resolveStyle(listContext, StyleKeys.text),
                StyleResolver.resolveStyle(listContext, StyleKeys.card),
                StyleResolver.resolveStyle(listContext, StyleKeys.border),
                StyleResolver.resolveStyle(listContext, StyleKeys.layout),
                StyleResolver.resolveStyle(listContext, StyleKeys.surface),
                StyleResolver.resolveStyle(listContext, StyleKeys.color));
        listContext.cachedComposeStyleSet = composeStyleSet;
        return composeStyleSet;
    }

    public static SurfaceStyle createSurfaceStyle(Composer composer) {
        WeakHashMap weakHashMap = ThemeCache.instances;
        SpacingValues primary = ThemeAccessor.current(composer).primary;
        SpacingValues secondary = ThemeAccessor.current(composer).secondary;
        UnionSize unionSize = new UnionSize(primary, secondary);
        // Bit 16 is ORed onto the default side flags instead of replacing them.
        return new SurfaceStyle(unionSize, SideFlags.defaultSides | 16);
    }

    public static CallbackWrapper rememberClickAction(ClickAction clickAction, Composer composer) {
        // Remembered slots are read by position, so the factory read must come before the wrapper
        // read on every composition.
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (remembered == empty) {
            remembered = new ModeSetting(24);
            composer.updateRememberedValue(remembered);
        }
        Function0 factory = (Function0) remembered;
        // Uses | rather than || so both changed calls run, which keeps the composer's recorded
        // comparisons in step across compositions.
        boolean changed = composer.changed(clickAction) | composer.changed(factory);
        Object wrapper = composer.rememberedValue();
        if (changed || wrapper == empty) {
            wrapper = new CallbackWrapper(clickAction, factory);
            composer.updateRememberedValue(wrapper);
        }
        return (CallbackWrapper) wrapper;
    }
}
