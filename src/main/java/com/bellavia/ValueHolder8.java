/*
 * Implements MutableStateRef by reading valueState. The constructor builds DerivedStateHolder
 * values from StateCheckLambda tags 0 to 3, keeping those for tags 0 and 3 in fields.
 */
package com.bellavia;

import androidx.compose.runtime.MutableState;

public final class ValueHolder8 implements MutableStateRef {

    public final ResultHolder3 listeners = ReadyGate.createDefaultConfig();
    /**
     * Both states start with null, so getValue returns null until valueState is written.
     */
    public final ComposeState valueState = androidx.compose.runtime.d.j(null);
    public final ComposeState errorState = androidx.compose.runtime.d.j(null);
    public final DerivedStateHolder computedValue;
    public final DerivedStateHolder derivedState;

    @Override // com.bellavia.MutableStateRef
    public final ComposeStateHolder getValue() {
        // The cast requires the stored value to be a ComposeStateHolder or null; anything else
        // throws ClassCastException.
        return (ComposeStateHolder) ((MutableState) this.valueState).getValue();
    }

    public ValueHolder8() {
        androidx.compose.runtime.d.e(new StateCheckLambda(this, 2));
        this.computedValue = androidx.compose.runtime.d.e(new StateCheckLambda(this, 0));
        androidx.compose.runtime.d.e(new StateCheckLambda(this, 1));
        this.derivedState = androidx.compose.runtime.d.e(new StateCheckLambda(this, 3));
    }
}
