/*
 * A zero-argument callback that forwards one fixed event to a stored one-argument function and
 * returns Unit. The mode given at construction picks the event: 0 to 3 send tab events, 4 to 11
 * send open and sign-out events, 12 and 13 both send the dismiss event, 14 to 17 send action,
 * expand and collapse events, 18 to 26 send scan actions, and any other value sends
 * ADD_PAYMENT_CLICK. An instance sends the same event on every call, so each mode stands for one
 * handler.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.forgotpassword.UpdatePasswordConfirmationFragment;
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScanFabCallback implements Function0 {
    /**
     * Any value below 0 or above 26 takes the default branch.
     */
    public final int mode;
    public final Function1 callback;

    public ScanFabCallback(int i, Function1 function) {
        this.mode = i;
        this.callback = function;
    }

    @Override
    public final Object invoke() {
        Object obj;
        // Read once up front because modes 12 and 13 both send it.
        DismissEvent dismissEvent = DismissEvent.INSTANCE;
        switch (this.mode) {
            // Modes 0 to 3 send MENU, HOME, ORDERS and REWARDS, in that order.
            case 0:
                this.callback.invoke(TabEvent.MENU);
                obj = Unit.INSTANCE;
                break;
            case 1:
                this.callback.invoke(TabEvent.HOME);
                obj = Unit.INSTANCE;
                break;
            case 2:
                this.callback.invoke(TabEvent.ORDERS);
                obj = Unit.INSTANCE;
                break;
            case 3:
                this.callback.invoke(TabEvent.REWARDS);
                obj = Unit.INSTANCE;
                break;
            case 4:
                // Modes 4 to 11 send the open-rewards, sign-out, legal, profile, preferences,
                // help, notifications and payments events.
                this.callback.invoke(OpenRewardsEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 5:
                this.callback.invoke(SignOutEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 6:
                this.callback.invoke(OpenLegalEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 7:
                this.callback.invoke(OpenProfileEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 8:
                this.callback.invoke(OpenPreferencesEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 9:
                this.callback.invoke(OpenHelpEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 10:
                this.callback.invoke(OpenNotificationsEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 11:
                this.callback.invoke(OpenPaymentsEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 12:
                // Modes 12 and 13 have the same effect.
                this.callback.invoke(dismissEvent);
                obj = Unit.INSTANCE;
                break;
            case 13:
                this.callback.invoke(dismissEvent);
                obj = Unit.INSTANCE;
                break;
            case 14:
                // Modes 14 to 17 send secondary action, primary action, expand and collapse.
                this.callback.invoke(SecondaryActionEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 15:
                this.callback.invoke(PrimaryActionEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 16:
                this.callback.invoke(ExpandEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 17:
                this.callback.invoke(CollapseEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 18: {
                int companionId = ScanFabMainFragment.companionId;
                // Modes 18 to 26 send ORDER, OPEN_MENU, CLOSE, REDEEM, PAY, SCAN_QR, then PAY,
                // ORDER and OPEN_MENU again, so 22 and 24, 18 and 25, and 19 and 26 give the same
                // event.
                this.callback.invoke(ScanFabAction.ORDER);
                obj = Unit.INSTANCE;
                break;
            }
            case 19: {
                int companionId = ScanFabMainFragment.companionId;
                this.callback.invoke(ScanFabAction.OPEN_MENU);
                obj = Unit.INSTANCE;
                break;
            }
            case 20: {
                int companionId = ScanFabMainFragment.companionId;
                this.callback.invoke(ScanFabAction.CLOSE);
                obj = Unit.INSTANCE;
                break;
            }
            case 21: {
                int companionId = ScanFabMainFragment.companionId;
                this.callback.invoke(ScanFabAction.REDEEM);
                obj = Unit.INSTANCE;
                break;
            }
            case 22: {
                int companionId = ScanFabMainFragment.companionId;
                this.callback.invoke(ScanFabAction.PAY);
                obj = Unit.INSTANCE;
                break;
            }
            case 23: {
                int companionId = ScanFabMainFragment.companionId;
                this.callback.invoke(ScanFabAction.SCAN_QR);
                obj = Unit.INSTANCE;
                break;
            }
            case 24: {
                int companionId = ScanFabMainFragment.companionId;
                this.callback.invoke(ScanFabAction.PAY);
                obj = Unit.INSTANCE;
                break;
            }
            case 25: {
                int companionId = ScanFabMainFragment.companionId;
                this.callback.invoke(ScanFabAction.ORDER);
                obj = Unit.INSTANCE;
                break;
            }
            case 26: {
                int companionId = ScanFabMainFragment.companionId;
                this.callback.invoke(ScanFabAction.OPEN_MENU);
                obj = Unit.INSTANCE;
                break;
            }
            // Every mode not listed, including negative values, sends
            // ClickAction2.ADD_PAYMENT_CLICK.
            default: {
                int companionId = UpdatePasswordConfirmationFragment.companionId;
                this.callback.invoke(ClickAction2.ADD_PAYMENT_CLICK);
                obj = Unit.INSTANCE;
                break;
            }
        }
        // Always Unit.INSTANCE; whatever the callback returns is discarded.
        return obj;
    }
}
