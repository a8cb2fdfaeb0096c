package com.bellavia;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Zero-argument callback that acts on a ParticipantOrderClosureViewModel, choosing its action by
 * actionId. An id of 0 navigates to pickup. Any other id launches a LeaveGroupOrderTask for the
 * same view model and then navigates home. The constructor takes the view model first and the id
 * second.
 */
public final class LaunchTask implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int actionId;
    public final ParticipantOrderClosureViewModel target;

    @Override // kotlin.jvm.functions.Function0 (the dialog's positive action)
    public final kotlin.Unit invoke() {
        switch (this.actionId) {
            case 0:
                TabNavigation.navigateToPickup(this.target);
                return kotlin.Unit.INSTANCE;
            // Any actionId other than 0, including negative values, takes this path.
            default:
                ParticipantOrderClosureViewModel participantOrderClosureViewModel = this.target;
                // The task is launched before navigation starts, so the leave request is issued
                // even as the screen changes.
                new LeaveGroupOrderTask(participantOrderClosureViewModel).launch(); // StateUpdateLambda case 2
                TabNavigation.navigateToHome(participantOrderClosureViewModel);
                return kotlin.Unit.INSTANCE;
        }
    }

    public LaunchTask(ParticipantOrderClosureViewModel participantOrderClosureViewModel, int actionId) {
        this.actionId = actionId;
        this.target = participantOrderClosureViewModel;
    }
}
