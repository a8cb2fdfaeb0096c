/*
 * Wraps a call into the session debug fragment as a Function2 of Composer and change flags, so it
 * can be passed where a composable lambda is expected. The constructor chosen fixes kind.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import com.bellavia.ordering.ui.fragment.developer.session.SessionDebugFragment
import kotlin.Unit
import kotlin.jvm.functions.Function2

/** Kind 0 renders the content state, kind 1 the whole screen. */
class SessionDebugContentLambda private constructor(
    val kind: Int,
    val fragment: SessionDebugFragment,
    val state: SessionDebugUiState
) : Function2<Composer, Int, Unit> {

    constructor(fragment: SessionDebugFragment, state: SessionDebugUiState) : this(0, fragment, state)

    constructor(fragment: SessionDebugFragment, state: SessionDebugUiState, screen: Int) : this(1, fragment, state)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Kind 0 skips only when the low two bits of changed equal 2 and the composer is
                // skipping. The cast requires state to be SessionDebugUiStateContent and fails at
                // runtime otherwise.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    fragment.SessionContent(state as SessionDebugUiStateContent, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                fragment.SessionScreen(state, composer, updateChangedFlags(1))
            }
        }
    }
}
