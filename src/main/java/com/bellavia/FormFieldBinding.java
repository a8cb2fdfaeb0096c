/*
 * Base data-binding class for a form field layout that keeps a reference to its input view, either
 * a plain TextView or a ChipotleTextInput depending on the constructor used. The last argument to
 * ViewDataBinding is the local observable field count: 0 for the TextView form, 1 for the
 * ChipotleTextInput form.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.ui.view.ChipotleTextInput;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FormFieldBinding extends ViewDataBinding {
    public Object cachedValue;
    public final View inputView;

    public FormFieldBinding(DataBindingComponent bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, 0);
        this.inputView = textView;
    }

    public FormFieldBinding(DataBindingComponent bindingComponent, View view, ChipotleTextInput chipotleTextInput) {
        super(bindingComponent, view, 1);
        this.inputView = chipotleTextInput;
    }
}
