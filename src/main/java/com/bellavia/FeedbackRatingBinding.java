/*
 * Keeps the five rating face views of the feedback rating layout and the row that holds them, and
 * makes instances by inflating or binding that layout through DataBindingUtil. Its constructor
 * only stores the views it is given.
 */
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
    public final View dissatisfiedView;
    public final View highlyDissatisfiedView;
    public final View highlySatisfiedView;
    public final View neutralView;
    public final View satisfiedView;
    /**
     * This field starts null, and no accessor for it is declared in this class.
     */
    protected Object model;

    protected FeedbackRatingBinding(Object bindingComponent, View root, LinearLayout linearLayout, View dissatisfiedView, View highlyDissatisfiedView, View highlySatisfiedView, View neutralView, View satisfiedView) {
        // A count of 0 means ViewDataBinding tracks no observable fields for this binding, unlike
        // the confirmation binding's 4.
        super(bindingComponent, root, 0);
        this.linearLayout = linearLayout;
        this.dissatisfiedView = dissatisfiedView;
        this.highlyDissatisfiedView = highlyDissatisfiedView;
        this.highlySatisfiedView = highlySatisfiedView;
        this.neutralView = neutralView;
        this.satisfiedView = satisfiedView;
    }

    /**
     * The new view is added to root only when attachToRoot is true.
     */
    public static FeedbackRatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_feedback_rating, root, attachToRoot);
    }

    /**
     * The view is left detached, with no parent to resolve its layout params against.
     */
    public static FeedbackRatingBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_feedback_rating, null, false);
    }

    /**
     * This is for a view already inflated from view_feedback_rating.
     */
    public static FeedbackRatingBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
