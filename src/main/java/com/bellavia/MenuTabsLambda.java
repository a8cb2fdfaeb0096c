/*
 * Function2 that replays one MenuTabs call. It keeps each argument of that call in a field, and
 * when invoked with a Composer it calls MenuTabs again with the same values. invoke unboxes and
 * discards its second argument, returns Unit.INSTANCE and derives both flag arguments through
 * updateChangedFlags, one from a fixed constant and one from defaultFlags.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MenuTabsLambda implements Function2 {
    public final float width;
    public final float height;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final float cornerRadius;
    public final boolean enabled;
    public final float indicatorHeight;
    public final CallbackConsumer selectedConsumer;
    public final long selectedColor;
    public final float selectedTextSize;
    public final float selectedElevation;
    public final CallbackConsumer unselectedConsumer;
    public final long unselectedColor;
    public final float unselectedTextSize;
    public final float unselectedElevation;
    public final TabArrangement arrangement;
    public final boolean scrollable;
    public final int defaultFlags;

    /**
     * Values are kept in MenuTabs parameter order so invoke can pass them back unchanged; the
     * changed argument is not stored, because invoke supplies its own flags.
     */
    public MenuTabsLambda(final float width, final float height, final float horizontalPadding, final float verticalPadding, final float cornerRadius, final boolean enabled, final float indicatorHeight, final CallbackConsumer selectedConsumer, final long selectedColor, final float selectedTextSize, final float selectedElevation, final CallbackConsumer unselectedConsumer, final long unselectedColor, final float unselectedTextSize, final float unselectedElevation, final TabArrangement arrangement, final boolean scrollable, final int changed, final int defaultFlags) {
        this.width = width;
        this.height = height;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.cornerRadius = cornerRadius;
        this.enabled = enabled;
        this.indicatorHeight = indicatorHeight;
        this.selectedConsumer = selectedConsumer;
        this.selectedColor = selectedColor;
        this.selectedTextSize = selectedTextSize;
        this.selectedElevation = selectedElevation;
        this.unselectedConsumer = unselectedConsumer;
        this.unselectedColor = unselectedColor;
        this.unselectedTextSize = unselectedTextSize;
        this.unselectedElevation = unselectedElevation;
        this.arrangement = arrangement;
        this.scrollable = scrollable;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The composer follows the seventeen stored values, and the changed flags and the defaults
        // flags come after it. The first argument is cast to Composer and the second to Integer,
        // so other argument types throw ClassCastException.
        MenuTabsKt.MenuTabs(this.width, this.height, this.horizontalPadding, this.verticalPadding, this.cornerRadius, this.enabled, this.indicatorHeight, this.selectedConsumer, this.selectedColor, this.selectedTextSize, this.selectedElevation, this.unselectedConsumer, this.unselectedColor, this.unselectedTextSize, this.unselectedElevation, this.arrangement, this.scrollable, composer, RecomposeScopeImplKt.updateChangedFlags(16777217), RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags));
        return Unit.INSTANCE;
    }
}
