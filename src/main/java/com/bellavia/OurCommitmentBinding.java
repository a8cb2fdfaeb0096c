/*
 * Data-binding base for the fragment_our_commitment layout. It holds the page indicator, text view
 * and ViewPager2 it was built with, plus a protected CommitmentSource model. Its static inflate
 * and bind methods hand layout creation to DataBindingUtil, which returns the concrete binding
 * subclass for that layout.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.PagerIndicator;
import android.widget.TextView;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/** Generated-form binding base of layout fragment_our_commitment (views and variables its binding PagerBinding uses). */
public abstract class OurCommitmentBinding extends ViewDataBinding {
    public final PagerIndicator indicator;
    public final TextView textView;
    public final ViewPager2 pager;
    protected CommitmentSource model;

    protected OurCommitmentBinding(Object bindingComponent, View root, PagerIndicator indicator, TextView textView, ViewPager2 pager) {
        // The 1 passed to ViewDataBinding is the number of observable local fields this binding
        // tracks.
        super(bindingComponent, root, 1);
        this.indicator = indicator;
        this.textView = textView;
        this.pager = pager;
    }

    public static OurCommitmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_our_commitment, root, attachToRoot);
    }

    /**
     * Inflates with no parent and unattached, so the caller must add the root view itself.
     */
    public static OurCommitmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_our_commitment, null, false);
    }

    /**
     * The view must be the root of a fragment_our_commitment layout for the cast to this type to
     * hold.
     */
    public static OurCommitmentBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
