/*
 * Callback that writes a selection index into the onboarding view model's selectionState flow,
 * storing 0 when mode is 0 and -1 for any other mode.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.university.UniversityOnboardingFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class OnboardingSelectionSetter implements Function0 {
    public final int mode;
    public final UniversityOnboardingFragment fragment;

    public OnboardingSelectionSetter(UniversityOnboardingFragment fragment2, int mode2) {
        this.mode = mode2;
        this.fragment = fragment2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Lazy.getValue creates the view model on first access and returns the same one
                // afterwards.
                MutableStateFlow stateFlowHolder = ((MenuItemViewModel2) ((Lazy) this.fragment.lazyViewModel).getValue()).selectionState;
                Integer selection = (Integer) 0;
                // getClass throws NullPointerException if the flow is null, before any value is
                // set.
                stateFlowHolder.getClass();
                stateFlowHolder.setValue(selection);
                // Unit is returned because Function0 must yield a value.
                return Unit.INSTANCE;
            default:
                MutableStateFlow stateFlowHolder2 = ((MenuItemViewModel2) ((Lazy) this.fragment.lazyViewModel).getValue()).selectionState;
                Integer selection2 = (Integer) -1;
                stateFlowHolder2.getClass();
                stateFlowHolder2.setValue(selection2);
                return Unit.INSTANCE;
        }
    }
}
