/*
 * Data binding for the payment cards screen. It maps the layout's views into fields, tracks
 * pending work in dirtyFlags, and executeBindings applies that work. When the bound view model's
 * payment method is the gift card, executeBindings shows two text views. Clicking the first text
 * view posts an intent that opens the gift card balance page.
 */
package com.bellavia;

import kotlinx.coroutines.flow.StateFlow;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import androidx.databinding.ViewDataBinding;

public final class FragmentPaymentCardsBinding extends FragmentPaymentCardsBindingBase implements ClickHandler2 {
    /**
     * Gives the recycler view slot 3; slots 0 to 2 hold the root layout and the two text views.
     */
    public static final SparseIntArray VIEW_ID_INDEX;

    public final ClickListener clickCallback;

    // Bit 1: view model changed, bit 2: initial binding pending.
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.rv_payment_cards, 3);
    }

    public FragmentPaymentCardsBinding(View view) {
        // mapBindings collects 4 views into an array indexed by slot, and the private constructor
        // casts them by position.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, VIEW_ID_INDEX));
    }

    private FragmentPaymentCardsBinding(View view, Object[] bindings) {
        // Slot positions must match VIEW_ID_INDEX and the layout: 3 is the list, and 2 and 1 are
        // the text views.
        super(null, view, (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // Starts with every bit dirty; invalidateAll below narrows this to 2.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(view);
        // The sourceId 1 is passed back to onClick, which ignores it.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending view-model bit is dropped; the next bind still
            // recomputes visibility because its mask 3 includes bit 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id other than 82 returns false and changes nothing.
        if (82 != variableId) {
            return false;
        }
        this.viewModel = (PaymentCardsViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        PaymentCardsViewModel paymentCardsViewModel = this.viewModel;
        // A click with no view model bound does nothing.
        if (paymentCardsViewModel != null) {
            // The gift-card page's link: the balance page of the current restaurant's country.
            String url = ResourceProvider2.destinationsFor(((PaymentCardsState) ((StateFlow) paymentCardsViewModel.getEventChannel().state).getValue()).getAppContext().getCurrentRestaurantCountry()).getGiftCardBalanceUrl();
            paymentCardsViewModel.getIntentEvents().post(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean giftCard;
        // Reads and clears the flags under the lock, so changes that arrive during binding
        // schedule a fresh rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentCardsViewModel paymentCardsViewModel = this.viewModel;
        // With no view model, giftCard stays false and both views are hidden; flags 1 with method
        // GIFT_CARD make both views visible.
        if ((3 & dirtyFlags) != 0 && (paymentCardsViewModel != null ? paymentCardsViewModel.getPaymentMethod() : null) == SavedPaymentFilter.GIFT_CARD) {
            giftCard = true;
        } else {
            giftCard = false;
        }
        // The underline and the click handler are set only on the initial bind (bit 2), not on
        // later view model changes.
        if ((dirtyFlags & 2) != 0) {
            ErrorTextBinder.setUnderlined(this.mboundView1, true);
            BindingAdapters2.setOnClick(this.mboundView1, this.clickCallback, null);
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters2.setVisible(this.mboundView1, giftCard, null);
            BindingAdapters2.setVisible(this.mboundView2, giftCard, null);
        }
    }
}
