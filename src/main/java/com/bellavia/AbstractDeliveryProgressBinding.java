/*
 * Base binding for the delivery list layout: it keeps the views the layout declares and the
 * delivery address view model variable. Its static entry points hand the layout id to
 * DataBindingUtil, which returns the binding the app's registered mapper builds for that layout.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.ProgressView;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_delivery_list (views and variables its binding DeliveryProgressBinding uses). */
public abstract class AbstractDeliveryProgressBinding extends ViewDataBinding {
    public final ProgressView pvDeliveryProgress;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    protected DeliveryAddressViewModel viewModel;

    /**
     * The third argument is ViewDataBinding's count of local fields this binding can observe, here
     * one.
     */
    protected AbstractDeliveryProgressBinding(Object bindingComponent, View root, ProgressView pvDeliveryProgress, RecyclerView recyclerView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 1);
        this.pvDeliveryProgress = pvDeliveryProgress;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public DeliveryAddressViewModel getViewModel() {
        return viewModel;
    }

    public static AbstractDeliveryProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_list, root, attachToRoot);
    }

    /**
     * Inflates with no parent and nothing attached, so the caller must add the returned root view
     * itself.
     */
    public static AbstractDeliveryProgressBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_list, null, false);
    }

    /**
     * Expects a view already inflated from fragment_delivery_list; the generic result is taken as
     * this type.
     */
    public static AbstractDeliveryProgressBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
