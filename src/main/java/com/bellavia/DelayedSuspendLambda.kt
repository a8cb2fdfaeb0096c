/*
 * Holds a position plus up to three captured objects and, when invoked, runs one of five bodies
 * chosen by kind. Kinds 0, 1 and any value above 3 build an imb from position and pass it, and
 * values derived from it, to the captured gu9 source through its hu9 form. Kind 2 forwards the
 * text, position and the invocation argument to efb.a. Kind 3 may first run a pending block from
 * the owner, then passes the request to the handler. Each constructor fills only the fields its
 * kind reads, and unused fields stay null.
 */
package com.bellavia

import android.view.textclassifier.TextClassifier

// Shared suspend block; [kind] selects which of the bodies in invoke runs.
class DelayedSuspendLambda : suspend (Any?) -> Unit {
    private val kind: Int
    private val target: Any?
    private val argument: Any?
    private val position: Long
    private val owner: Any?

    constructor(position: Long, classifierHost: efb, text: CharSequence) {
        kind = 2
        target = classifierHost
        argument = text
        this.position = position
        owner = null
    }

    constructor(owner: tue, position: Long, handler: xue, request: sue) {
        kind = 3
        this.owner = owner
        this.position = position
        target = handler
        argument = request
    }

    /**
     * Kind is chosen by the caller here, so 0, 1 and anything outside 0–3 arrive through this
     * constructor; every value other than 0–3 takes the else branch.
     */
    constructor(target: Any?, position: Long, source: gu9?, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
        argument = source
        owner = null
    }

    /**
     * scope is read only by kind 2, where it must be a TextClassifier or the cast throws.
     */
    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val node = target as i2
                // When W0() reports true, ud4.b(eh2.a) runs before the new value is built and
                // sent.
                if (node.W0()) {
                    ud4.b(eh2.a)
                }
                val press = imb(position)
                (argument as gu9 as hu9).a(press)
                // The value is stored on the node only after it has been passed to the source.
                node.W = press
            }
            1 -> {
                val source = argument as gu9
                (target as vu7).X()
                val press = imb(position)
                // Both values are sent in order, press first and then the release built from it.
                val release = jmb(press)
                (source as hu9).a(press)
                (source as hu9).a(release)
            }
            2 -> {
                efb.a(target as efb, argument as CharSequence, position, scope as TextClassifier)
            }
            3 -> {
                val pending = (owner as tue).C
                if (pending != null) {
                    // runs the pending block in place before handing the request on
                    @Suppress("UNCHECKED_CAST")
                    (ywe(pending.c, null, 0) as suspend (Any?) -> Any?).invoke(Unit)
                }
                (target as xue).a(argument as sue)
            }
            else -> {
                val source = argument as gu9?
                val state = target as mv9
                // Any previously stored value is cancelled through hmb and cleared before the new
                // one is built, so state never holds more than one at a time.
                val current = state.value as imb?
                if (current != null) {
                    val cancel = hmb(current)
                    // Only this branch accepts a null source; in that case nothing is emitted, but
                    // state is still cleared and then set to the new press.
                    if (source != null) {
                        (source as hu9).a(cancel)
                    }
                    state.value = null
                }
                val press = imb(position)
                if (source != null) {
                    (source as hu9).a(press)
                }
                state.value = press
            }
        }
    }
}
