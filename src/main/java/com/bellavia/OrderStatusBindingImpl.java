/*
 * Data binding for the completed order-status bottom sheet row. It shows the order-rated label and
 * the rate-order button according to a CompleteState, and routes button clicks to an
 * AddressItemListener. Setters mark dirtyFlags bits: 1 for model, 2 for position, 4 for listener.
 * invalidateAll sets 8. executeBindings clears the flags under the lock, rebinds visibility when
 * bit 1 or 8 is set, and attaches the click callback only on a full rebind.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;

public final class OrderStatusBindingImpl extends RowOrderStatusBottomSheetCompletedBinding implements ClickHandler2 {
    /**
     * Maps layout ids to slots 3 to 5 of the bindings array. Slots 0 to 2 are filled from the
     * layout's own binding tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 8 before
     * the first bind.
     */
    public long dirtyFlags = -1L;
    public final ClickListener clickCallback;

    static {
        VIEWS_WITH_IDS.put(R.id.view_shadow, 3);
        VIEWS_WITH_IDS.put(R.id.bottomsheet_container, 4);
        VIEWS_WITH_IDS.put(R.id.tv_order_status_title, 5);
    }

    public OrderStatusBindingImpl(View view) {
        // Six slots match the casts below: 0 is the root FrameLayout, 1 the button, 2 the rated
        // label, and 3 to 5 the id-mapped views.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, VIEWS_WITH_IDS));
    }

    private OrderStatusBindingImpl(View root, Object[] bindings) {
        super(null, root, (TextView)bindings[2], (ChipotleButton)bindings[1], (View)bindings[3]);
        // The container and title are looked up only as locals and are not kept.
        MaterialCardView container = (MaterialCardView)bindings[4];
        TextView title = (TextView)bindings[5];
        this.orderRatedLabel.setTag(null);
        this.rateOrderButton.setTag(null);
        ((FrameLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        // A single callback instance, reused by every bind. It reads model, position and listener
        // at click time, so it never needs rewiring when those change.
        this.clickCallback = new ClickListener(this, 1);
        // Must run last in the constructor so the first bind covers both visibility and the click
        // listener.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each accepted variable sets its own dirty bit, notifies its property id, and requests a
        // rebind. An unknown id returns false.
        if (40 == variableId) {
            this.model = (CompleteState)variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(40);
            this.requestRebind();
            return true;
        }
        if (52 == variableId) {
            this.position = (Integer)variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(52);
            this.requestRebind();
            return true;
        }
        if (31 == variableId) {
            this.listener = (AddressItemListener)variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            this.notifyPropertyChanged(31);
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        CompleteState completeState = this.model;
        Integer position = this.position;
        AddressItemListener itemListener = this.listener;
        // Nothing happens without a listener or a view. sourceId is not used.
        if (itemListener != null) {
            if (view != null) {
                int id = view.getId();
                position.intValue();
                // Passes the current model, which may be null, and the clicked view's id.
                itemListener.onItemClick(completeState, id);
            }
        }
    }

    @Override
    public final void executeBindings() {
        boolean showOrderIsRated;
        boolean showRateOrder;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CompleteState completeState = this.model;
        // Mask 9 is bit 1 (model) plus bit 8 (full rebind). A change to only position or listener,
        // for example flags 4, gives 4 & 9 = 0 and skips visibility.
        long visibilityDirty = dirtyFlags & 9L;
        // With no model, both views are given false.
        if (visibilityDirty != 0L && completeState != null) {
            showOrderIsRated = completeState.getShowOrderIsRated();
            showRateOrder = completeState.getShowRateOrder();
        }
        else {
            showOrderIsRated = false;
            showRateOrder = false;
        }
        if (visibilityDirty != 0L) {
            BindingAdapters2.setVisible(this.orderRatedLabel, showOrderIsRated, null);
            BindingAdapters2.setVisible(this.rateOrderButton, showRateOrder, null);
        }
        // Only invalidateAll sets bit 8, so the callback is attached on the first bind and after
        // later full invalidations.
        if ((dirtyFlags & 8L) != 0L) {
            BindingAdapters2.setOnClick(this.rateOrderButton, this.clickCallback, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses a bit that no setter uses, so a later setter does not re-attach the click
            // listener.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }
}
