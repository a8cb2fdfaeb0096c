/*
 * Binds one rewards exchange offer row. setVariable stores the item, position or listener, sets a
 * dirty bit and requests a rebind; executeBindings later reads and clears those bits under the
 * object's lock and updates the image and texts. Dirty bits are 1 for item, 2 for position, 4 for
 * listener and 8 for the full rebind that invalidateAll sets. Two ClickListener instances send
 * clicks back to onClick with ids 1 and 2, and both forward the item and the clicked view's id to
 * the listener.
 */
package com.bellavia;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;

public final class RewardsExchangeOfferBinding extends RewardsExchangeOfferBaseBinding implements ClickHandler2 {
    /**
     * Maps the id of the one view that has no binding expressions, the one-time-only label, to
     * slot 8 of the bindings array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ClickListener detailClickListener;
    public final ClickListener rewardClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 8.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.tv_one_time_only, 8);
    }

    public RewardsExchangeOfferBinding(View root) {
        // mapBindings fills 9 slots: 0 is the card root, 1 to 7 are the views passed to the base
        // class, and 8 is the label from VIEW_IDS.
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, RewardsExchangeOfferBinding.VIEW_IDS));
    }

    private RewardsExchangeOfferBinding(View root, Object[] bindings) {
        super(null, root, ((ChipotleButton)bindings[6]), ((ImageView)bindings[1]), ((TextView)bindings[5]), ((TextView)bindings[3]), ((TextView)bindings[4]), ((TextView)bindings[2]), ((TextView)bindings[7]));
        // The tags mapBindings used to find each view are cleared once the views are captured.
        this.redeemButton.setTag(null);
        this.offerImage.setTag(null);
        ((MaterialCardView)bindings[0]).setTag(null);
        this.balanceText.setTag(null);
        this.pointsText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.detailsText.setTag(null);
        this.setRootTag(root);
        // executeBindings attaches id 2 to the details text and id 1 to the redeem button.
        this.rewardClickListener = new ClickListener(this, 2);
        this.detailClickListener = new ClickListener(this, 1);
        // Bit 8 also passes the mask 9 test, so the first executeBindings fills the texts even
        // before an item is set, with a null offer and balance 0.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 40 is the item, 52 the position and 2 the listener; any other id returns false so the
        // caller knows it was not handled here.
        if(40 == variableId) {
            this.item = (RewardOfferViewData)value;
            synchronized(this) {
                // Bits are set under the same lock executeBindings uses to read and clear them, so
                // an update cannot be lost between the read and the clear.
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(40);
            this.requestRebind();
            return true;
        }
        // onClick reads position and listener directly, and executeBindings never tests their bits
        // 2 and 4, so setting them only schedules a rebind.
        if(52 == variableId) {
            this.position = (Integer)value;
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(52);
            this.requestRebind();
            return true;
        }
        if(2 != variableId) {
            return false;
        }
        this.listener = (AddressItemListener)value;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
        return true;
    }

    @Override
    public final void onClick(View view, int clickFlag) {
        // Both ids act the same way: they forward the current item and the clicked view's id. The
        // position is only dereferenced, so a null position throws NullPointerException when a
        // listener is set.
        switch(clickFlag) {
            case 1: {
                RewardOfferViewData rewardsExchangeOfferItem = this.item;
                AddressItemListener onClickCallback = this.listener;
                Integer position = this.position;
                // Nothing is called when no listener is set or the view is null.
                if(onClickCallback != null && view != null) {
                    int viewId = view.getId();
                    position.getClass();
                    onClickCallback.onItemClick(rewardsExchangeOfferItem, viewId);
                }
                break;
            }
            case 2: {
                RewardOfferViewData rewardsExchangeOfferItem1 = this.item;
                AddressItemListener onClickCallback1 = this.listener;
                Integer position1 = this.position;
                if(onClickCallback1 != null && view != null) {
                    int viewId1 = view.getId();
                    position1.getClass();
                    onClickCallback1.onItemClick(rewardsExchangeOfferItem1, viewId1);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String descString;
        RewardsExchangeOffers offer;
        int balance;
        String pointsString;
        String pointsValue;
        String imageUrl;
        StringResourceHolder status;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means changes made during this pass
            // set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RewardOfferViewData viewModel = this.item;
        // bit 0 marks a new item, bit 3 a full rebind
        if((9L & dirtyFlags) != 0L) {
            // A null item binds a null offer and a zero balance, and the formatter and string
            // lookups below still run with those values.
            if(viewModel == null) {
                offer = null;
                balance = 0;
            }
            else {
                offer = viewModel.getOffer();
                balance = viewModel.getCurrentPoints();
            }
            status = RewardsOfferFormatter.toLabel(offer);
            pointsValue = this.balanceText.getResources().getString(R.string.your_current_balance, balance);
            Integer points = offer == null ? null : offer.getPoints();
            descString = offer == null ? null : offer.getTitle();
            imageUrl = offer == null ? null : offer.getMediaUri();
            // A null points value is passed as-is to the x_points format string.
            pointsString = this.pointsText.getResources().getString(R.string.x_points, points);
        }
        else {
            descString = null;
            pointsValue = null;
            pointsString = null;
            imageUrl = null;
            status = null;
        }
        // Click listeners are attached only on a full rebind, because the listener objects are
        // fixed at construction.
        if((dirtyFlags & 8L) != 0L) {
            BindingAdapters2.bindClickListener(this.redeemButton, this.detailClickListener, null);
            BindingAdapters2.bindClickListener(this.detailsText, this.rewardClickListener, null);
        }
        // This is the same mask 9 test as above, so the values computed there are the ones written
        // here; the null defaults are never applied to the views.
        if((dirtyFlags & 9L) != 0L) {
            ImageResourceAdapters.loadImageInto(this.offerImage, imageUrl, false, false, null, null);
            TextViewBindingAdapter.setText(this.balanceText, pointsValue);
            TextViewBindingAdapter.setText(this.pointsText, pointsString);
            TextViewBindingAdapter.setText(this.titleText, descString);
            ErrorTextBinder.setStringResource(this.statusText, status);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
}
