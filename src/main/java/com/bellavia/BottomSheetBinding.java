/*
 * Binds an error bottom sheet row to its views. setVariable stores the item, the view type or the
 * listener and sets a dirty bit: 1 for item, 2 for view type, 4 for listener. executeBindings
 * later reads and clears those bits to push the item's title into titleText. On a full invalidate
 * (bit 8) it also attaches the click callback to actionButton. Clicks come back through onClick,
 * which passes the item and the clicked view's id to the listener. Every access to dirtyFlags is
 * synchronized on the binding.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;

public final class BottomSheetBinding extends RowOrderStatusBottomSheetErrorBinding implements ClickHandler2 {
    /**
     * Lists layout ids for slots 3 to 8 of the 9-slot bindings array; the constructor reads slots
     * 0 to 2 as the root FrameLayout, title TextView and ChipotleButton, and passes slot 3 on as a
     * View.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX;
    public long dirtyFlags;
    public final ClickListener clickCallback;

    static {
        android.util.SparseIntArray indices = new android.util.SparseIntArray();
        indices.put(R.id.view_shadow, 3);
        indices.put(R.id.bottomsheet_container, 4);
        indices.put(R.id.cl_bottomsheet, 5);
        indices.put(R.id.margin_start, 6);
        indices.put(R.id.margin_end, 7);
        indices.put(R.id.tv_description, 8);
        VIEW_ID_TO_INDEX = indices;
    }

    public BottomSheetBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, VIEW_ID_TO_INDEX));
    }

    private BottomSheetBinding(View view, Object[] bindings) {
        super(null, view, (ChipotleButton) bindings[2], (TextView) bindings[1], (FrameLayout) bindings[0],
                (View) bindings[3]);
        // -1 sets every bit, so hasPendingBindings is true from the start; invalidateAll then
        // replaces it with 8.
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Source id 1 reaches onClick as sourceId, where it is not used.
        this.clickCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {

        if (40 == variableId) {
            this.item = (ErrorState3) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(40);
            this.requestRebind();
            return true;
        }
        if (52 == variableId) {
            this.viewType = (Integer) value;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(52);
            this.requestRebind();
            return true;
        }
        if (31 == variableId) {
            this.listener = (AddressItemListener) value;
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
        ErrorState3 bottomSheetItem = this.item;
        Integer viewType = this.viewType;
        AddressItemListener listener = this.listener;
        if ((listener != null) && (view != null)) {
            int addressId = view.getId();
            // Throws NullPointerException when viewType was never set, so a click only reaches the
            // listener after viewType has been bound.
            viewType.getClass();
            listener.onItemClick(bottomSheetItem, addressId);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        StringResourceHolder bottomSheetItemTitle;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ErrorState3 bottomSheetItem = this.item;
        // Mask 9 is the item bit 1 plus the invalidate bit 8. For example, after setVariable(40)
        // the flags are 1 and the title is rebound. After setVariable(52) the flags are only 2, so
        // no view changes.
        if ((9 & dirtyFlags) != 0) {
            bottomSheetItemTitle = (bottomSheetItem != null) ? bottomSheetItem.title : null;
        } else {
            bottomSheetItemTitle = null;
        }

        // Tested on bit 8 alone, so the button listener is set once per invalidateAll, not on
        // every item change.
        if ((dirtyFlags & 8) != 0) {
            BindingAdapters2.setClickListener(this.actionButton, this.clickCallback, null);
        }

        if ((9 & dirtyFlags) != 0) {
            ErrorTextBinder.setText(this.titleText, bottomSheetItemTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are tracked, so field changes never cause a rebind.
        return false;

    }
}
