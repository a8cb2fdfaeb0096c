/*
 * Implements a two-argument suspend lambda whose mode selects what it does with its first argument
 * on the fragment. Mode 0 shows or hides progress, and any other mode submits a list to the
 * adapter. Each invoke builds a fresh instance through create, stores the argument in value, then
 * runs the body at once.
 */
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
    /**
     * Set only in create and read by invokeSuspend; it holds invoke's first argument.
     */
    var value: Any? = null
    override fun invoke(value: Any?, completion: Any?): Any? {
        val continuation = completion as Continuation<*>
        // Because each call works on a new instance, calls never overwrite one another's value.
        return (create(value, continuation) as ComponentsFragmentLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The new instance keeps the mode; any mode other than 0 becomes 1.
        return when (mode) {
            0 -> ComponentsFragmentLambda(0, fragment, completion as Continuation<Any?>).apply {
                this.value = value
            }
            else -> ComponentsFragmentLambda(1, fragment, completion as Continuation<Any?>).apply {
                this.value = value
            }
        } as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (mode) {
            0 -> {
                // The cast fails if the argument is not a Boolean.
                val visible = value as Boolean
                fragment.setProgressVisible(visible)
                Unit
            }
            else -> {
                val items = value as List<*>
                fragment.adapter.submitList(items)
                Unit
            }
        }
    }
}
