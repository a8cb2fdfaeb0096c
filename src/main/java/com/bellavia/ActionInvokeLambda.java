/*
 * Wraps an ActionRow as a no-argument Kotlin function that runs the row's onAction callback and
 * returns Unit.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvokeLambda implements Function0 {
    public final int kind;
    public final ActionRow action;

    public ActionInvokeLambda(ActionRow actionHolder, int kind) {
        this.kind = kind;
        this.action = actionHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same call, so any kind value ends in exactly one onAction
        // invocation.
        switch (this.kind) {
            case 0:
                this.action.getOnAction().invoke();
                return Unit.INSTANCE;
            default:
                this.action.getOnAction().invoke();
                return Unit.INSTANCE;
        }
    }
}
