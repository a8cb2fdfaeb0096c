package com.bellavia;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding ViewCelebrationModalDetailBinding uses). */
public abstract class ViewCelebrationModalDetailBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;
    public final TextView textView2;
    protected CelebrationDetailViewModel viewModel;

    protected ViewCelebrationModalDetailBindingBase(Object bindingComponent, View root, ImageView imageView, TextView textView, TextView textView2) {
        super(bindingComponent, root, 3);
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    public CelebrationDetailViewModel getViewModel() {
        return viewModel;
    }
}
