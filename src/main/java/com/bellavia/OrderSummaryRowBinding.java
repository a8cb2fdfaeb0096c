/*
 * Binds a summary row layout to four data-binding variables and passes clicks on the image and the
 * row root to the bound AddressItemListener. setVariable stores a variable, sets that variable's
 * dirty bit and asks for a rebind. executeBindings copies and clears the dirty mask under the
 * object's lock, then updates only the views whose inputs changed. Bit 16 is the full-bind bit
 * that invalidateAll sets, and a full bind is the only time the two click callbacks are installed.
 * Each callback calls back into onClick with its own source id, and that id decides which listener
 * method runs.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OrderSummaryRowBinding extends RowFoodprintBinding implements ClickHandler2 {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, which sets every bit, until invalidateAll in the constructor narrows it to 16.
     */
    public long mDirtyFlags = -1;
    /**
     * Holds the layout root, taken from binding slot 0.
     */
    public final ConstraintLayout mboundView1;
    public final ClickListener mCallback4;
    public final ClickListener mCallback5;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the guideline is found by id, and it fills slot 6, which matches the Guideline cast
        // in the constructor.
        sparseIntArray.put(R.id.guide_divider, 6);
    }

    public OrderSummaryRowBinding(View view) {
        // mapBindings fills an array of seven slots from the view tree. Slot 6 comes from the id
        // map above.
        this(null, view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }
    private OrderSummaryRowBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ImageView) objArr[1], (TextView) objArr[5], (TextView) objArr[2], (TextView) objArr[4], (TextView) objArr[3]);
        Guideline guideline = (Guideline) objArr[6];
        // Clears the tags on the mapped views once their references are stored.
        this.image.setTag(null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) objArr[0];
        this.mboundView1 = constraintLayout2;
        constraintLayout2.setTag(null);
        this.productName.setTag(null);
        this.title.setTag(null);
        this.quantity.setTag(null);
        this.price.setTag(null);
        setRootTag(view);
        // Source id 2 belongs to the image and id 1 to the row root. These match the branches in
        // onClick and the listeners set in executeBindings.
        this.mCallback4 = new ClickListener(this, 2);
        this.mCallback5 = new ClickListener(this, 1);
        // Sets the mask to 16 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known id sets its own bit: 40 sets 1, 52 sets 2, 2 sets 4 and 68 sets 8. Any other
        // id changes nothing and returns false.
        if (40 == variableId) {
            this.animationView = (FoodprintValue) variable;
            synchronized (this) {
                // The mask is changed under the same lock that executeBindings uses to read and
                // clear it, so a bit set on another thread is not lost.
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        }
        if (52 == variableId) {
            this.extraView = (Integer) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(52);
            requestRebind();
            return true;
        }
        if (2 == variableId) {
            this.boundData = (AddressItemListener) variable;
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        if (68 == variableId) {
            this.boundState = (Boolean) variable;
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            notifyPropertyChanged(68);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view, int sourceId) {
        // Source 2 reports the value and the clicked view's id, and does nothing if the listener
        // or the view is null. Source 1 reports the extra index and the value. Every other id is
        // ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                FoodprintValue foodprintValue = this.animationView;
                AddressItemListener addressItemListener = this.boundData;
                if (addressItemListener != null && view != null) {
                    addressItemListener.onItemClick(foodprintValue, view.getId());
                    return;
                }
                return;
            }
            return;
        }
        FoodprintValue foodprintValue2 = this.animationView;
        AddressItemListener addressItemListener2 = this.boundData;
        Integer extra = this.extraView;
        if (addressItemListener2 != null) {
            addressItemListener2.onItemClick(extra, foodprintValue2);
        }
    }

    @Override
    public void executeBindings() {
        String price;
        long dirtyFlags;
        Foodprint foodprint;
        StringResourceHolder stringResourceHolder;
        StringResourceHolder stringResourceHolder2;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Because the mask is cleared inside the lock, a variable set while binding runs marks
            // the mask dirty again, and that change is handled by a later pass.
            this.mDirtyFlags = 0;
        }
        // Bits 2 and 4 cause no view update here, because onClick reads the extra index and the
        // listener when a click happens.
        FoodprintValue foodprintValue2 = this.animationView;
        Boolean boundState = this.boundState;
        // Mask 17 is bit 1 (the value) plus bit 16 (full bind), so the texts refresh when the
        // value changed or on a full bind. A null value or null foodprint gives null inputs for
        // title, unit and price.
        long textDirty = dirtyFlags & 17;
        if (textDirty != 0) {
            if (foodprintValue2 != null) {
                foodprint = foodprintValue2.getFoodprint();
                price = foodprintValue2.getValue();
            } else {
                foodprint = null;
                price = null;
            }
            if (foodprint != null) {
                StringResourceHolder title = foodprint.getTitle();
                stringResourceHolder2 = foodprint.getUnit();
                stringResourceHolder = title;
            } else {
                stringResourceHolder = null;
                stringResourceHolder2 = null;
            }
        } else {
            price = null;
            stringResourceHolder = null;
            stringResourceHolder2 = null;
        }
        // Mask 24 is bit 8 (the state) plus bit 16. A null state unboxes to false, which is then
        // passed to setVisible.
        long stateDirty = dirtyFlags & 24;
        boolean productNameVisible = false;
        if (stateDirty != 0) {
            productNameVisible = ViewDataBinding.safeUnbox(boundState);
        }
        // Click listeners are set only on a full bind. The callbacks are final fields, so they
        // never need to be set again.
        if ((dirtyFlags & 16) != 0) {
            BindingAdapters2.setClickListener(this.image, this.mCallback4, null);
            BindingAdapters2.setClickListener(this.mboundView1, this.mCallback5, null);
        }
        if (stateDirty != 0) {
            BindingAdapters2.setVisible(this.productName, productNameVisible, null);
        }
        if (textDirty != 0) {
            ErrorTextBinder.bindText(this.title, stringResourceHolder);
            ErrorTextBinder.bindText(this.quantity, stringResourceHolder2);
            TextViewBindingAdapter.setText(this.price, price);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A rebind is pending while any dirty bit is set.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }
}
