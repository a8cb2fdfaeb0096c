/*
 * Compose content lambda whose branch is picked by caseIndex: 0 renders submit buttons with the
 * PRIMARY style, any other value shows the ERROR_SUBMIT status message. Both branches remember a
 * SubmitAction bound to the view model in the composition, so recomposition reuses it until the
 * view model instance changes.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubmitLambda implements Function2 {
    public final RewardViewModel state;
    public final int caseIndex;

    public SubmitLambda(RewardViewModel state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // Low two bits equal to 2 mean no parameter change was reported; the body is
                // skipped only if the composer also allows skipping.
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    ComponentStyle style = ComponentStyle.PRIMARY;
                    Modifier modifier = ThemeModifiers.styled(Modifier.Companion, style, composer, 54);
                    RewardViewModel state = this.state;
                    boolean stateChanged = composer.changedInstance(state);
                    Object action = composer.rememberedValue();
                    // A new action is built when the state instance changed or nothing is
                    // remembered yet; otherwise the stored one is reused, keeping the callback
                    // identical across recompositions.
                    if (stateChanged || action == Composer.Companion.getEmpty()) {
                        action = new SubmitAction(state, 0);
                        composer.updateRememberedValue(action);
                    }
                    SubmitButtons.render(0, 0, 3, composer, modifier, (Function0) action);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    SubmitStatus status = SubmitStatus.ERROR_SUBMIT;
                    RewardViewModel state = this.state;
                    boolean stateChanged = composer.changedInstance(state);
                    Object action = composer.rememberedValue();
                    if (stateChanged || action == Composer.Companion.getEmpty()) {
                        // Passes 1 to SubmitAction, where the button branch passes 0.
                        action = new SubmitAction(state, 1);
                        composer.updateRememberedValue(action);
                    }
                    StatusMessages.show(status, (Function0) action, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
