package com.bellavia;

import android.view.View;
import android.widget.TextView;

public abstract class TextViewBindingBase extends BindingHolder {
    public final TextView textView;

    public TextViewBindingBase(BindingComponent bindingComponent, View view, TextView textView) {
        super(0, view, bindingComponent);
        this.textView = textView;
    }
}
