/*
 * Holds final references to thirteen views of the checkout layout so callers reach them without
 * lookups. A concrete subclass such as FragmentCheckoutBinding2 finds the views and passes them to
 * the protected constructor, which stores each once. The static inflate and bind methods delegate
 * to DataBindingUtil, which returns the binding object registered for fragment_checkout, cast to
 * this base type.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.SegmentControl;

/** Generated-form binding base of layout fragment_checkout (the views that the checkout fragment and its callbacks use). */
public abstract class FragmentCheckoutBinding extends ViewDataBinding {
    public final Group groupCatering;
    public final Group groupContact;
    public final Group groupError;
    public final ConstraintLayout layoutContent;
    public final ViewPager2 pagerCheckout;
    public final SegmentControl segmentControl;
    public final TextView tvRewardDescription;
    public final TextView tvSuccess;
    public final LottieAnimationView viewRewardsCelebration;
    public final View viewSeparator;
    public final View viewSubmitBackground;
    public final LottieAnimationView viewSubmitProgress;
    public final LottieAnimationView viewSubmitSuccess;

    /**
     * localFieldCount goes straight to the superclass; FragmentCheckoutBinding2 passes 0 because
     * it observes no values.
     */
    protected FragmentCheckoutBinding(Object bindingComponent, View root, int localFieldCount, Group groupCatering, Group groupContact, Group groupError, ConstraintLayout layoutContent, ViewPager2 pagerCheckout, SegmentControl segmentControl, TextView tvRewardDescription, TextView tvSuccess, LottieAnimationView viewRewardsCelebration, View viewSeparator, View viewSubmitBackground, LottieAnimationView viewSubmitProgress, LottieAnimationView viewSubmitSuccess) {
        super(bindingComponent, root, localFieldCount);
        this.groupCatering = groupCatering;
        this.groupContact = groupContact;
        this.groupError = groupError;
        this.layoutContent = layoutContent;
        this.pagerCheckout = pagerCheckout;
        this.segmentControl = segmentControl;
        this.tvRewardDescription = tvRewardDescription;
        this.tvSuccess = tvSuccess;
        this.viewRewardsCelebration = viewRewardsCelebration;
        this.viewSeparator = viewSeparator;
        this.viewSubmitBackground = viewSubmitBackground;
        this.viewSubmitProgress = viewSubmitProgress;
        this.viewSubmitSuccess = viewSubmitSuccess;
    }

    /**
     * With attachToRoot true the inflated root is added to root; with false, root only supplies
     * layout parameters.
     */
    public static FragmentCheckoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_checkout, root, attachToRoot);
    }

    /**
     * A null parent with false leaves the root unattached, so its layout parameters are not
     * resolved against any parent.
     */
    public static FragmentCheckoutBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_checkout, null, false);
    }

    /**
     * The view must be the root of a fragment_checkout layout; the generic result of
     * DataBindingUtil.bind is returned as this type.
     */
    public static FragmentCheckoutBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
