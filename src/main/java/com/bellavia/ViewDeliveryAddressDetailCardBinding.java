/*
 * Each setter stores its value, sets its dirty bit under the lock and asks for a rebind, so
 * several changes can share one pass. executeBindings takes a snapshot of the bits and clears them
 * under the same lock. It then sets the address text when the ETA state changed or on a full pass,
 * and attaches the save button's listener only on a full pass. setVariable handles ids 3 and 73
 * only, so the ETA state is set through setEtaState.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.SputEtaView;

/**
 * The binding that the mapper makes for view_delivery_address_detail_card (DeliveryAddressDetailCard):
 * it keeps the card's presenter, ETA state and ETA model. Bit 0x1 means the presenter changed,
 * 0x2 the ETA state, 0x4 the ETA model, 0x8 everything is invalid.
 */
public final class ViewDeliveryAddressDetailCardBinding extends DeliveryAddressDetailBinding {
    /**
     * Starting at -1 sets every bit, so a pass is already pending; the constructor's invalidateAll
     * then replaces it with 8.
     */
    public long dirtyFlags = -1L;

    public ViewDeliveryAddressDetailCardBinding(View root) {
        // mapBindings fills 16 view slots from the layout; slot 0 is the root, which is passed
        // separately rather than from the array.
        this(root, mapBindings(null, root, 16, null, null));
    }

    private ViewDeliveryAddressDetailCardBinding(View root, Object[] views) {
        super(null, root, (ChipotleButton) views[1], (ChipotleButton) views[2], (CardView) views[3], (SputEtaView) views[4], (ImageView) views[5], (LottieAnimationView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11], (TextView) views[12], (TextView) views[13], (View) views[14], (View) views[15]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setPresenter(DeliveryAddressDetailCardListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void setEtaState(DeliveryAddressState etaState) {
        this.mEtaState = etaState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final void setUiModel(EtaInfo uiModel) {
        this.mUiModel = uiModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (3 == variableId) {
            setPresenter((DeliveryAddressDetailCardListener) value);
            return true;
        } else if (73 == variableId) {
            setUiModel((EtaInfo) value);
            return true;
        }
        // Any other id returns false, and the value is ignored.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The card's address (its street line) follows the ETA state; the order button runs the presenter.
        if ((flags & 10L) != 0L) {
            // Mask 10 is 2|8, so this runs when the ETA state changed or on a full pass, and a
            // null state or address clears the text. For example, flags of 1 (only the presenter
            // changed) skip both blocks.
            deliveryZoneAddress.setText(mEtaState == null || mEtaState.getAddress() == null ? null
                    : mEtaState.getAddress().getStreetAddress1());
        }
        if ((flags & 8L) != 0L) {
            // The listener reads mPresenter at click time, so a presenter set later needs no new
            // listener; while none is set, a click does nothing.
            saveButton.setOnClickListener(view -> {
                if (mPresenter != null) {
                    mPresenter.onOrderDeliveryClick();
                }
            });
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
            // Assigning 8 instead of OR-ing it drops the other bits, since bit 8 alone makes every
            // block in executeBindings run.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
