/*
 * Builds ProvidedEntry values and a default node in one of two modes fixed by the constructor.
 * Mode 0 wraps its Function1 in a ComputedDefault, returns that object from b and builds entries
 * with no Policy. Mode 1 passes its Function0 to the superclass, uses
 * AppServiceFacade.variantEleven as the Policy of every entry and leaves b to the superclass.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComputedCompositionLocal extends androidx.compose.runtime.e {
    public final int kind;
    public final Object state;

    public ComputedCompositionLocal(Function1 state) {
        super(new ComposeCallbackLambda(26));
        this.kind = 0;
        this.state = new ComputedDefault(state);
    }

    public ComputedCompositionLocal(Function0 createBlock) {
        super(createBlock);
        this.kind = 1;
        this.state = AppServiceFacade.variantEleven;
    }

    @Override
    public final ProvidedEntry a(Object value) {
        switch (this.kind) {
            case 0: {
                // The third argument is true only when the provided value is null.
                return new ProvidedEntry(this, value, value == null, null, true);
            }
            default: {
                return new ProvidedEntry(this, value, value == null, (Policy) this.state, true);
            }
        }
    }

    @Override
    public ObservableComposeNode b() {
        switch (this.kind) {
            case 0:
                return (ComputedDefault) this.state;

            default:
                return super.b();
        }
    }
}
