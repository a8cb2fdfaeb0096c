package com.bellavia;

import android.widget.LinearLayout;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout view_feedback_rating (views and variables its binding ViewFeedbackRatingBinding uses). */
public abstract class FeedbackRatingBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    protected Object model;

    protected FeedbackRatingBinding(Object bindingComponent, View root, LinearLayout linearLayout, View view2, View view3, View view4, View view5, View view6) {
        super(bindingComponent, root, 0);
        this.linearLayout = linearLayout;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
    }

    public static FeedbackRatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_feedback_rating, root, attachToRoot);
    }

    public static FeedbackRatingBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_feedback_rating, null, false);
    }

    public static FeedbackRatingBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
