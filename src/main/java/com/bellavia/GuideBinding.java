/*
 * Data binding for an onboarding layout with a toolbar, a view pager and a page indicator. No
 * expressions are bound, so its work is keeping a dirty flag under the object's monitor and
 * answering variable lookups.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.PagerIndicator;
import androidx.databinding.DataBindingComponent;

public final class GuideBinding extends FragmentExtrasOnBoardingBinding {
    /**
     * Maps the three layout view ids to indices 1, 2 and 3.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.guide_toolbar, 1);
        sparseIntArray.put(R.id.vp_pager, 2);
        sparseIntArray.put(R.id.pager_indicator, 3);
    }

    public GuideBinding(DataBindingComponent bindingComponent, View view, PagerIndicator pagerIndicator, ViewPager2 viewPager2) {
        super(bindingComponent, view, pagerIndicator, viewPager2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a rebind does, so hasPendingBindings stays false until the
            // next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // requestRebind runs after the synchronized block ends, so the monitor is not held while a
        // rebind is requested.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 82 is accepted and must be a ScreenState, or the cast throws; any other
        // id returns false.
        if (82 != variableId) {
            return false;
        }
        ScreenState screenState = (ScreenState) variable;
        return true;
    }
}
