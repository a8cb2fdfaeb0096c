/*
 * Deferred Compose call for a list screen. The constructor captures two lists and nine callbacks,
 * and invoke(composer, changed) passes them, in the same order, to ComposerSetters.ListScreen. The
 * final int given to the constructor is not stored. The incoming changed value is only checked for
 * null, and the flags passed on always come from updateChangedFlags(1).
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ListScreenContent implements Function2 {
    public final List items;
    public final List selectedItems;
    public final Function1 onSelect;
    public final Function1 onDeselect;
    public final Function2 printEntry;
    public final Function2 onSecondaryAction;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 invoke;
    public final Function3 onCancel;
    public final Function1 onChange;

    public ListScreenContent(List list, List list2, Function1 function1, Function1 function12, Function2 function2, Function2 function22, Function0 function0, Function0 function02, Function0 function03, Function3 function3, Function1 function13, int changed) {
        this.items = list;
        this.selectedItems = list2;
        this.onSelect = function1;
        this.onDeselect = function12;
        this.printEntry = function2;
        this.onSecondaryAction = function22;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.invoke = function03;
        this.onCancel = function3;
        this.onChange = function13;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ComposerSetters.ListScreen(this.items, this.selectedItems, this.onSelect, this.onDeselect, this.printEntry, this.onSecondaryAction, this.onConfirm, this.onDismiss, this.invoke, this.onCancel, this.onChange, composer, $$changed);
        return Unit.INSTANCE;
    }
}
