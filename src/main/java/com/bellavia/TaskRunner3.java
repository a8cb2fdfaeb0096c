/*
 * Runs a back navigation for the stored view model. Variant 0 and every other variant make the
 * same navigateBack call.
 */
package com.bellavia;

public final class TaskRunner3 implements ActionHandler2 {
    public final int variant;
    public final AddPaymentViewModel task;

    public TaskRunner3(AddPaymentViewModel paymentViewModel, int i) {
        this.variant = i;
        this.task = paymentViewModel;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                TabNavigation.navigateBack(this.task);
                return;
            default:
                TabNavigation.navigateBack(this.task);
                return;
        }
    }
}
