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
    public final TextView view14;
    public final ChipotleButton view10;
    public final ChipotleButton view13;
    public final LottieAnimationView view1;
    public final RecyclerView view3;
    public final SegmentControl view2;
    public final TextView view9;
    public final TextView view7;
    public final TextView view6;
    public final TextView view11;
    public final TextView view12;
    public final TextView view8;
    public final TextView view5;
    public final ConstraintLayout view0;
    public final ConstraintLayout view4;
    protected SustainabilityViewModel viewModel;

    protected DataBindingBase3(Object bindingComponent, View root, TextView view14, ChipotleButton view10, ChipotleButton view13, LottieAnimationView view1, RecyclerView view3, SegmentControl view2, TextView view9, TextView view7, TextView view6, TextView view11, TextView view12, TextView view8, TextView view5, ConstraintLayout view0, ConstraintLayout view4) {
        super(bindingComponent, root, 11);
        this.view14 = view14;
        this.view10 = view10;
        this.view13 = view13;
        this.view1 = view1;
        this.view3 = view3;
        this.view2 = view2;
        this.view9 = view9;
        this.view7 = view7;
        this.view6 = view6;
        this.view11 = view11;
        this.view12 = view12;
        this.view8 = view8;
        this.view5 = view5;
        this.view0 = view0;
        this.view4 = view4;
    }

    public SustainabilityViewModel getViewModel() {
        return viewModel;
    }

    public static DataBindingBase3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_foodprint, root, attachToRoot);
    }

    public static DataBindingBase3 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_foodprint, null, false);
    }

    public static DataBindingBase3 bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
