/*
 * Data binding for an order status error bottom sheet. It maps nine views and binds one click
 * listener to the accept button. A click launches a coroutine in the view model's scope that runs
 * an order status update for the current order id. setVariable accepts only variable 82, the view
 * model, and executeBindings only attaches the listener on a full rebind (bit 0x2).
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ViewOrderStatusErrorBottomSheetBinding extends ViewOrderStatusErrorBottomSheetBindingBase implements ClickHandler2 {
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener clickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        // Places the views with these ids in slots 2 to 8 of the nine-slot array built by
        // mapBindings.
        sViewsWithIds.put(R.id.view_shadow, 2);
        sViewsWithIds.put(R.id.bottomsheet_container, 3);
        sViewsWithIds.put(R.id.cl_bottomsheet, 4);
        sViewsWithIds.put(R.id.margin_start, 5);
        sViewsWithIds.put(R.id.margin_end, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_description, 8);
    }

    public ViewOrderStatusErrorBottomSheetBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private ViewOrderStatusErrorBottomSheetBinding(View view, Object[] ns) {
        // Slot 1 is the accept button, 0 the root frame and 2 the shadow view. A slot of the wrong
        // view type throws ClassCastException here.
        super(null, view, (ChipotleButton) ns[1], (FrameLayout) ns[0],
                (View) ns[2]);
        // The card, inner layout, guidelines and text views are cast and then kept only as locals.
        var androidxDatabindingViewDataBindingSafeunboxNsN3 = (MaterialCardView) ns[3];
        var mboundView1 = (ConstraintLayout) ns[4];
        var androidxDatabindingViewDataBindingSafeunboxNsN5 = (Guideline) ns[6];
        var androidxDatabindingViewDataBindingSafeunboxNsN6 = (Guideline) ns[5];
        var androidxDatabindingViewDataBindingSafeunboxNsN8 = (TextView) ns[8];
        var androidxDatabindingViewDataBindingSafeunboxNsN7 = (TextView) ns[7];
        ((ChipotleButton) this.accept).setTag(null);
        ((FrameLayout) this.acceptAndContinueButton).setTag(null);
        setRootTag(view);
        // The listener carries source id 1, which onClick ignores.
        clickListener = new com.bellavia.ClickListener(this, 1);
        // Sets 0x2 so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean isSet = true;
        // The view model sets bit 0x1, but executeBindings checks only 0x2, so a new view model
        // updates no view; onClick reads the field when a click happens.
        if (82 == variableId) {
            viewModel = (ArrivalViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            notifyPropertyChanged(82);
            requestRebind();
        } else {
            isSet = false;
        }
        return isSet;
    }

    @Override
    public final void onClick(View view, int v) {
        ArrivalViewModel model = (ArrivalViewModel) this.viewModel;
        // A click before the view model is set does nothing.
        if (model != null) {
            // The order id comes from the current UI state at the moment of the click. The job
            // runs in viewModelScope with default start, so it is cancelled when the view model is
            // cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderStatusUpdateLambda(model, model.getUiStateHolder().getValue().getOrderId(), null));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock that setVariable and
            // invalidateAll also use.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2) != 0) {
            BindingAdapters2.bindClickListener((ChipotleButton) this.accept, clickListener, null);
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
            // Replaces the flags with 0x2 and drops a pending 0x1, which executeBindings doesn't
            // read anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId, Object object, int fieldId
    ) {
        // Returns false for every field change, so none triggers a rebind here.
        return false;
    }

    /**
     * This initializer runs after the superclass constructor and before the constructor body, so
     * invalidateAll then replaces -1 with 0x2.
     */
    public long mDirtyFlags = -1L;
}
