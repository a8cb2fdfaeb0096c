/*
 * Wraps a function reference as a two-argument function that can also be treated as suspending,
 * and dispatches on kind. Kind 0 renders a composable lambda, and any other kind starts an
 * asynchronous value update on a view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.compose.runtime.internal.ComposableLambda as ComposableContent3
import androidx.compose.runtime.Composer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

// Shared adapted function reference; kind selects which target is invoked.
class FeatureFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    Function2<Any?, Any?, Any?>,
    SuspendFunction {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p0 as Composer
                // The second argument arrives boxed, so it is unwrapped through Number to the Int
                // the lambda takes.
                val intValue = (p1 as Number).toInt()
                (receiver as ComposableContent3).invoke(composer, intValue)
                return Unit
            }
            else -> {
                val value = (p0 as LongValue).value
                @Suppress("UNUSED_VARIABLE")
                val continuation = p1 as Continuation<*>
                val viewModel = receiver as ConfigViewModel2
                CoroutineBuilders.launchDefault(
                    viewModel.scopeProvider.scope(),
                    null,
                    null,
                    ValueUpdateBlock(viewModel, value, null, 1),
                    3,
                )
                return Unit
            }
        }
    }
}
