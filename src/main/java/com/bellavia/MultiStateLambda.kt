package com.bellavia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ordering.ui.fragment.personal.name.UpdateNameFragment

/**
 * A fragment's flow, collected while its lifecycle is at least [state] (collection stops below it
 * and starts again when the state is reached); kind picks what is done with each value, on
 * [target]. The completion argument of the decompiled callers is unused.
 */
class MultiStateLambda(
    val owner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<*>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val target: Any,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state) {
            flow.collectLatest { value -> onValue(value) }
        }
    }

    private fun onValue(value: Any?) {
        when (kind) {
            // The name form's progress: the update button shows its loading state while the update runs.
            21 -> (target as UpdateNameFragment).setLoading(value as Boolean)
            // 3 OurCommitmentFragment's pages, 20 UpdateCountryFragment's progress, 22 UpdatePasswordFragment's
            // progress, 24 WalletFragment's
            // load error: each fragment handles its value (see MultiStateTarget).
            3, 20, 22, 24 -> (target as MultiStateTarget).onStateValue(kind, value)
            else -> throw NotImplementedError("MultiStateLambda kind $kind has no handler written yet")
        }
    }
}

/** A fragment that takes the values MultiStateLambda collects for it (kinds 3, 20, 22 and 24). */
interface MultiStateTarget {
    fun onStateValue(kind: Int, value: Any?)
}
