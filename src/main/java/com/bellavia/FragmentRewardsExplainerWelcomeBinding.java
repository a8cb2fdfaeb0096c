/*
 * Holds the views of the rewards explainer welcome layout: the scroll container, the title, the
 * motion layout and the explainer view. Nothing is bound and no observable slot is reserved, so
 * the dirty flag only records whether a pass is pending. It is -1 until executeBindings clears it,
 * and 1 after invalidateAll.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;

/**
 * Binding of fragment_rewards_explainer_welcome: the scrolling explainer content, its title, the
 * motion layout and the explainer view. The layout binds no variable.
 */
public final class FragmentRewardsExplainerWelcomeBinding extends ViewDataBinding {
    // Every view the binding keeps is tagged, so none is looked up by id.
    public static final SparseIntArray viewsWithIds = null;
    public final NestedScrollView nsvExplainersContent;
    public final TextView titleText;
    public final ChipotleMotionLayout motionLayout;
    public final View viewExplainer;
    /**
     * Starts at -1, so a pass reads as pending from construction.
     */
    public long dirtyFlags = -1L;

    public FragmentRewardsExplainerWelcomeBinding(DataBindingComponent bindingComponent, View root, NestedScrollView nsvExplainersContent, TextView titleText, ChipotleMotionLayout motionLayout, View viewExplainer) {
        // Zero local slots, since nothing is observed.
        super(bindingComponent, root, 0);
        this.nsvExplainersContent = nsvExplainersContent;
        this.titleText = titleText;
        this.motionLayout = motionLayout;
        this.viewExplainer = viewExplainer;
    }

    public static FragmentRewardsExplainerWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to the parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_explainer_welcome, root, attachToRoot);
    }

    public static FragmentRewardsExplainerWelcomeBinding bind(View view) {
        // Expects a view inflated from this layout.
        return DataBindingUtil.bind(view);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound; this only clears the pending state.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, because the flag
            // starts at -1.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules a pass that only clears the flag again.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are reserved, so there is nothing to mark dirty.
        return false;
    }
}
