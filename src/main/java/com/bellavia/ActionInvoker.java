/*
 * Turns a fixed integer kind into one value and passes it to a Kotlin callback, so one Function0
 * class can serve as many no-argument handlers. The kind is set at construction and read on every
 * invoke. Depending on it, the callback gets a singleton event, a Boolean, an
 * OrderHistoryCardType, a RewardsAction or a ChoiceOption. invoke always returns Unit, whatever
 * the callback returns.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ActionInvoker(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each pick one value. Any other kind, such as 29 or -1, falls to default
        // and sends ChoiceOption.SECONDARY.
        switch (kind) {
            case 0:
                this.callback.invoke(PrimaryActionEvent.INSTANCE);
                break;
            case 1:
                this.callback.invoke(SecondaryActionEvent.INSTANCE);
                break;
            case 2:
                this.callback.invoke(CloseActionEvent.INSTANCE);
                break;
            case 3:
                this.callback.invoke(ConfirmEvent.INSTANCE);
                break;
            case 4:
                this.callback.invoke(RetryEvent.INSTANCE);
                break;
            // Kinds 5 and 6 pass a Boolean rather than an event object, so a callback paired with
            // them receives Boolean.TRUE or Boolean.FALSE.
            case 5:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 6:
                this.callback.invoke(Boolean.FALSE);
                break;
            case 7:
                this.callback.invoke(EditEvent.INSTANCE);
                break;
            // Kinds 8, 9 and 10 all deliver the same CancelEvent, so the callback cannot tell them
            // apart by its argument.
            case 8:
                this.callback.invoke(CancelEvent.INSTANCE);
                break;
            case 9:
                this.callback.invoke(CancelEvent.INSTANCE);
                break;
            case 10:
                this.callback.invoke(CancelEvent.INSTANCE);
                break;
            case 11:
                this.callback.invoke(ExpandEvent.INSTANCE);
                break;
            case 12:
                this.callback.invoke(CollapseEvent.INSTANCE);
                break;
            case 13:
                this.callback.invoke(ResetEvent.INSTANCE);
                break;
            case 14:
                this.callback.invoke(ShowDetailsEvent.INSTANCE);
                break;
            case 15:
                this.callback.invoke(HideDetailsEvent.INSTANCE);
                break;
            case 16:
                this.callback.invoke(ShareDetailsEvent.INSTANCE);
                break;
            case 17:
                this.callback.invoke(NextStepEvent.INSTANCE);
                break;
            case 18:
                this.callback.invoke(PreviousStepEvent.INSTANCE);
                break;
            // Kinds 19 and 20 pick an order history card type, and kinds 21 to 25 pick a rewards
            // action, for callbacks that branch on that value.
            case 19:
                this.callback.invoke(OrderHistoryCardType.FAVORITE);
                break;
            case 20:
                this.callback.invoke(OrderHistoryCardType.RECENT);
                break;
            case 21:
                this.callback.invoke(RewardsAction.VIEW_POINTS_HISTORY);
                break;
            case 22:
                this.callback.invoke(RewardsAction.FORGOT_TO_SCAN);
                break;
            case 23:
                this.callback.invoke(RewardsAction.REWARDS_FAQ);
                break;
            case 24:
                this.callback.invoke(RewardsAction.ADD_OFFER_CODE);
                break;
            case 25:
                this.callback.invoke(RewardsAction.VIEW_MY_REWARDS);
                break;
            case 26:
                this.callback.invoke(AcceptEvent.INSTANCE);
                break;
            case 27:
                this.callback.invoke(DeclineEvent.INSTANCE);
                break;
            case 28:
                this.callback.invoke(ChoiceOption.PRIMARY);
                break;
            default:
                this.callback.invoke(ChoiceOption.SECONDARY);
                break;
        }
        return Unit.INSTANCE;
    }
}
