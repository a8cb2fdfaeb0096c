/*
 * Navigation destination content with two modes, picked by the order of the constructor arguments.
 * In both modes the arguments are checked first. A PopBackStackAction for the controller is then
 * remembered and rebuilt only when the controller instance changes or nothing is stored yet. That
 * action and the stored callback are passed to a screen. Mode 0 renders VideoIntroScreen with the
 * callback first and the pop action second. Mode 1 renders through SerializationUtils.render with
 * the pop action first.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ComposableSlot3 implements Function4 {
    public final int mode;
    public final NavController state;
    public final Function0 onAction;

    /**
     * The (Function0, NavController) argument order selects mode 0.
     */
    public ComposableSlot3(Function0 function0, NavController navController) {
        this.mode = 0;
        this.onAction = function0;
        this.state = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.mode;
        NavController navController = this.state;
        Function0 function0 = this.onAction;
        switch (i) {
            case 0:
                ContentScope contentScope = (ContentScope) obj;
                NavBackStackEntry2 navBackStackEntry2 = (NavBackStackEntry2) obj2;
                Composer composer = (Composer) obj3;
                ParameterChecks.checkComposableArgs((Integer) obj4, contentScope, "$this$composable", navBackStackEntry2, "it");
                // changedInstance compares the controller by identity with the one from the last
                // composition. Reusing the remembered action otherwise hands the screen the same
                // lambda instance on each recomposition.
                boolean E = composer.changedInstance(navController);
                Object C = composer.rememberedValue();
                if (E || C == Composer.Companion.getEmpty()) {
                    C = new PopBackStackAction(navController, 2);
                    composer.updateRememberedValue(C);
                }
                OrderActions.VideoIntroScreen(function0, (Function0) C, composer, 0);
                break;
            // Any mode other than 0 takes this path, so a new mode needs its own case here.
            default:
                ContentScope contentScope2 = (ContentScope) obj;
                NavBackStackEntry2 navBackStackEntry22 = (NavBackStackEntry2) obj2;
                Composer composer2 = (Composer) obj3;
                ParameterChecks.checkComposableArgs((Integer) obj4, contentScope2, "$this$composable", navBackStackEntry22, "it");
                boolean E2 = composer2.changedInstance(navController);
                Object C2 = composer2.rememberedValue();
                if (E2 || C2 == Composer.Companion.getEmpty()) {
                    C2 = new PopBackStackAction(navController, 0);
                    composer2.updateRememberedValue(C2);
                }
                SerializationUtils.render((Function0) C2, function0, composer2, 0);
                break;
        }
        // Returns Unit because Function4 must yield a value.
        return Unit.INSTANCE;
    }

    /**
     * The reversed (NavController, Function0) argument order selects mode 1.
     */
    public ComposableSlot3(NavController navController, Function0 function0) {
        this.mode = 1;
        this.state = navController;
        this.onAction = function0;
    }
}
