/*
 * A single-argument function over a ResultOwner. Kind 0 forwards an accessibility event through
 * the owner view's parent and returns whether it was sent. Any other kind restarts read
 * observation for a scope that is still registered, and returns Unit.
 */
package com.bellavia

import android.view.accessibility.AccessibilityEvent

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class OwnerCallbackLambda(val owner: ResultOwner, val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val message = p0 as AccessibilityEvent;
                return owner.view.parent.requestSendAccessibilityEvent(
                    owner.view,
                    message
                )
            }
            else -> {
                val scope = p0 as ObservedScope
                // A scope that is no longer in its allScopes set is ignored, so removed scopes are
                // not observed again.
                if (scope.allScopes.contains(scope)) {
                    val result = owner;
                    val snapshotObserver = result.view.snapshotObserver;
                    val f = result.scrollObserver;
                    val action = ObservationAction(
                        3,
                        scope,
                        result
                    );
                    // Reads made during the action are tracked against the owner's scrollObserver,
                    // so later changes to them call that observer.
                    snapshotObserver.a.observeReads(scope, f, action);
                }
                return Unit
            }
        }
    }
}
