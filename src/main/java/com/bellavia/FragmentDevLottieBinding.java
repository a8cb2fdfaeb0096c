/*
 * Base binding for fragment_dev_lottie with a single view, the RecyclerView of animations. A
 * subclass supplies it through the protected constructor, and the static inflate and bind methods
 * delegate to DataBindingUtil with this layout.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_dev_lottie: the list of animations the developer
 * screen plays.
 */
public abstract class FragmentDevLottieBinding extends ViewDataBinding {
    public final RecyclerView rvLottieAnimations;

    protected FragmentDevLottieBinding(Object bindingComponent, View root, RecyclerView rvLottieAnimations) {
        // Passes 0 local fields, so nothing is observed.
        super(bindingComponent, root, 0);
        this.rvLottieAnimations = rvLottieAnimations;
    }

    public static FragmentDevLottieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_lottie, root, attachToRoot);
    }

    public static FragmentDevLottieBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_lottie, null, false);
    }

    public static FragmentDevLottieBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
