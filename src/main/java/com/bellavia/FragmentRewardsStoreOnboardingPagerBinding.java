/*
 * Holds the root constraint layout and the pager of the onboarding pages, with no variable or
 * observable behind them. The views arrive already found, and the static inflate and bind methods
 * reach this class through DataBindingUtil. The constructor neither tags the root nor calls
 * invalidateAll, so the pending state comes only from the starting value of dirtyFlags.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bellavia.ordering.R;

/**
 * Binding of fragment_rewards_store_onboarding_pager: the onboarding pages. The layout binds no
 * variable.
 */
public final class FragmentRewardsStoreOnboardingPagerBinding extends ViewDataBinding {
    // Every view the binding keeps is tagged, so none is looked up by id.
    public static final SparseIntArray viewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public final ViewPager2 vpPager;
    /**
     * Starts with all bits set, so hasPendingBindings answers true until executeBindings first
     * runs and resets it to zero.
     */
    public long dirtyFlags = -1L;

    public FragmentRewardsStoreOnboardingPagerBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ViewPager2 vpPager) {
        // Zero observed-field slots: the binding never listens to an observable, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.vpPager = vpPager;
    }

    public static FragmentRewardsStoreOnboardingPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class by the layout id; with attachToRoot false, root
        // only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_store_onboarding_pager, root, attachToRoot);
    }

    public static FragmentRewardsStoreOnboardingPagerBinding bind(View view) {
        // Returns the binding stored on view, or one the mapper builds for it.
        return DataBindingUtil.bind(view);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected, so a caller that sets a variable always gets false.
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
