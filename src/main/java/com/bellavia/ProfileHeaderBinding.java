/*
 * View binding that fills a header image, title, body and error message from four LiveData fields
 * of a RedeemState view model, and routes action-button clicks back to that model. dirtyFlags bits
 * 1, 2, 4 and 8 mark the errorMessage, headerText, imageUrl and bodyText LiveData slots, 16 marks
 * a new view model and 32 a full rebind. setVariable, onFieldChange and invalidateAll set bits
 * under the object lock, and executeBindings takes and clears them, so each view is touched only
 * when one of its inputs changed.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;

public final class ProfileHeaderBinding extends FragmentScanFabGiftCardBinding implements ClickHandler2 {
    public final ClickListener clickCallback;
    public long dirtyFlags;
    /**
     * Lists views without a binding expression so mapBindings also places them, in slots 6 to 9.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.guide_toolbar, 6);
        sparseIntArray.put(R.id.tv_header_title, 7);
        sparseIntArray.put(R.id.tv_header_sub_title, 8);
        sparseIntArray.put(R.id.card_gift_card, 9);
    }

    public ProfileHeaderBinding(View view) {
        // The 10 is the bindings array size: slot 0 is the root layout, 1 to 5 the bound views and
        // 6 to 9 the ids in VIEW_IDS.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, VIEW_IDS));
    }

    private ProfileHeaderBinding(View view, Object[] bindings) {
        super(null, view, (ChipotleButton) bindings[5], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        // Overwritten with 32 by the invalidateAll call at the end of the constructor, so the
        // first pass sees only the full-rebind bit.
        this.dirtyFlags = -1;
        MaterialCardView materialCardView = (MaterialCardView) bindings[9];
        Guideline guideline = (Guideline) bindings[6];
        TextView textView = (TextView) bindings[8];
        TextView textView2 = (TextView) bindings[7];
        // Tags on the mapped views are cleared before setRootTag marks the root for this binding.
        this.actionButton.setTag(null);
        this.headerImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // Used for the action button; onClick reads neither argument, so the id passed here does
        // not change what a click does.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (82 != variableId) {
            return false;
        }
        // A new view model sets bit 16, which every field mask includes, so all four LiveData
        // slots are re-read and re-registered on the next rebind.
        this.viewModel = (RedeemState) variable;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        RedeemState redeemState = this.viewModel;
        if (redeemState != null) {
            // An embedded screen posts a close event on the EventBus instead of navigating back;
            // with no view model the click does nothing.
            if (redeemState.embedded) {
                EventBus eventBus = EventBus.INSTANCE;
                EventBus.post(redeemState, new GiftCardScanClose());
                return;
            }
            TabNavigation.navigateBack(redeemState);
        }
    }

    @Override
    public final void executeBindings() {
        StringResourceHolder bodyText;
        StringResourceHolder headerText;
        String imageUrl;
        StringResourceHolder errorMessage;
        long flags;
        boolean hasError = false;
        // Flags are copied and cleared under the lock, so bits set by a change arriving during
        // this pass start a new pass instead of being cleared unprocessed.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RedeemState redeemState = this.viewModel;
        // Mask 63 covers bits 1 to 32; when none is set, all four values stay null and none of the
        // view updates below run.
        if ((63 & flags) != 0) {
            // Mask 49 = 1 + 16 + 32: the errorMessage slot changed, the view model changed, or a
            // full rebind was requested.
            if ((flags & 49) != 0) {
                LiveData observableField = redeemState != null ? redeemState.errorMessage : null;
                // Slot 0 ties later changes of this LiveData to onFieldChange with localFieldId 0;
                // passing null drops any earlier registration for the slot.
                updateLiveDataRegistration(0, observableField);
                errorMessage = observableField != null ? (StringResourceHolder) observableField.getValue() : null;
                if (errorMessage != null) {
                    // hasError stays false for a null message, which hides the message view below.
                    hasError = true;
                }
            } else {
                errorMessage = null;
            }
            // Mask 50 = 2 + 16 + 32 for headerText; 52 and 56 follow the same pattern for imageUrl
            // and bodyText.
            if ((flags & 50) != 0) {
                LiveData observableField2 = redeemState != null ? redeemState.headerText : null;
                updateLiveDataRegistration(1, observableField2);
                headerText = observableField2 != null ? (StringResourceHolder) observableField2.getValue() : null;
            } else {
                headerText = null;
            }
            if ((flags & 52) != 0) {
                LiveData observableField3 = redeemState != null ? redeemState.imageUrl : null;
                updateLiveDataRegistration(2, observableField3);
                imageUrl = observableField3 != null ? (String) observableField3.getValue() : null;
            } else {
                imageUrl = null;
            }
            if ((flags & 56) != 0) {
                LiveData observableField4 = redeemState != null ? redeemState.bodyText : null;
                updateLiveDataRegistration(3, observableField4);
                bodyText = observableField4 != null ? (StringResourceHolder) observableField4.getValue() : null;
            } else {
                bodyText = null;
            }
        } else {
            bodyText = null;
            errorMessage = null;
            headerText = null;
            imageUrl = null;
        }
        // The click listener does not depend on the view model, so it is set only on a full
        // rebind.
        if ((flags & 32) != 0) {
            BindingAdapters2.setClickListener(this.actionButton, this.clickCallback, null);
        }
        // Example: a headerText change sets only bit 2, so masks 63 and 50 match, only titleText
        // is rewritten and the image is not reloaded.
        if ((flags & 52) != 0) {
            ImageResourceAdapters.loadImageInto(this.headerImage, imageUrl);
        }
        // Text and visibility change together, so a cleared error both empties and hides the
        // message view.
        if ((flags & 49) != 0) {
            ErrorTextBinder.setText(this.messageText, errorMessage);
            BindingAdapters2.setVisible(this.messageText, hasError, null);
        }
        if ((flags & 56) != 0) {
            ErrorTextBinder.setText(this.detailText, bodyText);
        }
        if ((flags & 50) != 0) {
            ErrorTextBinder.setText(this.titleText, headerText);
        }
    }

    /**
     * Stays true while any bit, including a full-rebind request, is still unprocessed.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Pending bits are replaced rather than added to, which loses nothing because 32 matches every
     * mask in executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot localFieldId sets flag 1 << localFieldId. Only property id 0 counts as a change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        // Slots 3, 2, 1 and 0 are bodyText, imageUrl, headerText and errorMessage,
                        // as registered in executeBindings; any other slot returns false and
                        // leaves the flags as they are.
                        return false;
                    }
                    LiveData observableField = (LiveData) object;
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                LiveData observableField2 = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            LiveData observableField3 = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        LiveData observableField4 = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
