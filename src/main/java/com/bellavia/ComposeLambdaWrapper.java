/*
 * Adapts four different composable calls to a single Function2(Composer, Int) so they can be
 * stored and re-invoked as one lambda type. The variant field picks which call invoke makes, and
 * content is cast to the type that call needs. Each call gets the stored flag and a changed-flags
 * value of updateChangedFlags(1).
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {

    /**
     * Selects the branch in invoke: 0, 1 or 2 pick a specific call, and any other value falls to
     * the default branch.
     */
    public final int variant;

    /**
     * Must match the type its variant expects (String, Function0, ClipboardViewModel or
     * Function2), or invoke throws ClassCastException.
     */
    public final Object content;

    public final boolean flag;

    public ComposeLambdaWrapper(int i, boolean z, int i2, Object obj) {
        this.variant = i2;
        this.content = obj;
        this.flag = z;
    }

    public ComposeLambdaWrapper(boolean z, Function function, int i, int i2) {
        this.variant = i2;
        this.flag = z;
        this.content = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed but its value is not used; every branch passes
        // updateChangedFlags(1) instead of the incoming flags.
        switch (this.variant) {
            case 0:
                String str = (String) this.content;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Analytics.Label(str, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Function0 function0 = (Function0) this.content;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                BackgroundModifiers.Toggle(this.flag, function0, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                ClipboardViewModel clipboardViewModel = (ClipboardViewModel) this.content;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ClipboardComposables.Panel(clipboardViewModel, this.flag, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Reached for every variant other than 0, 1 and 2, so content must then be a
            // Function2.
            default:
                Function2 function2 = (Function2) this.content;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                AppUtils.Container(this.flag, function2, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
