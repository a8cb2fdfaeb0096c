/*
 * Binds a NutritionItem held in tagData to a row's title, subtitle and visibility flags.
 * setVariable with id 40 stores the item, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 8. executeBindings takes and clears mDirtyFlags under the lock. If bit 1
 * or 8 was set, it reads the item's fields, or null and false when the item is null, and pushes
 * them through ErrorTextBinder.D and BindingAdapters2.setVisible. Ids 52 and 2 are accepted but
 * change nothing.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.DataBindingComponent;

public final class AllergenDividerBinding extends RowViewBinding {
    /**
     * Maps the layout's remaining view ids to indexes 9 to 14 for the data binding lookup;
     * executeBindings sets no values on any of these views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit set of pending changes: 1 means the item variable was set and 8 means everything was
     * invalidated; every read and write happens inside synchronized(this).
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.view_top_spacer, 9);
        sparseIntArray.put(R.id.view_vegan_divider, 10);
        sparseIntArray.put(R.id.view_vegetarian_divider, 11);
        sparseIntArray.put(R.id.view_sulphites_divider, 12);
        sparseIntArray.put(R.id.view_wheat_divider, 13);
        sparseIntArray.put(R.id.view_soybean_divider, 14);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 40 is the item variable; the cast throws ClassCastException for any other type, while
        // null is accepted and binds as an empty row.
        if (40 == variableId) {
            this.tagData = (NutritionItem) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(40);
            super.requestRebind();
            return true;
        }
        if (52 == variableId) {
            Integer number = (Integer) variable;
            return true;
        }
        // Returning false tells the caller that this binding has no variable with that id.
        if (2 != variableId) {
            return false;
        }
        Object listener = variable;
        return true;
    }

    @Override
    public final void executeBindings() {
        // Visibility used for hidden views
        Integer hiddenVisibility = 4;
        long dirtyFlags;
        // Reading and clearing under the lock means bits set by a concurrent setVariable are kept
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NutritionItem nutritionItem = (NutritionItem) this.tagData;
        // Mask 9 covers bit 1 (item set) and bit 8 (invalidateAll). For example, after
        // invalidateAll the flags are 8, and 8 & 9 = 8, so every view is rebound.
        long itemChanged = dirtyFlags & 9;
        boolean titleVisible = false;
        StringResourceHolder title;
        boolean cachedValueVisible;
        boolean iconVisible;
        boolean tipVisible;
        StringResourceHolder subtitle;
        boolean rootLayoutVisible;
        boolean groupVisible;
        boolean headerVisible;
        if (itemChanged != 0) {
            if (nutritionItem != null) {
                title = nutritionItem.title;
                cachedValueVisible = nutritionItem.cachedValueVisible;
                iconVisible = nutritionItem.iconVisible;
                tipVisible = nutritionItem.tipVisible;
                subtitle = nutritionItem.subtitle;
                rootLayoutVisible = nutritionItem.rootLayoutVisible;
                groupVisible = nutritionItem.groupVisible;
                headerVisible = nutritionItem.headerVisible;
            } else {
                title = null;
                subtitle = null;
                headerVisible = false;
                cachedValueVisible = false;
                iconVisible = false;
                tipVisible = false;
                rootLayoutVisible = false;
                groupVisible = false;
            }
            // Title visibility depends on whether a title object exists, not on a flag read from
            // the item.
            if (title != null) {
                titleVisible = true;
            }
        } else {
            title = null;
            subtitle = null;
            headerVisible = false;
            cachedValueVisible = false;
            iconVisible = false;
            tipVisible = false;
            rootLayoutVisible = false;
            groupVisible = false;
        }
        // Views are touched only when one of the masked bits was set, so a pass with no changes
        // leaves them as they are.
        if (itemChanged != 0) {
            ErrorTextBinder.D(this.titleView, title);
            BindingAdapters2.setVisible(this.titleView, titleVisible, null);
            ErrorTextBinder.D(this.subtitleView, subtitle);
            // Views hidden here get visibility 4, which is View.INVISIBLE, so they keep their
            // layout space; the title passes null instead of this value.
            BindingAdapters2.setVisible(this.groupView, groupVisible, hiddenVisibility);
            BindingAdapters2.setVisible(this.iconView, iconVisible, hiddenVisibility);
            BindingAdapters2.setVisible(this.headerView, headerVisible, hiddenVisibility);
            BindingAdapters2.setVisible(this.tipView, tipVisible, hiddenVisibility);
            BindingAdapters2.setVisible(this.rootLayout, rootLayoutVisible, hiddenVisibility);
            BindingAdapters2.setVisible((View) this.cachedValue, cachedValueVisible, hiddenVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed in, because bit 8 alone already selects the
            // full rebind in executeBindings.
            this.mDirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    /**
     * Hands the root, the two text views and the fourteen other views to the RowViewBinding
     * constructor unchanged.
     */
    public AllergenDividerBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, View view3, View view4, View view5, View view6,
            View view7, View view8, View view9, View view10, View view11, View view12, View view13, View view14) {
        super(bindingComponent, root, titleView, subtitleView, view3, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13,
                view14);
    }
}
