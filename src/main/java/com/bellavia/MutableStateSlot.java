/*
 * BaseAudioConfig, built with 7, that keeps a current value and an initial value in two
 * MutableState fields, both made from the same constructor argument. getCurrent and setCurrent use
 * only currentState. Nothing in the class writes initialState, so getInitial keeps returning what
 * was set at construction. onAttach and onReset do nothing.
 */
package com.bellavia;

import androidx.compose.runtime.MutableState;

public final class MutableStateSlot extends BaseAudioConfig {
    public final MutableState currentState;
    public final MutableState initialState;

    public MutableStateSlot(Object initial) {
        super(7);
        this.currentState = androidx.compose.runtime.d.j(initial);
        // Built by its own call rather than sharing currentState, so the two fields are set up
        // independently.
        this.initialState = androidx.compose.runtime.d.j(initial);
    }

    @Override
    public final Object getCurrent() {
        return ((LazyState)this.currentState).getValue();
    }

    @Override
    public final Object getInitial() {
        return ((LazyState)this.initialState).getValue();
    }

    @Override
    public final void setCurrent(Object value) {
        ((LazyState)this.currentState).setValue(value);
    }

    @Override
    public final void onAttach(ProviderHost delegateWrapper) {
    }

    @Override
    public final void onReset() {
    }
}
