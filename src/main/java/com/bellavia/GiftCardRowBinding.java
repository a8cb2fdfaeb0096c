/*
 * Holds the gift-card row layout's two views and its card, listener and position variables, and
 * offers the usual ways to get a binding: inflate with or without a parent, or bind a view that is
 * already inflated. The three variables are protected, start as null, and the getters only read
 * them back.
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

/** Generated-form binding base of layout row_card_gift_card (views and variables its binding RowCardGiftCardBinding uses). */
public abstract class GiftCardRowBinding extends ViewDataBinding {
    public final ChipotleButton mActionButton;
    public final CardView mCardView;
    protected Card mCard;
    protected AddressItemListener mListener;
    protected Integer mPosition;

    /**
     * Passes 0 as ViewDataBinding's count of observable local fields, so none of this binding's
     * fields is watched for changes.
     */
    protected GiftCardRowBinding(Object bindingComponent, View root, ChipotleButton mActionButton, CardView mCardView) {
        super(bindingComponent, root, 0);
        this.mActionButton = mActionButton;
        this.mCardView = mCardView;
    }

    public Card getCard() {
        return mCard;
    }

    public AddressItemListener getListener() {
        return mListener;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public static GiftCardRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_card_gift_card, root, attachToRoot);
    }

    /**
     * With no parent and no attaching, no parent layout params are applied to the row's root view.
     */
    public static GiftCardRowBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_card_gift_card, null, false);
    }

    public static GiftCardRowBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
