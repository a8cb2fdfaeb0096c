/*
 * Looks up the four views that every card row shares and stores them in a BaseCardViewHolder: the
 * number, the remove button, the container and its image. unbind clears them and may run only
 * once. Subclass bindings call this constructor first and this unbind last.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

/**
 * View binding for PaymentCardAdapter.BaseCardViewHolder.
 *
 */
public class PaymentCardAdapter$BaseCardViewHolder_ViewBinding implements Unbinder {
  private PaymentCardAdapter.BaseCardViewHolder target;

  public PaymentCardAdapter$BaseCardViewHolder_ViewBinding(PaymentCardAdapter.BaseCardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view is not of the
    // given class.
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.walletCardNumber, "field 'cardNumber'", TextView.class);
    target.removeCard = Utils.findRequiredViewAsType(source, R.id.removeCard, "field 'removeCard'", TextView.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.cardContainer, "field 'cardContainer'", FrameLayout.class);
    target.cardContainerImg = Utils.findRequiredViewAsType(source, R.id.cardContainerImg, "field 'cardContainerImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentCardAdapter.BaseCardViewHolder target = this.target;
    // Guards against a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNumber = null;
    target.removeCard = null;
    target.cardContainer = null;
    target.cardContainerImg = null;
  }
}
