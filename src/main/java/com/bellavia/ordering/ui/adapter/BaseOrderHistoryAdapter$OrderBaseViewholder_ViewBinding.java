/*
 * Binds the two fields that every order row shares, the favourite name text and the favourite
 * checkbox, for OrderBaseViewholder and its subclasses. Subclass bindings call this constructor
 * first and call this unbind last, so these fields are filled before the subclass's own fields and
 * cleared after them.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;

public class BaseOrderHistoryAdapter$OrderBaseViewholder_ViewBinding implements Unbinder {
  private BaseOrderHistoryAdapter.OrderBaseViewholder target;

  @UiThread
  public BaseOrderHistoryAdapter$OrderBaseViewholder_ViewBinding(BaseOrderHistoryAdapter.OrderBaseViewholder target,
      View source) {
    this.target = target;

    target.orderFavouriteName = Utils.findRequiredViewAsType(source, R.id.order_favourite_name, "field 'orderFavouriteName'", TextView.class);
    // The field is declared as a CheckBox, so a layout with any other widget under order_favorite
    // fails here.
    target.mealFavorite = Utils.findRequiredViewAsType(source, R.id.order_favorite, "field 'mealFavorite'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderHistoryAdapter.OrderBaseViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderFavouriteName = null;
    target.mealFavorite = null;
  }
}
