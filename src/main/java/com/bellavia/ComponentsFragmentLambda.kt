@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.ui.fragment.developer.components.ComponentsFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ComponentsFragmentLambda(
    private val mode: Int,
    private val fragment: ComponentsFragment,
    completion: Continuation<Any?>?,
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var value: Any? = null
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        // A fresh instance is built per call so the incoming value is stored on it, not on the
        // shared lambda.
        return (create(p1, continuation) as ComponentsFragmentLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Mode 0 carries a progress flag and any other mode carries a list; the copy keeps the
        // mode.
        return when (mode) {
            0 -> ComponentsFragmentLambda(0, fragment, completion as Continuation<Any?>).apply {
                this.value = value
            }
            else -> ComponentsFragmentLambda(1, fragment, completion as Continuation<Any?>).apply {
                this.value = value
            }
        } as Continuation<Unit>
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        return when (mode) {
            0 -> {
                // Mode 0 expects a Boolean; another type fails the cast.
                val it = value as Boolean
                fragment.setProgressVisible(it)
                Unit
            }
            else -> {
                val it = value as List<*>
                // Any non-zero mode expects a List and hands it to the adapter as the new
                // contents.
                fragment.adapter.submitList(it)
                Unit
            }
        }
    }
}
