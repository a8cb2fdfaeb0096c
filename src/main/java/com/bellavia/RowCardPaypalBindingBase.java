/*
 * Base for the data binding of row_card_paypal: a ChipotleButton and a CardView, set once in the
 * constructor, plus a bound Card, listener and Integer id, each read through a getter. The static
 * inflate and bind methods create the binding, or attach it to an existing view, through
 * DataBindingUtil.
 */
package com.bellavia;

import com.bellavia.domain.model.wallet.Card;
import androidx.cardview.widget.CardView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_card_paypal (views and variables its binding RowCardPaypalBinding uses). */
public abstract class RowCardPaypalBindingBase extends ViewDataBinding {
    public final ChipotleButton button;
    public final CardView cardView;
    protected Card card;
    protected AddressItemListener addressListener;
    /**
     * This is a boxed Integer that getAddressId returns as is, so it is null until set and callers
     * must allow for that.
     */
    protected Integer addressId;

    protected RowCardPaypalBindingBase(Object bindingComponent, View root, ChipotleButton button, CardView cardView) {
        // Zero local fields, so this base watches no observable fields.
        super(bindingComponent, root, 0);
        this.button = button;
        this.cardView = cardView;
    }

    public Card getCard() {
        return card;
    }

    public AddressItemListener getAddressListener() {
        return addressListener;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public static RowCardPaypalBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_card_paypal, root, attachToRoot);
    }

    public static RowCardPaypalBindingBase inflate(LayoutInflater inflater) {
        // A null parent with false creates the row detached, with no container layout params.
        return DataBindingUtil.inflate(inflater, R.layout.row_card_paypal, null, false);
    }

    public static RowCardPaypalBindingBase bind(View view) {
        // Wraps a view already inflated from row_card_paypal.
        return DataBindingUtil.bind(view);
    }
}
