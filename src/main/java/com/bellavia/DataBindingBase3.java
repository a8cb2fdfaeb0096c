/*
 * Holds the views of view_foodprint as final fields and the SustainabilityViewModel its
 * expressions read, stored by a concrete binding class through the protected constructor. inflate
 * and bind go through DataBindingUtil, which builds the binding mapped to the layout and casts it
 * to this type; getViewModel hands out the model the binding currently holds.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.ordering.ui.view.SegmentControl;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_foodprint (views and variables its binding FoodprintBinding uses). */
public abstract class DataBindingBase3 extends ViewDataBinding {
    public final TextView tvFoodprintLink;
    public final ChipotleButton btnRetry;
    public final ChipotleButton btnNavigate;
    public final LottieAnimationView lottieLoading;
    public final RecyclerView rvFoodprint;
    public final SegmentControl segmentControl;
    public final TextView tvRetryMessage;
    public final TextView tvSummary;
    public final TextView tvDetails;
    public final TextView tvInfoTitle;
    public final TextView tvInfoBody;
    public final TextView tvViewMore;
    public final TextView tvMessage;
    public final ConstraintLayout layoutContent;
    public final ConstraintLayout layoutHeader;
    /**
     * Null until the concrete binding assigns it; this class never does.
     */
    protected SustainabilityViewModel viewModel;

    /**
     * Arguments are stored by position; eight TextView, two ChipotleButton and two
     * ConstraintLayout parameters share types, so a swap compiles and binds the wrong view.
     */
    protected DataBindingBase3(Object bindingComponent, View root, TextView tvFoodprintLink, ChipotleButton btnRetry, ChipotleButton btnNavigate, LottieAnimationView lottieLoading, RecyclerView rvFoodprint, SegmentControl segmentControl, TextView tvRetryMessage, TextView tvSummary, TextView tvDetails, TextView tvInfoTitle, TextView tvInfoBody, TextView tvViewMore, TextView tvMessage, ConstraintLayout layoutContent, ConstraintLayout layoutHeader) {
        // The third argument is the local field count by which ViewDataBinding sizes its slots for
        // observable values.
        super(bindingComponent, root, 11);
        this.tvFoodprintLink = tvFoodprintLink;
        this.btnRetry = btnRetry;
        this.btnNavigate = btnNavigate;
        this.lottieLoading = lottieLoading;
        this.rvFoodprint = rvFoodprint;
        this.segmentControl = segmentControl;
        this.tvRetryMessage = tvRetryMessage;
        this.tvSummary = tvSummary;
        this.tvDetails = tvDetails;
        this.tvInfoTitle = tvInfoTitle;
        this.tvInfoBody = tvInfoBody;
        this.tvViewMore = tvViewMore;
        this.tvMessage = tvMessage;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
    }

    /**
     * Returns null before a view model is stored, so callers handle that case.
     */
    public SustainabilityViewModel getViewModel() {
        return viewModel;
    }

    public static DataBindingBase3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_foodprint, root, attachToRoot);
    }

    /**
     * With no parent, the layout's root layout attributes yield no layout params; the caller sets
     * them when adding the view.
     */
    public static DataBindingBase3 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_foodprint, null, false);
    }

    /**
     * A view from another binding's layout fails the cast to this type with ClassCastException.
     */
    public static DataBindingBase3 bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
