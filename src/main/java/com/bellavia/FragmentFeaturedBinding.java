/*
 * Holds final references to ten views of fragment_featured: two buttons, a group, the
 * meal-selector list, four text views, a motion layout and a separator. It also has a protected
 * viewModel field of type ListAdapter, which a subclass sets and getViewModel returns. The
 * constructor passes 4 local fields, so a subclass can observe up to four values. The static
 * inflate and bind methods delegate to DataBindingUtil with this layout.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.Group;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_featured (views and variables its binding ViewBindingImpl uses). */
public abstract class FragmentFeaturedBinding extends ViewDataBinding {
    public final ChipotleButtonV2 actionButton;
    public final ChipotleButtonV2 retryButton;
    public final Group contentGroup;
    public final RecyclerView rvMealSelector;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView subtitleText;
    public final TextView menuItemText;
    public final ChipotleMotionLayout motionLayout;
    public final View viewSeparator;
    /**
     * Nothing in this class writes the field, so it stays null until a subclass stores a value.
     */
    protected ListAdapter viewModel;

    protected FragmentFeaturedBinding(Object bindingComponent, View root, ChipotleButtonV2 actionButton, ChipotleButtonV2 retryButton, Group contentGroup, RecyclerView rvMealSelector, TextView titleText, TextView messageText, TextView subtitleText, TextView menuItemText, ChipotleMotionLayout motionLayout, View viewSeparator) {
        // Reserves 4 local slots, slots 0 to 3, for the values a subclass observes.
        super(bindingComponent, root, 4);
        this.actionButton = actionButton;
        this.retryButton = retryButton;
        this.contentGroup = contentGroup;
        this.rvMealSelector = rvMealSelector;
        this.titleText = titleText;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.menuItemText = menuItemText;
        this.motionLayout = motionLayout;
        this.viewSeparator = viewSeparator;
    }

    /**
     * Returns null until a subclass has set the field.
     */
    public ListAdapter getViewModel() {
        return viewModel;
    }

    public static FragmentFeaturedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated root is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_featured, root, attachToRoot);
    }

    public static FragmentFeaturedBinding inflate(LayoutInflater inflater) {
        // A null parent with false inflates the root unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_featured, null, false);
    }

    public static FragmentFeaturedBinding bind(View view) {
        // The view must be the root of a fragment_featured layout.
        return DataBindingUtil.bind(view);
    }
}
