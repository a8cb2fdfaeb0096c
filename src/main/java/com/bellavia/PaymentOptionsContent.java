/*
 * Compose lambda object whose behavior is picked by mode. Mode 0 renders badge progress content
 * from the state holder, wrapping each of the three callbacks in a remembered adapter. Mode 1 acts
 * as a restart callback that calls Encoder.paymentOptionsContent again with the same four captured
 * values.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentOptionsContent implements Function2 {
    public final int mode;
    public final AddressComponentsHelper stateHolder;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final Function0 onConfirm;

    /**
     * Sets mode 0, the content lambda; the state holder must be a BadgesProgressState, or the cast
     * in invoke fails.
     */
    public PaymentOptionsContent(AddressComponentsHelper stateHolder, Function1 onChange, Function0 onDismiss, Function0 onConfirm) {
        this.mode = 0;
        this.stateHolder = stateHolder;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }
    
    /**
     * Sets mode 1, the restart lambda; the int argument only selects this overload and is not
     * stored.
     */
    public PaymentOptionsContent(AddressComponentsHelper stateHolder, Function1 onChange, Function0 onDismiss, Function0 onConfirm, int n) {
        this.mode = 1;
        this.stateHolder = stateHolder;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {

        int i;
        final Composer composer;
        switch (this.mode) {

            // Restart path: runs the composable again with updated changed flags
            default:

                i = 1;
                composer = (Composer) p0;
                // Only checks p1 for null; the restart passes changed flags computed from 1 rather
                // than from p1's value.
                p1.getClass();

                i = RecomposeScopeImplKt.updateChangedFlags(i);

                Encoder.paymentOptionsContent(this.stateHolder, this.onChange, this.onDismiss, this.onConfirm, composer, i);
                return Unit.INSTANCE;

            case 0:
                composer = (Composer) p0;
                i = ((Integer)p1).intValue();

                // Low two bits equal to 2 mean no parameter changed; if the composer is also
                // skipping, the whole group is skipped and nothing is drawn.
                if (((i & 3) != 2 || !composer.getSkipping())) {

                    final BadgesProgressState s = (BadgesProgressState) this.stateHolder;
                    final List badges = s.badges;
                    final Function1 onChange = this.onChange;

                    // Each adapter is rebuilt only when its callback differs from the last
                    // composition or the remembered slot is empty, so an unchanged callback keeps
                    // the same wrapper instance across recompositions.
                    boolean changed = composer.changed(onChange);
                    Object next = composer.rememberedValue();

                    if (changed || next == Composer.Companion.getEmpty()) {
                        next = new SwitchCallback(0, onChange);
                        composer.updateRememberedValue(next);
                    }
                    final Function1 function1 = (Function1) next;
                    final Function0 onDismiss = this.onDismiss;

                    changed = composer.changed(onDismiss);
                    next = composer.rememberedValue();

                    if (changed || next == Composer.Companion.getEmpty()) {
                        next = new LambdaWrapper(6, onDismiss);
                        composer.updateRememberedValue(next);
                    }

                    final Function0 function2 = (Function0) next;
                    final Function0 onConfirm = this.onConfirm;

                    changed = composer.changed(onConfirm);
                    next = composer.rememberedValue();

                    if (changed || next == Composer.Companion.getEmpty()) {
                        next = new LambdaWrapper(7, onConfirm);
                        composer.updateRememberedValue(next);
                    }
                    // Changed flags of 0 are passed, leaving the callee to compare its arguments
                    // itself.
                    Encoder.badgesProgressContent(badges, function1, function2, (Function0) next, s.isOptedIntoExtras, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
