/*
 * Data binding for several small row layouts. layoutType is fixed at construction and picks the
 * branch in every method. setVariable stores the row model for id 40 in one of two untyped slots
 * and sets dirty bit 1, while invalidateAll sets a full-refresh bit. executeBindings takes and
 * clears the dirty bits under the lock, then copies the model's values into the view held in the
 * other slot. Each type pairs a model slot with a view slot, so both slots must be filled as that
 * type expects.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import com.bellavia.ordering.ui.view.FoodprintDescription;
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class RowDietaryBadgeBinding extends ViewDataBinding {
    /**
     * Pending-change bits, guarded by this object's lock. Bit 1 means the model was set; bit 8
     * (types 0 to 2) or bit 2 (other types) means full refresh. For example, type 3 holds 2 after
     * construction, and 2 & 3 is nonzero, so the first executeBindings runs.
     */
    public long dirtyFlags;
    /**
     * Holds the bound view for types 0, 2 and 4 and the model for types 1 and 3, so which cast is
     * valid depends on layoutType.
     */
    public Object secondSlot;
    /**
     * Holds the model for types 0 and 2 and for every type outside 0 to 3, and the view for types
     * 1 and 3.
     */
    public Object firstSlot;
    /**
     * Chosen once per constructor and read by every method.
     */
    public int layoutType;

    /**
     * Stores the given frame as firstSlot and declares no observable fields. It leaves dirtyFlags
     * at 0 and skips invalidateAll, so nothing binds until setVariable sets a bit. Type 1 rows
     * depend on this constructor, since type 1 binding casts firstSlot to the description view.
     */
    public RowDietaryBadgeBinding(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout, int layoutType) {
        super(bindingComponent, view, 0);
        this.layoutType = layoutType;
        this.firstSlot = frameLayout;
    }

    /**
     * Maps the bound views out of rootView and stores them in the view slot. Type 3 maps two
     * views, the root layout at index 0 and the title view at index 1, while every other type maps
     * one view at index 0. Types 0, 1 and any unlisted type share the default branch and cast that
     * view to the button class, which throws ClassCastException for any other root.
     */
    public RowDietaryBadgeBinding(View rootView, int layoutType) {
        super(null, rootView, 0);
        this.layoutType = layoutType;
        switch (layoutType) {
            default:
                // The mapped view's tag is cleared before setRootTag tags the root with this
                // binding. The -1 written to dirtyFlags is replaced by invalidateAll at the end of
                // the branch.
                Object[] views = mapBindings(null, rootView, 1, null, null);
                this.dirtyFlags = -1L;
                ChipotleButton chipotleButton = (ChipotleButton) views[0];
                this.secondSlot = chipotleButton;
                chipotleButton.setTag(null);
                setRootTag(rootView);
                invalidateAll();
                break;
            case 2:
                Object[] views2 = mapBindings(null, rootView, 1, null, null);
                this.dirtyFlags = -1L;
                ChipotleRadioGroup chipotleRadioGroup = (ChipotleRadioGroup) views2[0];
                this.secondSlot = chipotleRadioGroup;
                chipotleRadioGroup.setTag(null);
                setRootTag(rootView);
                invalidateAll();
                break;
            case 3:
                // The root layout only has its tag cleared and is not stored; the title view
                // becomes firstSlot.
                Object[] views3 = mapBindings(null, rootView, 2, null, null);
                this.dirtyFlags = -1L;
                ((ConstraintLayout) views3[0]).setTag(null);
                HorizontalTitleSubTitleView horizontalTitleSubTitleView = (HorizontalTitleSubTitleView) views3[1];
                this.firstSlot = horizontalTitleSubTitleView;
                horizontalTitleSubTitleView.setTag(null);
                setRootTag(rootView);
                invalidateAll();
                break;
            case 4:
                Object[] views4 = mapBindings(null, rootView, 1, null, null);
                this.dirtyFlags = -1L;
                View view = (View) views4[0];
                this.secondSlot = view;
                view.setTag(null);
                setRootTag(rootView);
                invalidateAll();
                break;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each type accepts id 40 as its model and casts it first, so a value of the wrong class
        // throws ClassCastException before anything is stored. Setting bit 1 under the lock and
        // then requesting a rebind lets the next executeBindings pick up the change.
        int layoutType = this.layoutType;
        if (layoutType == 0) {
            if (40 == variableId) {
                this.firstSlot = (DietaryBadge) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                notifyPropertyChanged(40);
                requestRebind();
                return true;
            }
            // For types 0 to 2, ids 2 and 52 report success, but nothing is stored and no rebind
            // is requested.
            if (2 == variableId) {
                AddressItemListener listener = (AddressItemListener) variable;
                return true;
            }
            if (52 == variableId) {
                Integer position = (Integer) variable;
                return true;
            }
            return false;
        }
        if (layoutType == 1) {
            if (40 == variableId) {
                this.secondSlot = (FoodprintValue) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                notifyPropertyChanged(40);
                requestRebind();
                return true;
            }
            if (2 == variableId) {
                AddressItemListener listener = (AddressItemListener) variable;
                return true;
            }
            if (52 == variableId) {
                Integer position = (Integer) variable;
                return true;
            }
            return false;
        }
        if (layoutType == 2) {
            if (40 == variableId) {
                this.firstSlot = (RadioGroupModel) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                notifyPropertyChanged(40);
                requestRebind();
                return true;
            }
            if (2 == variableId) {
                AddressItemListener listener = (AddressItemListener) variable;
                return true;
            }
            if (52 == variableId) {
                Integer position = (Integer) variable;
                return true;
            }
            return false;
        }
        // Every type other than 0 to 3, including 4, takes the spacer path and keeps its model in
        // firstSlot.
        if (layoutType != 3) {
            if (40 != variableId) {
                return false;
            }
            this.firstSlot = (SpacerModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        }
        // Type 3 accepts only variable 40, a NonFoodItemModel in secondSlot.
        if (40 != variableId) {
            return false;
        }
        this.secondSlot = (NonFoodItemModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(40);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        // Each case copies dirtyFlags and zeroes it in one synchronized block, so a setVariable
        // made during binding keeps its bit for the next pass instead of being wiped.
        switch (this.layoutType) {
            case 0: {
                long flags;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                DietaryBadge dietaryBadge = (DietaryBadge) this.firstSlot;
                // Mask 9 covers bit 1 (new badge) and bit 8 (full refresh). With a null badge, the
                // text and both colours are set to null, which clears the button instead of
                // leaving stale values.
                long changed = flags & 9;
                String badgeColor;
                String badgeText;
                if (changed != 0 && dietaryBadge != null) {
                    badgeColor = dietaryBadge.getBadgeColor();
                    badgeText = dietaryBadge.getBadgeText();
                } else {
                    badgeColor = null;
                    badgeText = null;
                }
                if (changed != 0) {
                    TextViewBindingAdapter.setText((ChipotleButton) this.secondSlot, badgeText);
                    BindingAdapters2.setBackgroundColor((ChipotleButton) this.secondSlot, badgeColor);
                    BindingAdapters2.setBorderColor((ChipotleButton) this.secondSlot, badgeColor);
                }
                break;
            }
            case 1: {
                long flags;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                // On bit 1 or 8, the value model is handed to the description view in firstSlot,
                // even when the model is null.
                FoodprintValue foodprintValue = (FoodprintValue) this.secondSlot;
                if ((flags & 9) != 0) {
                    ((FoodprintDescription) this.firstSlot).setFoodprint(foodprintValue);
                }
                break;
            }
            case 2: {
                long flags;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                RadioGroupModel model = (RadioGroupModel) this.firstSlot;
                long changed = flags & 9;
                String selected;
                MessageSink onItemSelectedListener;
                List options;
                // A null model still updates the group, with a null listener, null options and a
                // null selection.
                if (changed != 0 && model != null) {
                    selected = model.selected;
                    onItemSelectedListener = model.listener;
                    options = model.options;
                } else {
                    selected = null;
                    onItemSelectedListener = null;
                    options = null;
                }
                if (changed != 0) {
                    ((ChipotleRadioGroup) this.secondSlot).setOnItemSelectedListener(onItemSelectedListener);
                    ((ChipotleRadioGroup) this.secondSlot).setOptions(options);
                    ((ChipotleRadioGroup) this.secondSlot).setSelected(selected);
                }
                break;
            }
            case 3: {
                long flags;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                NonFoodItemModel model = (NonFoodItemModel) this.secondSlot;
                // Type 3 uses bits 1 and 2. Each label is resolved against the root view's
                // context, and a null model or a null label gives null text for that side.
                long changed = flags & 3;
                String leftText = null;
                String rightText;
                if (changed != 0) {
                    StringResourceHolder rightLabel;
                    StringResourceHolder leftLabel;
                    if (model != null) {
                        rightLabel = model.rightLabel;
                        leftLabel = model.leftLabel;
                    } else {
                        rightLabel = null;
                        leftLabel = null;
                    }
                    rightText = rightLabel != null ? rightLabel.resolve(getRoot().getContext()) : null;
                    if (leftLabel != null) {
                        leftText = leftLabel.resolve(getRoot().getContext());
                    }
                } else {
                    rightText = null;
                }
                if (changed != 0) {
                    ((HorizontalTitleSubTitleView) this.firstSlot).setLeftLabelText(leftText);
                    ((HorizontalTitleSubTitleView) this.firstSlot).setRightLabelText(rightText);
                }
                break;
            }
            default: {
                long flags;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                SpacerModel model = (SpacerModel) this.firstSlot;
                // With a model, the margin comes from the zero dimension resource and the spacing
                // from the model. Without one, resource id 0 and spacing 0 and 0 are passed.
                long changed = flags & 3;
                int spacingStart;
                int spacingEnd;
                int dimenRes;
                if (changed != 0 && model != null) {
                    spacingStart = model.spacingStart;
                    spacingEnd = model.spacingEnd;
                    dimenRes = R.dimen.dimen_zero;
                } else {
                    spacingStart = 0;
                    spacingEnd = 0;
                    dimenRes = 0;
                }
                if (changed != 0) {
                    BindingAdapters2.setMarginRes((View) this.secondSlot, dimenRes);
                    BindingAdapters2.setSpacing((View) this.secondSlot, spacingStart, spacingEnd);
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Every branch answers the same way: bindings are pending while any dirty bit is set, read
        // under the lock.
        int layoutType = this.layoutType;
        if (layoutType == 0) {
            synchronized (this) {
                try {
                    return this.dirtyFlags != 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        if (layoutType == 1) {
            synchronized (this) {
                try {
                    return this.dirtyFlags != 0;
                } catch (Throwable th2) {
                    throw th2;
                }
            }
        }
        if (layoutType == 2) {
            synchronized (this) {
                try {
                    return this.dirtyFlags != 0;
                } catch (Throwable th3) {
                    throw th3;
                }
            }
        }
        if (layoutType != 3) {
            synchronized (this) {
                try {
                    return this.dirtyFlags != 0;
                } catch (Throwable th4) {
                    throw th4;
                }
            }
        }
        synchronized (this) {
            try {
                return this.dirtyFlags != 0;
            } catch (Throwable th5) {
                throw th5;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        // Types 0 to 2 set bit 8 and the others bit 2, which matches the masks 9 and 3 in
        // executeBindings, so a full refresh always passes the check there.
        int layoutType = this.layoutType;
        if (layoutType == 0) {
            synchronized (this) {
                this.dirtyFlags = 8L;
            }
            requestRebind();
            return;
        }
        if (layoutType == 1) {
            synchronized (this) {
                this.dirtyFlags = 8L;
            }
            requestRebind();
            return;
        }
        if (layoutType == 2) {
            synchronized (this) {
                this.dirtyFlags = 8L;
            }
            requestRebind();
            return;
        }
        if (layoutType != 3) {
            synchronized (this) {
                this.dirtyFlags = 2L;
            }
            requestRebind();
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both constructors declare zero local fields, so nothing is observed and every type
        // reports no change.
        switch (this.layoutType) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            default:
                return false;
        }
    }
}
