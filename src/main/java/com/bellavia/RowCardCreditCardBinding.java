package com.bellavia;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.bellavia.domain.model.wallet.Card;
import com.bellavia.ordering.ui.view.ChipotleButton;

/**
 * Generated-form binding base of the credit card rows (row_card_credit_card_amex, _default,
 * _discover, _master and _visa, one layout per card brand): the card and its button, and the
 * card, actions and position they bind.
 */
public abstract class RowCardCreditCardBinding extends ViewDataBinding {
    public final ChipotleButton button;
    public final CardView cardView;
    protected Card card;
    protected AddressItemListener actions;
    protected Integer position;

    protected RowCardCreditCardBinding(Object bindingComponent, View root, ChipotleButton button, CardView cardView) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.cardView = cardView;
    }

    public Card getCard() {
        return card;
    }

    public AddressItemListener getActions() {
        return actions;
    }

    public Integer getPosition() {
        return position;
    }
}
