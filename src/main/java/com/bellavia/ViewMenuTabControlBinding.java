/*
 * Data binding for a menu tab control with four tab items. setVariable stores the menu mode, the
 * pager position or the variable 31 slot, sets a dirty bit and requests a rebind. executeBindings
 * then takes the bits and pushes state to the tabs: every tab gets the pager position as its
 * selected position, the third and fourth tabs follow the mode, and the click callbacks are
 * attached on a full rebind. Every read or write of mDirtyFlags happens under the binding's lock.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.MenuTabItem;
import androidx.databinding.ViewDataBinding;

public final class ViewMenuTabControlBinding extends ViewDataBindingBase4 implements TabClickCallback.Listener {
    /**
     * Tells mapBindings to place the view with id menu_background in slot 5 of the six-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TabClickCallback mCallback105;
    public final TabClickCallback mCallback101;
    public final TabClickCallback mCallback106;
    public final TabClickCallback mCallback102;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_background, 5);
    }

    // Dirty bits: 0x1 menu mode, 0x2 pager position, 0x4 variable 31, 0x8 full rebind.
    public long mDirtyFlags;

    {
        // Runs after the superclass constructor and before the constructor body, whose
        // invalidateAll replaces -1 with 0x8.
        mDirtyFlags = -1L;
    }

    public ViewMenuTabControlBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ViewMenuTabControlBinding(View root, Object[] ns) {
        // Slots 1 to 4 are cast to MenuTabItem and slot 5 to a plain View, so the layout must keep
        // that order to match the superclass constructor's parameters.
        super(null, root, (ConstraintLayout) ns[0], (View) ns[5], (MenuTabItem) ns[2], (MenuTabItem) ns[1],
                (MenuTabItem) ns[3], (MenuTabItem) ns[4]);
        // Clears the tags on the bound views once mapBindings has placed them in their slots.
        this.menuTabControl.setTag(null);
        this.secondTab.setTag(null);
        this.firstTab.setTag(null);
        this.thirdTab.setTag(null);
        this.fourthTab.setTag(null);
        setRootTag(root);
        // The source ids sent to onTabClick are 1 for the first tab, 2 for the second, 3 for the
        // third and 4 for the fourth, whatever the field names suggest.
        this.mCallback105 = new TabClickCallback(this, 2);
        this.mCallback101 = new TabClickCallback(this, 1);
        this.mCallback106 = new TabClickCallback(this, 4);
        this.mCallback102 = new TabClickCallback(this, 3);
        // Sets the full-rebind bit 0x8, so the first executeBindings attaches the click listeners
        // and applies mode and position.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean isSet = true;
        if (39 == variableId) {
            this.menuMode = (MenuMode) variable;
            // The bit is set under the lock because executeBindings reads and clears the flags
            // under the same lock.
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(39);
            requestRebind();
        } else if (66 == variableId) {
            this.pagerPosition = (Integer) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(66);
            requestRebind();
        } else if (31 == variableId) {
            // Only null is accepted. Any other value throws ClassCastException before the dirty
            // bit is set.
            if (variable != null) {
                throw new ClassCastException();
            }
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(31);
            requestRebind();
        } else {
            // An unknown id returns false and leaves every field and flag unchanged.
            isSet = false;
        }
        return isSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock, so bits set while binding
        // runs wait for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MenuMode menuModeJavaLangObjectNull = this.menuMode;
        int pagerPositionJavaLangObjectNull = this.pagerPosition;
        boolean menuModeEqualsNORMALMenuModeNORMALInt0 = false;
        boolean menuModeEqualsPREVIEWMenuModeNORMALViewBooleanMenuModePREVIEWMenuModeNORMAL = false;
        boolean extraTabsVisible = false;
        // 0x9 means the mode changed or a full rebind is pending. The local bit 0x20 marks NORMAL
        // and 0x10 marks any other mode, and only 0x10 leads to the PREVIEW check.
        if ((dirtyFlags & 0x9L) != 0) {
            menuModeEqualsNORMALMenuModeNORMALInt0 = menuModeJavaLangObjectNull == MenuMode.NORMAL;
            if ((dirtyFlags & 0x9L) != 0) {
                if (menuModeEqualsNORMALMenuModeNORMALInt0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: flags 0x1 with mode PREVIEW add 0x10, the PREVIEW check is true, and the extra
        // tabs show; a null mode gives false twice, so they're hidden.
        if ((dirtyFlags & 0x10L) != 0) {
            menuModeEqualsPREVIEWMenuModeNORMALViewBooleanMenuModePREVIEWMenuModeNORMAL = (menuModeJavaLangObjectNull == MenuMode.PREVIEW);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The third and fourth tabs show in NORMAL and PREVIEW mode.
            extraTabsVisible = menuModeEqualsNORMALMenuModeNORMALInt0
                    ? true
                    : menuModeEqualsPREVIEWMenuModeNORMALViewBooleanMenuModePREVIEWMenuModeNORMAL;
        }

        // 0xa covers a position change or a full rebind, and every tab receives the same selected
        // position.
        if ((dirtyFlags & 0xaL) != 0) {
            this.secondTab.setSelectedPosition(pagerPositionJavaLangObjectNull);
            this.firstTab.setSelectedPosition(pagerPositionJavaLangObjectNull);
            this.thirdTab.setSelectedPosition(pagerPositionJavaLangObjectNull);
            this.fourthTab.setSelectedPosition(pagerPositionJavaLangObjectNull);
        }
        // The callbacks are final fields, so attaching them once on a full rebind is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.secondTab.setTabClickListener(this.mCallback105);
            this.firstTab.setTabClickListener(this.mCallback101);
            this.thirdTab.setTabClickListener(this.mCallback102);
            this.fourthTab.setTabClickListener(this.mCallback106);
        }
        // Only the third and fourth tabs depend on the mode; nothing here sets the visibility of
        // the first two.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters2.bindVisibility(this.thirdTab, extraTabsVisible, null);
            BindingAdapters2.bindVisibility(this.fourthTab, extraTabsVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than OR-ing them. Pending mode or position bits are
            // dropped, but 0x8 matches the 0x9, 0xa and 0x8 checks, so every binding still runs.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onTabClick(int sourceId, int index) {
        // The tabs' listener (variable 31) can only be null (setVariable rejects any other value),
        // so a tab click has no listener to reach.
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId, Object object, int fieldId
    ) {
        return false;
    }
}
