/*
 * Routes a system back callback to one target, chosen by the type code fixed at construction, so
 * one callback class serves lambdas, appcompat objects, navigators and runnables. The target must
 * be of the class its type expects, or the cast throws.
 */
package com.bellavia;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackCallbackDispatcher implements OnBackInvokedCallback {
    public final int type;
    public final Object target;

    public BackCallbackDispatcher(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        switch (this.type) {
            // Only type 0 tolerates a null target; every other type casts and calls the target
            // directly.
            case 0:
                final Function0 function0 = (Function0) this.target;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            case 1:
                ((androidx.appcompat.app.b) this.target).G();
                break;
            case 2:
                ((BackNavigator) this.target).handleBack();
                break;
            case 3:
                ((BackEventTarget) this.target).handleBack();
                break;
            default:
                ((Runnable) this.target).run();
                break;
        }
    }
}
