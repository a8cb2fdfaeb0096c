package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.bellavia.ordering.ui.view.SegmentControl;

/**
 * The mapper's binding of fragment_find_restaurant_tabs: the root (slot 0, the container), the two
 * views in slots 1 and 2, the segment control (slot 3) and the pager (slot 4). The layout binds no
 * variable; FindRestaurantTabFragment wires the control and the pager itself.
 */
public final class FragmentFindRestaurantTabsBinding extends SegmentPagerBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    public long dirtyFlags;
    public final ConstraintLayout container;

    public FragmentFindRestaurantTabsBinding(DataBindingComponent bindingComponent, View root, SegmentControl segmentControl, ConstraintLayout container, View firstView, View secondView, ViewPager2 viewPager) {
        super(bindingComponent, root, segmentControl, container, firstView, secondView, viewPager);
        this.container = container;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
