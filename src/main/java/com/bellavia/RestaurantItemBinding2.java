package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.bellavia.data.network.model.restaurant.Restaurant;

/**
 * The binding of view_restaurant_card_address_us_ca, the restaurant card's address block that
 * RestaurantCardBinding includes and hands the restaurant and the card's presenter
 * (setRestaurant, setPresenter; the presenter is variable 3 as in RestaurantCardBinding). Bit
 * 0x1 means the restaurant changed, 0x2 the presenter, 0x4 everything is invalid.
 */
public final class RestaurantItemBinding2 extends ViewDataBinding {
    public Restaurant restaurant;
    public RestaurantCardListener presenter;
    public long dirtyFlags = -1L;

    public RestaurantItemBinding2(View root) {
        super(null, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public final void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public final void setPresenter(RestaurantCardListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (3 == variableId) {
            setPresenter((RestaurantCardListener) value);
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
