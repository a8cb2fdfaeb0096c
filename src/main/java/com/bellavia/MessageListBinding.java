/*
 * Binding for a message list screen whose action button navigates back through the bound
 * OrderListViewModel. The constructor maps six views, passes the button, list and separator to the
 * superclass, and creates one ClickListener that routes taps to onClick. executeBindings attaches
 * that listener only on a full refresh. The click reads the current view model when tapped, so
 * binding a new one needs no rebind.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.ViewDataBinding;

public final class MessageListBinding extends OrderScreenBinding implements ClickHandler2 {

    public static final SparseIntArray sViewsWithIds;
    public final ClickListener clickHandler;
    /**
     * Bit 1 is set when a view model is bound and bit 2 by invalidateAll. Only bit 2 leads to work
     * in executeBindings.
     */
    public long dirtyFlags;

    static {
        // Indices 2 to 5 come from view IDs. Index 0 is the root motion layout and index 1 the
        // action button.
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(R.id.guide_toolbar, 2);
        sparseArray.put(R.id.tv_header, 3);
        sparseArray.put(R.id.view_separator, 4);
        sparseArray.put(R.id.rv_messages, 5);
    }

    public MessageListBinding(View view) {
        this(
                view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private MessageListBinding(
            View view, Object[] objArr) {
        super(null, view, (ChipotleButton) objArr[1], (RecyclerView) objArr[5], (View) objArr[4]);
        Guideline guideline = (Guideline) objArr[2];
        TextView headerView = (TextView) objArr[3];
        dirtyFlags = -1;
        actionButton.setTag(null);
        ((ChipotleMotionLayout) objArr[0]).setTag(null);
        setRootTag(view);
        this.clickHandler = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 2) != 0) {
            BindingAdapters2.setOnClick(actionButton, clickHandler, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No observable fields are registered, so no field change is ever handled here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        if (82 == variableId) {
            this.contentBinder = (OrderListViewModel) value;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(82);
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        OrderListViewModel orderListViewModel = this.contentBinder;
        // With no view model bound, the tap does nothing. sourceId is not checked, since this
        // class creates only one listener.
        if (orderListViewModel != null) {
            TabNavigation.navigateBack(orderListViewModel);
        }
    }
}
