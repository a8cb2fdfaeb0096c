/*
 * Binds a guest card's title and message. Each setter stores its text holder, marks its bit and
 * asks for a rebind, and executeBindings passes only the changed holders to ErrorTextBinder for
 * the two text views. The login and create-account buttons are found by id through viewsWithIds,
 * and no listener is attached to them here.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;

/**
 * The binding that the mapper makes for view_home_guest_card. Bit 0x1 means the title changed,
 * 0x2 the message, and 0x4 means everything is invalid.
 */
public final class ViewHomeGuestCardBinding extends HomeGuestCardBinding {
    /**
     * Maps each button's id to its slot in the view array (3 and 4), for the views the layout does
     * not tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a pass is pending before any setter or invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.btn_login, 3);
        viewsWithIds.put(R.id.btn_create_account, 4);
    }

    public ViewHomeGuestCardBinding(DataBindingComponent bindingComponent, View root, ChipotleButton btnCreateAccount, ChipotleButton btnLogin, CardView cardView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, btnCreateAccount, btnLogin, cardView, titleView, subtitleView);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The card's texts are set through setGuestTitle and setGuestMessage only.
        return false;
    }

    @Override
    public final void setGuestTitle(StringResourceHolder guestTitle) {
        this.guestTitle = guestTitle;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void setGuestMessage(StringResourceHolder guestMessage) {
        this.guestMessage = guestMessage;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Mask 5 is 1|4, so the title is rebound when it changed or on a full pass; mask 6 does
        // the same for the message using bit 2. For example, a pass after only setGuestMessage
        // (dirty of 2) leaves the title as it was.
        if ((dirty & 5L) != 0L) {
            ErrorTextBinder.setTextValue(titleView, guestTitle);
        }
        if ((dirty & 6L) != 0L) {
            ErrorTextBinder.setTextValue(subtitleView, guestMessage);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
