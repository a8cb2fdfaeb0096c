package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

/**
 * The binding that the mapper makes for fragment_rewards_exchange_food_confirmation. The layout
 * binds no variable.
 */
public final class FragmentRewardsExchangeFoodConfirmationBinding extends RewardsExchangeFoodConfirmationBinding {
    public long dirtyFlags = -1L;

    public FragmentRewardsExchangeFoodConfirmationBinding(View root) {
        this(root, mapBindings(null, root, 4, null, null));
    }

    private FragmentRewardsExchangeFoodConfirmationBinding(View root, Object[] views) {
        super(null, root, (ImageView) views[1], (NestedScrollView) views[2], (TextView) views[3]);
        imgSparkle.setTag(null);
        rewardsConfirmationContainer.setTag(null);
        textBrandName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound; this only clears the pending state.
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
