/*
 * Data binding for one eligible rewards-exchange offer row, showing the offer image, title and
 * formatted points and sending row clicks to a listener. setVariable stores a value, sets a dirty
 * bit and requests a rebind. executeBindings then takes and clears the bits and updates only the
 * views they cover. invalidateAll sets bit 8, which triggers a full refresh including the click
 * handler.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;
import com.bellavia.ordering.R;
import androidx.databinding.ViewDataBinding;

public final class RewardsOfferBinding extends RowRewardsExchangeEligibleOfferBinding implements ClickHandler2 {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 8 before any
     * binding runs.
     */
    public long dirtyFlags = -1L;
    public final ClickListener callback;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_view_offer_detail, 4);
    }

    public RewardsOfferBinding(View view) {
        // mapBindings gathers 5 views: the root at index 0, the image at 1, two text views at 2
        // and 3, and the id-only detail label at 4 from sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private RewardsOfferBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[0]);
        // The detail label is mapped but never bound.
        TextView detailText = (TextView) bindings[4];
        imageView.setTag(null);
        pointsText.setTag(null);
        titleText.setTag(null);
        rootLayout.setTag(null);
        setRootTag(view);
        callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Bits: offer 0x1, position 0x2, actions 0x4. An unknown id returns false and changes
        // nothing.
        if (40 == variableId) {
            offerData = (RewardsExchangeOffers) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(40);
            super.requestRebind();
        } else if (52 == variableId) {
            position = (Integer) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(52);
            super.requestRebind();
        } else if (2 == variableId) {
            accountActions = (AddressItemListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // The fields are read at click time, so position or listener changes need no rebind work.
        // With no listener the click is dropped, but a null offer or position is still passed on.
        RewardsExchangeOffers offersData = offerData;
        AddressItemListener actions = accountActions;
        Integer pos = position;
        if (actions != null) {
            actions.onItemClick(pos, offersData);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RewardsExchangeOffers offerData = this.offerData;
        String pointString = null;
        String title = null;
        String mediaUrl = null;
        // Mask 9 covers the offer bit (1) and the full-refresh bit (8). A position or actions
        // change alone updates no views.
        if ((dirtyFlags & 9L) != 0L) {
            Integer points = null;
            if (offerData != null) {
                title = offerData.getTitle();
                mediaUrl = offerData.getMediaUri();
                points = offerData.getPoints();
            }
            // A null offer or null points unboxes to 0, so the points text shows a formatted zero
            // while the title and image get null.
            Object[] formatParams = new Object[]{NumberFormats.formatPoints(ViewDataBinding.safeUnbox(points))};
            pointString = String.format(pointsText.getResources().getString(R.string.points), formatParams);
        }
        if ((dirtyFlags & 9L) != 0L) {
            ImageResourceAdapters.loadImageInto(imageView, mediaUrl, false, false, null, null);
            TextViewBindingAdapter.setText(pointsText, pointString);
            TextViewBindingAdapter.setText(titleText, title);
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 8L) != 0L) {
            BindingAdapters2.bindClickHandler(rootLayout, this.callback, null);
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
            dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
