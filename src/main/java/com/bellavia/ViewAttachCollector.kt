package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

/**
 * Runs sessions for one specific [View] and uses the coroutine context of [delegate].
 */
public class ViewAttachCollector(
    public val view: View,
    public val owner: ReferenceHolder,
    public val delegate: CoroutineScope2,
) : CoroutineScope2 {
    /**
     * Shared with SessionSwitch on every runSession call, so sessions of this collector hold their
     * reference here.
     */
    public val sessionRef: AtomicReference<Any?> = AtomicReference(null)

    /**
     * Read from delegate on each access, not captured at construction.
     */
    override val coroutineContext: CoroutineContext get() = delegate.coroutineContext

    /** Runs a session for [request]; it never completes normally. */
    public suspend fun runSession(request: SessionRequest): Nothing =
        Scopes.runScoped(
            SessionSwitch(SessionFactory(2, request, this), sessionRef, SessionBody(this, null, 20), null)
        )
}
