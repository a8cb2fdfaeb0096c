package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_points_request_intro (views and variables its binding FragmentPointsRequestIntroBinding uses). */
public abstract class FragmentRewardsRedemptionLoginBinding extends ViewDataBinding {
    public final ChipotleButton view7;
    public final TextView view8;
    public final TextView view2;
    public final TextView view1;
    public final TextView view6;
    public final TextView view5;
    public final TextView view4;
    public final TextView view3;
    public final ChipotleMotionLayout view0;
    public final View viewSeparator;

    protected FragmentRewardsRedemptionLoginBinding(Object bindingComponent, View root, ChipotleButton view7, TextView view8, TextView view2, TextView view1, TextView view6, TextView view5, TextView view4, TextView view3, ChipotleMotionLayout view0, View viewSeparator) {
        super(bindingComponent, root, 2);
        this.view7 = view7;
        this.view8 = view8;
        this.view2 = view2;
        this.view1 = view1;
        this.view6 = view6;
        this.view5 = view5;
        this.view4 = view4;
        this.view3 = view3;
        this.view0 = view0;
        this.viewSeparator = viewSeparator;
    }

    public static FragmentRewardsRedemptionLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_points_request_intro, root, attachToRoot);
    }

    public static FragmentRewardsRedemptionLoginBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_points_request_intro, null, false);
    }

    public static FragmentRewardsRedemptionLoginBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
