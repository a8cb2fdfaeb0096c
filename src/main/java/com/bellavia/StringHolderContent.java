/*
 * Captures every argument of one AddressComponentsHelper.D call so the call can be made again with
 * a Composer. invoke reissues it with the captured values, passing changedBits with its lowest bit
 * set and defaultBits, each through RecomposeScopeImplKt.updateChangedFlags.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.ordering.model.StringResourceHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StringHolderContent implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final Integer selectedIndex;
    public final int count;
    public final boolean enabled;
    public final StringResourceHolder stringHolder;
    public final boolean expanded;
    public final Function0 onClick;
    public final Function0 onLeadingClick;
    public final Function0 onTrailingClick;
    public final Function0 onDismiss;
    public final Function1 onValueChange;
    /**
     * changedBits and defaultBits are stored as given; only invoke adjusts changedBits.
     */
    public final int changedBits;
    public final int defaultBits;

    /**
     * Fields are copied verbatim; no argument is checked for null here.
     */
    public StringHolderContent(Modifier modifier, List items, Integer selectedIndex, int count, boolean enabled, StringResourceHolder stringHolder, boolean expanded, Function0 onClick, Function0 onLeadingClick, Function0 onTrailingClick, Function0 onDismiss, Function1 onValueChange, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.count = count;
        this.enabled = enabled;
        this.stringHolder = stringHolder;
        this.expanded = expanded;
        this.onClick = onClick;
        this.onLeadingClick = onLeadingClick;
        this.onTrailingClick = onTrailingClick;
        this.onDismiss = onDismiss;
        this.onValueChange = onValueChange;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * The Integer argument is unboxed but its value is never used; a null would throw
     * NullPointerException at the unboxing.
     */
    @Override
    public final Object invoke(Object composer, Object intKey) {
        ((Integer) intKey).intValue();
        Modifier modifier = this.modifier;
        List items = this.items;
        Integer selectedIndex = this.selectedIndex;
        int count = this.count;
        boolean enabled = this.enabled;
        StringResourceHolder stringHolder = this.stringHolder;
        boolean expanded = this.expanded;
        Function0 onClick = this.onClick;
        Function0 onLeadingClick = this.onLeadingClick;
        Function0 onTrailingClick = this.onTrailingClick;
        Function0 onDismiss = this.onDismiss;
        Function1 onValueChange = this.onValueChange;
        // changedBits | 1 sets bit 0 before updateChangedFlags: 0b110 becomes 0b111, while a mask
        // that already has bit 0 set passes through unchanged.
        AddressComponentsHelper.D(modifier, items, selectedIndex, count, enabled, stringHolder, expanded, onClick, onLeadingClick, onTrailingClick, onDismiss, onValueChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultBits));
        // Returns Unit.INSTANCE, the Kotlin no-value result, whatever the call did.
        return Unit.INSTANCE;
    }
}
