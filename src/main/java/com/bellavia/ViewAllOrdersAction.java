/*
 * Function0 callback bound to a ViewAllOrdersFragment, with action choosing its behaviour. Action
 * 0 flags a loading event from order history, switches to the menu tab and returns Unit. Any other
 * action returns the wrapped cardType from the fragment's navigation arguments.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab;
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.core.os.BundleKt;

public final class ViewAllOrdersAction implements Function0 {
    public final int action;
    public final ViewAllOrdersFragment fragment;

    public ViewAllOrdersAction(ViewAllOrdersFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                int i = ViewAllOrdersFragment.CLICK_DELAY_TIME;
                BaseViewModel viewModel = this.fragment.getSharedViewModel();
                // Sets the loading event, a bundle holding arg_from_add_order_history = true,
                // before navigating, so the value is already set when the menu tab opens.
                viewModel.loadingEvents.setValue(BundleKt.bundleOf(new Pair[]{new Pair<>("arg_from_add_order_history", Boolean.TRUE)}));
                TabNavigation.navigateToBottomTab(viewModel, BottomNavTab.MENU);
                break;
            default:
                // Reads cardType from ordersViewModel's value, which is cast to
                // ViewAllOrdersFragmentArgs.
                return CencKeyProvider.wrapValue(((ViewAllOrdersFragmentArgs) this.fragment.ordersViewModel.getValue()).cardType);
        }
        return Unit.INSTANCE;
    }
}
