package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.ui.view.ChipotleTextInput;

/**
 * Form field binding exposing its input view.
 */
public abstract class FormFieldBinding extends BindingHolder {
    public Object cachedValue;
    public final View inputView;

    public FormFieldBinding(BindingComponent bindingComponent, View view, TextView textView) {
        super(0, view, bindingComponent);
        this.inputView = textView;
    }

    public FormFieldBinding(BindingComponent bindingComponent, View view, ChipotleTextInput chipotleTextInput) {
        // Variant with an input component passes 1 local field to observe; the text-view variant
        // passes 0.
        super(1, view, bindingComponent);
        this.inputView = chipotleTextInput;
    }
}
