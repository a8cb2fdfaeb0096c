/*
 * Binds the recents fragment's string fields. After the base binding runs, the three @BindString
 * fields are read from the source view's context resources, so their texts follow that view's
 * configuration.
 */
package com.bellavia.ordering.ui.feature.orderhistory.recent;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.orderhistory.BaseOrderHistoryFragment_ViewBinding;

public class OrderHistoryRecentsFragment_ViewBinding extends BaseOrderHistoryFragment_ViewBinding {
    public OrderHistoryRecentsFragment_ViewBinding(OrderHistoryRecentsFragment target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.strUnauthenticatedBody = res.getString(R.string.recents_unauthenticated_body);
        target.strEmptyTitle = res.getString(R.string.recents_empty_title);
        target.strEmptyBody = res.getString(R.string.recents_empty_body);
    }
}
