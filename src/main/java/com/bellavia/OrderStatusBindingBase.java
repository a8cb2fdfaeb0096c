/*
 * Data-binding base for the row_location_cre_prompt layout. It holds that layout's dismiss button,
 * action button and separator view, plus two binding variables: the banner flag and the
 * ArrivalViewModel. Subclasses implement the setters for those variables. The static inflate and
 * bind methods go through DataBindingUtil, which creates the concrete binding registered for the
 * layout.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_location_cre_prompt (views and variables its binding OrderStatusBinding uses). */
public abstract class OrderStatusBindingBase extends ViewDataBinding {
    public final ChipotleButton dismissButton;
    public final ChipotleButtonV2 actionButton;
    public final View viewSeparator;
    protected Boolean mShowBanner;
    protected ArrivalViewModel mViewModel;

    protected OrderStatusBindingBase(Object bindingComponent, View root, ChipotleButton dismissButton, ChipotleButtonV2 actionButton, View viewSeparator) {
        // The 0 tells ViewDataBinding that this base tracks no observable local fields.
        super(bindingComponent, root, 0);
        this.dismissButton = dismissButton;
        this.actionButton = actionButton;
        this.viewSeparator = viewSeparator;
    }

    public Boolean getShowBanner() {
        return mShowBanner;
    }

    public abstract void setShowBanner(Boolean showBanner);

    public ArrivalViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ArrivalViewModel viewModel);

    public static OrderStatusBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_location_cre_prompt, root, attachToRoot);
    }

    public static OrderStatusBindingBase inflate(LayoutInflater inflater) {
        // With a null parent and false, the inflated view gets no parent layout params and is left
        // unattached.
        return DataBindingUtil.inflate(inflater, R.layout.row_location_cre_prompt, null, false);
    }

    /**
     * The view should be the root of a row_location_cre_prompt layout so that the returned binding
     * is of this type.
     */
    public static OrderStatusBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
