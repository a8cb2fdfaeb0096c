/*
 * Abstract data binding holding one TextView reference. It declares zero local observed fields to
 * ViewDataBinding, so it tracks no LiveData itself.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class TextViewBindingBase extends ViewDataBinding {
    public final TextView textView;

    public TextViewBindingBase(DataBindingComponent bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, 0);
        this.textView = textView;
    }
}
