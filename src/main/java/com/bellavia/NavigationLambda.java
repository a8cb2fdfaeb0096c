/*
 * Configures a NavigationBuilder for a ClaimViewModel, choosing by mode. Mode 0 selects the SCAN
 * bottom tab with a mode-0 TabNavigationAction; any other mode calls configure with a mode-1
 * action.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationLambda implements Function1 {
    public final int mode;
    public final ClaimViewModel viewModel;

    public NavigationLambda(ClaimViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        int mode = this.mode;
        NavigationBuilder builder = (NavigationBuilder) o;
        switch (mode) {
            case 0:
                NavigationExtensions.selectTab(builder, BottomNavTab.SCAN, new TabNavigationAction(viewModel, 0));
                return Unit.INSTANCE;
            // Every nonzero mode, such as 1 or 7, ends up here.
            default:
                NavigationExtensions.configure(builder, new TabNavigationAction(viewModel, 1));
                return Unit.INSTANCE;
        }
    }
}
