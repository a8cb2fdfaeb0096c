/*
 * Base for the data binding of row_card_add_payment: three ChipotleButtonV2 buttons and a
 * CardView, set once in the constructor, plus three bound variables (a Card, a position and a
 * listener). This base has no getters for them. The static inflate and bind methods create the
 * binding, or attach it to an existing view, through DataBindingUtil.
 */
package com.bellavia;

import androidx.cardview.widget.CardView;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.view.View;
import com.bellavia.domain.model.wallet.Card;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_card_add_payment (views and variables its binding PaymentOptionsBinding uses). */
public abstract class RowCardAddPaymentBinding extends ViewDataBinding {
    public final ChipotleButtonV2 creditCardButton;
    public final ChipotleButtonV2 giftCardButton;
    public final ChipotleButtonV2 oneTimeButton;
    public final CardView cardView;
    /**
     * These are protected with no accessors here, so only subclasses read or set them, and each is
     * null until assigned.
     */
    protected Card boundCard;
    protected Integer itemPosition;
    protected AddressItemListener addressItemListener;

    protected RowCardAddPaymentBinding(Object bindingComponent, View root, ChipotleButtonV2 creditCardButton, ChipotleButtonV2 giftCardButton, ChipotleButtonV2 oneTimeButton, CardView cardView) {
        // Zero local fields, so this base registers nothing to observe.
        super(bindingComponent, root, 0);
        this.creditCardButton = creditCardButton;
        this.giftCardButton = giftCardButton;
        this.oneTimeButton = oneTimeButton;
        this.cardView = cardView;
    }

    public static RowCardAddPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root immediately; false only uses root for layout
        // params.
        return DataBindingUtil.inflate(inflater, R.layout.row_card_add_payment, root, attachToRoot);
    }

    public static RowCardAddPaymentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_card_add_payment, null, false);
    }

    public static RowCardAddPaymentBinding bind(View view) {
        // Wraps an already inflated row_card_add_payment view instead of inflating a new one.
        return DataBindingUtil.bind(view);
    }
}
