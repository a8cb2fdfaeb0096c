package com.bellavia;

import androidx.compose.runtime.MutableState;

/**
 * InsetValues backed by Compose mutable state that starts as ComposeSpacing(0, 0, 0, 0). Each
 * getter reads the state's current value when called and delegates to it. Replacing the state
 * value therefore changes every getter's result, with no other update needed.
 */
public final class PaddingValuesState implements InsetValues {
    public final ComposeState paddingState;

    public PaddingValuesState() {
        this.paddingState = androidx.compose.runtime.d.j(new ComposeSpacing(0, 0, 0, 0));
    }

    @Override // com.bellavia.InsetValues
    public final float getWidth() {
        return ((InsetValues) ((MutableState) this.paddingState).getValue()).getWidth();
    }

    @Override // com.bellavia.InsetValues
    public final float getWidthFor(ContentDirection direction) {
        return ((InsetValues) ((MutableState) this.paddingState).getValue()).getWidthFor(direction);
    }

    @Override // com.bellavia.InsetValues
    public final float getHeight() {
        return ((InsetValues) ((MutableState) this.paddingState).getValue()).getHeight();
    }

    @Override // com.bellavia.InsetValues
    public final float getHeightFor(ContentDirection direction) {
        return ((InsetValues) ((MutableState) this.paddingState).getValue()).getHeightFor(direction);
    }
}
