package com.bellavia;

import android.view.View;

import androidx.cardview.widget.CardView;

public abstract class CardBindingBase
extends BindingHolder {
    public final CardView cardView;

    /**
     * Passes 0 as the first argument to the binding base.
     */
    public CardBindingBase(BindingComponent component, View view, CardView cardView) {
        super(0, view, component);
        this.cardView = cardView;
    }
}
