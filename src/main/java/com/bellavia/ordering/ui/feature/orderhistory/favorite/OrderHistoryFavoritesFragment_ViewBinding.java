/*
 * Extends the base binding with the favorites screen's three strings, read from the source view's
 * resources after super binds the shared views and click handlers. unbind is inherited and does
 * not clear these strings.
 */
package com.bellavia.ordering.ui.feature.orderhistory.favorite;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.orderhistory.BaseOrderHistoryFragment_ViewBinding;

public class OrderHistoryFavoritesFragment_ViewBinding extends BaseOrderHistoryFragment_ViewBinding {
  public OrderHistoryFavoritesFragment_ViewBinding(OrderHistoryFavoritesFragment target, View source) {
    super(target, source);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strUnauthenticatedBody = res.getString(R.string.favorites_unauthenticated_body);
    target.strEmptyTitle = res.getString(R.string.favorites_empty_title);
    target.strEmptyBody = res.getString(R.string.favorites_empty_body);
  }
}
