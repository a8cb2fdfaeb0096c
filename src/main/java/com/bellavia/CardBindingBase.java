/*
 * Abstract data-binding base that keeps the card view as a field for its subclasses.
 */
package com.bellavia;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CardBindingBase
extends ViewDataBinding {
    public final CardView cardView;

    public CardBindingBase(DataBindingComponent component, View view, CardView cardView) {
        // Zero local fields: this base tracks no observable fields.
        super(component, view, 0);
        this.cardView = cardView;
    }
}
