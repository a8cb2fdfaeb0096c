/*
 * Declares the views of the points request search layout, plus a protected PointsRequestViewModel
 * field for a concrete subclass to fill. The constructor only stores the nine views it receives
 * and reserves seven local observable slots. inflate and bind go through DataBindingUtil, which
 * picks the concrete binding for the layout and returns it as this type.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_points_request_search (views and variables its binding SelectRestaurantBindingImpl uses). */
public abstract class FragmentPointsRequestSearchBinding extends ViewDataBinding {
    public final ChipotleButton btnSearch;
    public final ChipotleTextInputEditText etZip;
    public final ImageView ivIllustration;
    public final ChipotleTextInput inputZip;
    public final RecyclerView rvRestaurants;
    public final TextView tvListTitle;
    public final TextView tvListError;
    public final ChipotleMotionLayout layoutRoot;
    public final View viewSeparator;
    /**
     * There is no getter or setter here, so only subclasses assign and read it.
     */
    protected PointsRequestViewModel viewModel;

    protected FragmentPointsRequestSearchBinding(Object bindingComponent, View root, ChipotleButton btnSearch, ChipotleTextInputEditText etZip, ImageView ivIllustration, ChipotleTextInput inputZip, RecyclerView rvRestaurants, TextView tvListTitle, TextView tvListError, ChipotleMotionLayout layoutRoot, View viewSeparator) {
        // Reserves seven local slots for the LiveData or observables a subclass watches.
        super(bindingComponent, root, 7);
        this.btnSearch = btnSearch;
        this.etZip = etZip;
        this.ivIllustration = ivIllustration;
        this.inputZip = inputZip;
        this.rvRestaurants = rvRestaurants;
        this.tvListTitle = tvListTitle;
        this.tvListError = tvListError;
        this.layoutRoot = layoutRoot;
        this.viewSeparator = viewSeparator;
    }

    public static FragmentPointsRequestSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_points_request_search, root, attachToRoot);
    }

    public static FragmentPointsRequestSearchBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated root is left unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_points_request_search, null, false);
    }

    public static FragmentPointsRequestSearchBinding bind(View view) {
        // Expects a view that was inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
