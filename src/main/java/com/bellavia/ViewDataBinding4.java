/*
 * Abstract base for the rewards explainer layout, holding twelve views: an image, a scroll view,
 * six text views, a motion layout and three plain views. Its one variable, the explainer view
 * model, has a getter but no setter here, so the subclass assigns it. The super call reserves ten
 * observed slots for that subclass. The inflate and bind helpers resolve the concrete binding from
 * the layout and return it typed as this base.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import android.widget.ImageView;
import androidx.core.widget.NestedScrollView;
import android.widget.TextView;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout fragment_rewards_explainer (views and variables its binding FragmentRewardsExplainerBinding uses). */
public abstract class ViewDataBinding4 extends ViewDataBinding {
    /**
     * Final references set once in the constructor, in the same order as its parameters.
     */
    public final ImageView guideImageIv;
    public final NestedScrollView nsvExplainersContent;
    public final TextView rewardsExplainersBody;
    public final TextView rewardsExplainersCta;
    public final TextView rewardsExplainersDetail;
    public final TextView rewardsExplainersFooter;
    public final TextView rewardsExplainersTitle;
    public final TextView tvDisclosures;
    public final ChipotleMotionLayout chipotleMotionLayout;
    /**
     * This field holds a view; it is separate from the tag object that setTag and setRootTag
     * manage on views.
     */
    public final View tag;
    public final View viewFooter;
    public final View viewUnderImageSpace;
    /**
     * Null until the subclass assigns it, since no setter is declared here.
     */
    protected ExplainerViewModel viewModel;

    protected ViewDataBinding4(Object bindingComponent, View root, ImageView guideImageIv, NestedScrollView nsvExplainersContent, TextView rewardsExplainersBody, TextView rewardsExplainersCta, TextView rewardsExplainersDetail, TextView rewardsExplainersFooter, TextView rewardsExplainersTitle, TextView tvDisclosures, ChipotleMotionLayout chipotleMotionLayout, View tag, View viewFooter, View viewUnderImageSpace) {
        // Ten observed slots, filled by the subclass.
        super(bindingComponent, root, 10);
        this.guideImageIv = guideImageIv;
        this.nsvExplainersContent = nsvExplainersContent;
        this.rewardsExplainersBody = rewardsExplainersBody;
        this.rewardsExplainersCta = rewardsExplainersCta;
        this.rewardsExplainersDetail = rewardsExplainersDetail;
        this.rewardsExplainersFooter = rewardsExplainersFooter;
        this.rewardsExplainersTitle = rewardsExplainersTitle;
        this.tvDisclosures = tvDisclosures;
        this.chipotleMotionLayout = chipotleMotionLayout;
        this.tag = tag;
        this.viewFooter = viewFooter;
        this.viewUnderImageSpace = viewUnderImageSpace;
    }

    public ExplainerViewModel getViewModel() {
        // Returns the field as stored, which may be null.
        return viewModel;
    }

    public static ViewDataBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Gives the subclass instance mapped to this layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_explainer, root, attachToRoot);
    }

    public static ViewDataBinding4 inflate(LayoutInflater inflater) {
        // The view is created without a parent and is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_explainer, null, false);
    }

    public static ViewDataBinding4 bind(View view) {
        // Expects a view inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
