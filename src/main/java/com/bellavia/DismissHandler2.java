/*
 * Runs one of two dismissal reactions on a view model chosen by mode, and invoke() lets the same
 * object serve as a no-argument function returning Unit.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorViewModel;
import kotlin.Unit;

public final class DismissHandler2 implements DismissListener {
    public final int mode;
    public final BaseViewModel target;

    /**
     * Mode 0 needs a FillingViewModel target and any other mode needs a
     * NestedGroupMealSelectorViewModel; a mismatch fails with ClassCastException only when
     * onDismiss runs.
     */
    public DismissHandler2(BaseViewModel baseViewModel, int mode) {
        this.mode = mode;
        this.target = baseViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        onDismiss();
        return Unit.INSTANCE;
    }

    @Override // com.bellavia.DismissListener
    public final void onDismiss() {
        switch (this.mode) {
            case 0:
                FillingViewModel fillingViewModel = (FillingViewModel) this.target;
                // As after a save: an edited meal (one with a menu item id) pops back; otherwise the
                // screen just refreshes.
                if (fillingViewModel.getMenuItemId() != null) {
                    EventBus.send(fillingViewModel, new MenuStateSelector(22));
                    break;
                } else {
                    fillingViewModel.getRefreshSignal().emit(Unit.INSTANCE);
                    return;
                }
            // Navigates back only when the selector's current state has pendingClose set;
            // otherwise the dismissal does nothing.
            default:
                if (!((NestedGroupMealSelectorState) ((NestedGroupMealSelectorViewModel) this.target).getSelectionState().getValue()).getPendingClose()) {
                    return;
                }
                TabNavigation.navigateBack((NestedGroupMealSelectorViewModel) this.target);
                return;
        }
    }
}
