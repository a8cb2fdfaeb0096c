/*
 * A Kotlin no-argument function whose caseId picks what it returns: 0 gives the nav_graph_fac
 * back-stack entry from the fragment's NavController, and any other value gives the view-model
 * store of the fragment's owner.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryListFragment;

import kotlin.jvm.functions.Function0;

public final class DeliveryListProviderLambda implements Function0 {
    public final int caseId;
    public final DeliveryListFragment fragment;

    public DeliveryListProviderLambda(DeliveryListFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = DeliveryListFragment.DEFAULT_VALUE;
        switch (this.caseId) {
            case 0:
                // findNavController throws if the fragment is not inside a navigation host, and
                // getBackStackEntry throws if nav_graph_fac is not on the back stack.
                return androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).getBackStackEntry(com.bellavia.ordering.R.id.nav_graph_fac);
            default:
                // The store of the fragment's owner (the nav_graph_fac entry).
                return this.fragment.getOwner().getViewModelStore();
        }
    }
}
