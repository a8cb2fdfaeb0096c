/*
 * Adapts one of three unrelated actions to a single-argument function and picks the branch by
 * mode. Each branch casts the three stored values to different types. Mode 0 links a constraint
 * scope's edges to references in target, effectData and job. Mode 1 passes target and effectData,
 * with the argument, to KotlinTypeFactory.c. Any other mode removes a lifecycle observer. A wrong
 * pairing of mode and values fails only at the cast.
 */
package com.bellavia

import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import androidx.lifecycle.Lifecycle

class ChainedFunction(
    val target: Any,
    val effectData: Any,
    val job: Any,
    val mode: Int
) : Function1<Any, Any?> {

    // Type refinement variant: keeps the type constructor and its arguments
    constructor(
        arguments: List<TypeProjection>,
        memberScope: MemberScope,
        attributes: TypeAttributes,
        typeConstructor: TypeConstructor,
        nullable: Boolean
    ) : this(typeConstructor, arguments, memberScope, 1)

    /**
     * The argument's expected type depends on mode: a ConstrainScope for 0, a KotlinTypeRefiner
     * for 1 and a Throwable otherwise; any mismatch throws ClassCastException.
     */
    override fun invoke(it: Any): Any? {
        when (mode) {
            0 -> {
                val scope = it as ConstraintScope

                scope.top.linkTo(
                    (target as ConstrainedReference).lastFlow
                )

                scope.start.linkTo(
                    (effectData as ConstrainedReference).lastState
                )

                scope.end.linkTo(
                    scope.parent.lastState
                )

                scope.bottom.linkTo(
                    (job as ConstrainedReference).keyedFlow
                )

                return Unit
            }
            1 -> {
                KotlinTypeFactory.c(

                    target as TypeConstructor,

                    it as KotlinTypeRefiner,

                    effectData as List<TypeProjection>,
                )
                // Mode 1 alone returns null; mode 0 and the fallback branch both return Unit.
                return null
            }
            else -> {
                val throwable = it as Throwable
                val e = job as LifecycleResultObserver
                val observer = effectData as Lifecycle
                val key = target as ConfigStore
                val coroutineContext = EmptyCoroutineContext

                // When the store reports that dispatch is needed, the removal is posted to it
                // inside a TaskRunnable and runs later; otherwise the observer is removed at once
                // on the calling thread.
                if (key.isDispatchNeeded(coroutineContext)) {
                    key.dispatch(
                        coroutineContext,
                        TaskRunnable(18, observer, e)
                    )
                } else {
                    observer.removeObserver(e)
                }
            }
        }

        return Unit
    }
}
