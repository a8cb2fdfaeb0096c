/*
 * Handles values collected for the top-level menu screen, one kind per stream: item lists go to
 * the menu adapter, a boolean fades the separator view and an integer reports scrolling to the
 * view model. Each call to invoke builds a fresh collector holding that item and runs its body at
 * once, so no instance is shared between items.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.ui.fragment.toplevel.TopLevelMenuFragment

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Flow collectors for [TopLevelMenuFragment]; [kind] selects which value is handled.
 */
class TopLevelMenuCollector(
    val kind: Int,
    val fragment: TopLevelMenuFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var value: Any? = null

    /**
     * The copy keeps kind and fragment and stores the incoming value for invokeSuspend to read.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val c = TopLevelMenuCollector(kind, fragment, completion as Continuation<Any?>)
        c.value = value
        return c as Continuation<Unit>
    }

    override fun invoke(item: Any?, continuation: Any?): Any? =
        (create(item, continuation as Continuation<*>) as TopLevelMenuCollector)
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {
        0 -> {
            val any = value as List<*>
            // Skipped when the adapter is null.
            fragment.menuAdapter?.submitItems(any)
            Unit
        }

        1 -> {
            val any = value as Boolean
            val fragmentBinding = fragment.binding!! as FragmentMenuBinding
            // true fades the separator to fully visible and false to fully transparent, over the
            // platform's short animation time.
            val rotation: Float = if (any) 1.0f else 0.0f
            BindingAdapters2.animateAlpha(
                fragmentBinding.viewSeparator,
                rotation,
                fragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong(), null, null
            )
            Unit
        }

        else -> {
            // The value is cast to Int, so any other type throws a ClassCastException.
            val any = value as Int
            val vm = fragment.viewModel
            vm.onMenuScrolled(any)
            Unit
        }
    }
}
