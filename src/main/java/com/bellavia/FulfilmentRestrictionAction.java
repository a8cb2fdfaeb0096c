/*
 * Dialog listener that acts on a promo code held with the cart view model, its behavior chosen by
 * kind: 0 delivery only, 1 pickup only, 2 member only. Any other kind shares the member-only
 * dismissal but applies the code directly on confirm.
 */
package com.bellavia;

import com.bellavia.ordering.enums.FulfilmentType;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FulfilmentRestrictionAction implements RestrictionDialogListener {

    public final int kind;
    public final CartViewModel2 viewModel;
    public final String code;

    public FulfilmentRestrictionAction(CartViewModel2 viewModel, String code, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.code = code;
    }

    @Override
    public final void onDismiss() {
        int kind = this.kind;
        String code = this.code;
        CartViewModel2 viewModel = this.viewModel;
        // Dismissing shows the matching error for the code; a kind outside 0 to 2 falls back to
        // the member-only error.
        switch (kind) {
            case 0:
                viewModel.showErrorDialog(PromoError.DELIVERY_ONLY, code);
                return;
            case 1:
                viewModel.showErrorDialog(PromoError.PICKUP_ONLY, code);
                return;
            case 2:
                viewModel.showErrorDialog(PromoError.MEMBER_ONLY, code);
                return;
            default:
                viewModel.showErrorDialog(PromoError.MEMBER_ONLY, code);
                return;
        }
    }

    @Override
    public final void onConfirm() {
        int kind = this.kind;
        String code = this.code;
        CartViewModel2 viewModel = this.viewModel;
        // For kinds 0 and 1, confirming stores the code as the deep-link promo code before
        // navigating to that fulfilment type. Kind 2 calls showErrorDialog with a null error, then
        // navigateTo with 12.
        switch (kind) {
            case 0:
                viewModel.setDeepLinkPromoCode(code);
                TabNavigation.navigateToFulfilment(viewModel, FulfilmentType.DELIVERY);
                return;
            case 1:
                viewModel.setDeepLinkPromoCode(code);
                TabNavigation.navigateToFulfilment(viewModel, FulfilmentType.PICKUP);
                return;
            case 2:
                viewModel.showErrorDialog(null, code);
                TabNavigation.navigateTo(viewModel, 12);
                return;
            default:
                viewModel.launchApplyPromoCode(code);
                return;
        }
    }
}
