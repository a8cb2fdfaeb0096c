/*
 * Binding for a cancelled-order row. setVariable stores the order state, position and listener,
 * each with its own dirty bit, and executeBindings copies the state's contact-support text and
 * visibility into the views. The two click listeners made in the constructor route back to
 * onClick, which reads the current state and listener at click time and forwards the clicked
 * view's id, so listener and position changes need no view update.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;

public final class RowOrderStatusCancelledBinding extends RowOrderStatusBottomSheetCancelledBinding implements ClickHandler2 {
    public final ClickListener clickListener1;
    public final ClickListener clickListener2;
    public long dirtyFlags;
    /**
     * Places five ids that have no binding expressions in array slots 4 to 8, after the tagged
     * views in slots 0 to 3, so mapBindings fills a nine-slot array.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        VIEW_INDEX_MAP.put(R.id.view_shadow, 4);
        VIEW_INDEX_MAP.put(R.id.bottomsheet_container, 5);
        VIEW_INDEX_MAP.put(R.id.tv_order_status_title, 6);
        VIEW_INDEX_MAP.put(R.id.img_message_icon, 7);
        VIEW_INDEX_MAP.put(R.id.tv_need_help, 8);
    }

    public RowOrderStatusCancelledBinding(View view) {
        // All nine views are mapped first because the superclass constructor needs the mapped text
        // views.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, VIEW_INDEX_MAP));
    }

    private RowOrderStatusCancelledBinding(View view, Object[] views) {
        super(null, view, (TextView) views[1], (TextView) views[3], (TextView) views[2], (View) views[4]);
        MaterialCardView bottomSheetContainer = (MaterialCardView) views[5];
        ImageView messageIcon = (ImageView) views[7];
        TextView needHelpText = (TextView) views[8];
        TextView statusTitle = (TextView) views[6];
        // Tags on the root and the three bound views are cleared before setRootTag. This -1 is
        // overwritten by invalidateAll, which leaves only bit 8 set.
        this.dirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        this.actionView.setTag(null);
        this.contactSupportView.setTag(null);
        this.contactSupportLabel.setTag(null);
        setRootTag(view);
        // Source ids 1 and 2 pick the branch in onClick; invalidateAll runs after both listeners
        // exist, because the first binding attaches them.
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Dirty bits are 1 for the order state (id 40), 2 for position (id 52) and 4 for the
        // listener (id 31); any other id returns false.
        if (40 == variableId) {
            this.item = (CancelledOrderState) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        }
        if (52 == variableId) {
            this.position = (Integer) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(52);
            requestRebind();
            return true;
        }
        if (31 != variableId) {
            return false;
        }
        this.listener = (AddressItemListener) variable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(31);
        requestRebind();
        return true;
    }

    /**
     * Both sources act alike and differ only in view.getId(). With a listener and a view present,
     * position is unboxed, so a click before id 52 is set throws NullPointerException; with no
     * listener the click is ignored.
     */
    @Override
    public final void onClick(View view, int sourceId) {
        if (sourceId == 1) {
            CancelledOrderState cancelledOrderState = this.item;
            Integer position = this.position;
            AddressItemListener addressItemListener = this.listener;
            if (addressItemListener != null && view != null) {
                position.intValue();
                addressItemListener.onItemClick(cancelledOrderState, view.getId());
                return;
            }
            return;
        }
        if (sourceId != 2) {
            return;
        }
        CancelledOrderState cancelledOrderState = this.item;
        Integer position = this.position;
        AddressItemListener addressItemListener = this.listener;
        if (addressItemListener != null && view != null) {
            position.intValue();
            addressItemListener.onItemClick(cancelledOrderState, view.getId());
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        boolean hasContactSupport;
        StringResourceHolder contactSupportText;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CancelledOrderState cancelledOrderState = this.item;
        // Mask 9 means the state changed or a full refresh is pending, and a null state hides both
        // views and clears the text. For example, after construction dirty is 8, so the first pass
        // attaches the click listeners and hides the contact views. A later setVariable(40, state)
        // leaves dirty at 1, which updates text and visibility without reattaching listeners.
        long itemDirty = dirty & 9;
        if (itemDirty == 0 || cancelledOrderState == null) {
            hasContactSupport = false;
            contactSupportText = null;
        } else {
            hasContactSupport = cancelledOrderState.hasContactSupport;
            contactSupportText = cancelledOrderState.contactSupportText;
        }
        if ((dirty & 8) != 0) {
            BindingAdapters2.setOnClickListener(this.actionView, this.clickListener1, null);
            BindingAdapters2.setOnClickListener(this.contactSupportView, this.clickListener2, null);
        }
        if (itemDirty != 0) {
            ErrorTextBinder.setText(this.contactSupportView, contactSupportText);
            BindingAdapters2.setVisible(this.contactSupportView, hasContactSupport, null);
            BindingAdapters2.setVisible(this.contactSupportLabel, hasContactSupport, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only bit that makes executeBindings attach the click listeners.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so field changes never trigger a rebind.
        return false;
    }
}
