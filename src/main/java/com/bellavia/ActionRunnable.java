/*
 * Dispatches one action on a PromoViewModel, chosen by the integer code fixed at construction.
 * Codes 0 and 1 both navigate to pickup, 2 and 3 both clear the pending reward, and every other
 * code starts a cart-order coroutine.
 */
package com.bellavia;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionRunnable implements ActionHandler2 {
    public final int which;
    public final PromoViewModel viewModel;

    public ActionRunnable(PromoViewModel promoViewModel, int i) {
        this.which = i;
        this.viewModel = promoViewModel;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                TabNavigation.navigateToPickup(this.viewModel);
                break;
            case 1:
                TabNavigation.navigateToPickup(this.viewModel);
                break;
            case 2:
                this.viewModel.clearPendingReward();
                break;
            case 3:
                this.viewModel.clearPendingReward();
                break;
            default:
                PromoViewModel promoViewModel = this.viewModel;
                // The coroutine runs in the view model's own scope, so it is cancelled when the
                // view model is cleared. The empty context adds nothing to that scope's
                // dispatcher.
                BuildersKt.launch(ViewModelKt.getViewModelScope(promoViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CartOrderCoroutine(promoViewModel, null, 8));
                break;
        }
    }
}
