/*
 * Gives typed access to the fragment_retro_select_restaurant layout and holds its
 * RetroCreditSelectRestaurantViewModel. Subclasses implement setViewModel, and getViewModel
 * returns whatever the field holds. Instances come from inflate or bind through DataBindingUtil.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant.RetroCreditSelectRestaurantViewModel;

/** Generated-form binding base of layout fragment_retro_select_restaurant: its view model. */
public abstract class FragmentRetroSelectRestaurantBinding extends ViewDataBinding {
    /**
     * Null until a subclass stores a view model.
     */
    protected RetroCreditSelectRestaurantViewModel viewModel;

    protected FragmentRetroSelectRestaurantBinding(Object bindingComponent, View root) {
        // No local observable slots are reserved at this level.
        super(bindingComponent, root, 0);
    }

    public RetroCreditSelectRestaurantViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Each concrete binding decides how to store the view model and when to rebind.
     */
    public abstract void setViewModel(RetroCreditSelectRestaurantViewModel viewModel);

    public static FragmentRetroSelectRestaurantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the root is added to the parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_retro_select_restaurant, root, attachToRoot);
    }

    public static FragmentRetroSelectRestaurantBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_retro_select_restaurant, null, false);
    }

    public static FragmentRetroSelectRestaurantBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
