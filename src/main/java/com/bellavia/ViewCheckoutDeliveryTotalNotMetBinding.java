/*
 * Binds four variables to the views of the checkout layout shown when the delivery minimum is not
 * met: a click handler, a subtotal, an eligibility flag and a minimum delivery text. Each setter
 * stores its value, sets one dirty bit, notifies the property and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * bits are set. The click listener is attached once and reads the current handler at click time.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;

public final class ViewCheckoutDeliveryTotalNotMetBinding extends ViewCheckoutDeliveryTotalNotMetBinding2 implements ClickHandler2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ClickListener callback;
    public long mDirtyFlags = -1L;

    static {
        // The message view has no binding expression, so it is found by id and given slot 4 of the
        // five mapped views.
        viewIdMap.put(R.id.tv_minimum_delivery_message, 4);
    }

    public ViewCheckoutDeliveryTotalNotMetBinding(View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 5, null, viewIdMap));
    }

    private ViewCheckoutDeliveryTotalNotMetBinding(View rootView, Object[] objects) {
        // Slots 0 to 3 hold the root layout and the three bound views, whose tags are cleared
        // below.
        super(null, rootView, (ChipotleButton) objects[3], (TextView) objects[2], (TextView) objects[1], (ConstraintLayout) objects[0]);
        TextView minimumDeliveryMessage = (TextView) objects[4];
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        this.callback = new ClickListener(this, 1);
        // Sets only bit 16, which executeBindings treats as a full refresh, so the first pass
        // attaches the click listener and fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id not listed here returns false, telling the caller this binding has no such
        // variable.
        if (42 == variableId) {
            setClickHandler((ActionCallback) variable);
        } else if (45 == variableId) {
            setSubtotal((String) variable);
        } else if (83 == variableId) {
            setEligible((Boolean) variable);
        } else {
            if (38 != variableId) {
                return false;
            }
            setMinimumDeliveryText((String) variable);
        }
        return true;
    }

    @Override
    public void setClickHandler(ActionCallback actionCallback) {
        this.mHandler = actionCallback;
        synchronized (this) {
            // Bit 1 is never tested in executeBindings; onClick reads the handler directly, so
            // changing the handler needs no view update.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public void setEligible(Boolean eligible) {
        this.mEligible = eligible;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(83);
        requestRebind();
    }

    @Override
    public void setMinimumDeliveryText(String minimumDeliveryText) {
        this.mMinimumDeliveryText = minimumDeliveryText;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public void setSubtotal(String subtotal) {
        this.mSubtotal = subtotal;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        ActionCallback actionCallback = this.mHandler;
        if (actionCallback != null) {
            actionCallback.run();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String subtotal = this.mSubtotal;
        Boolean eligible = this.mEligible;
        String minimumDeliveryText = this.mMinimumDeliveryText;
        // Each mask pairs a field's own bit with the full-refresh bit 16: 18 for subtotal (2), 20
        // for eligible (4) and 24 for minimum text (8). For example, after setSubtotal alone the
        // flags are 2, so only the subtotal text is rebuilt.
        long subtotalDirty = 18 & dirtyFlags;
        String subtotalText = subtotalDirty != 0 ? this.mboundView2.getResources().getString(R.string.your_subtotal_is, subtotal) : null;
        long eligibleDirty = 20 & dirtyFlags;
        // A null eligible value unboxes to false.
        boolean eligibleValue = eligibleDirty != 0 ? ViewDataBinding.safeUnbox(eligible) : false;
        long minimumDirty = 24 & dirtyFlags;
        String minimumText = minimumDirty != 0 ? this.mboundView3.getResources().getString(R.string.minimum_subtotal_for_delivery_checkout, minimumDeliveryText) : null;
        // The click listener depends on no variable, so it is attached only on a full refresh.
        if ((dirtyFlags & 16) != 0) {
            BindingAdapters2.setOnClick(this.mboundView1, this.callback, null);
        }
        if (subtotalDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, subtotalText);
        }
        if (minimumDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, minimumText);
        }
        if (eligibleDirty != 0) {
            BindingAdapters2.bindBoolean(this.rootLayout, eligibleValue, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
