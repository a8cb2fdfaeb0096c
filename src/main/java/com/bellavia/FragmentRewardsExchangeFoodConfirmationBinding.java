/*
 * Binds the food exchange confirmation layout to a RewardsExchangeViewModel2 set as variable 82
 * and shows its confirmation's title and body. Setting the view model or calling invalidateAll
 * sets bit 2, and a change in the confirmation LiveData, observed in slot 0, sets bit 1.
 * executeBindings does its work when either bit is set: it registers the stream again and writes
 * both texts, passing null when there is no view model or no value.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;

/**
 * The binding that the mapper makes for fragment_rewards_exchange_food_confirmation: the exchange
 * view model's (RewardsExchangeViewModel2) confirmation (flow9), its title over its body.
 */
public final class FragmentRewardsExchangeFoodConfirmationBinding extends RewardsExchangeFoodConfirmationBinding {
    public long dirtyFlags = -1L;
    public final TextView titleText;
    public final TextView bodyText;
    private RewardsExchangeViewModel2 viewModel;

    public FragmentRewardsExchangeFoodConfirmationBinding(View root) {
        // Six slots found by tag: 0 the root, 1 to 3 the views handed to the base class, 4 and 5
        // the title and body.
        this(root, mapBindings(null, root, 6, null, null));
    }

    private FragmentRewardsExchangeFoodConfirmationBinding(View root, Object[] views) {
        super(null, root, (ImageView) views[1], (NestedScrollView) views[2], (TextView) views[3]);
        imgSparkle.setTag(null);
        rewardsConfirmationContainer.setTag(null);
        textBrandName.setTag(null);
        ((View) views[0]).setTag(null);
        titleText = (TextView) views[4];
        titleText.setTag(null);
        bodyText = (TextView) views[5];
        bodyText.setTag(null);
        setRootTag(root);
        // Sets bit 2, so the first pass reads the view model's stream.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // 82 is the view model.
        if (variableId != 82) {
            return false;
        }
        // Storing a new view model marks bit 2, so the next pass moves the observer to its stream.
        viewModel = (RewardsExchangeViewModel2) value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 3 covers both bits; for example, a confirmation change leaves the flags at 1, and 1 & 3
        // is non-zero, so both texts are rewritten.
        if ((flags & 3L) != 0) {
            LiveData<RedeemConfirmationScreen> flow = viewModel != null ? viewModel.getFlow9() : null;
            // A null stream empties slot 0, so no stale confirmation keeps triggering rebinds.
            updateLiveDataRegistration(0, flow);
            RedeemConfirmationScreen screen = flow != null ? flow.getValue() : null;
            ErrorTextBinder.setText(titleText, screen != null ? screen.getTitle() : null);
            ErrorTextBinder.setText(bodyText, screen != null ? screen.getBody() : null);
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0: the confirmation.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }
}
