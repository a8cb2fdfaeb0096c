/*
 * Provides sessions over a single connection that is opened by name on first use. withSession
 * reuses a SharedSession already present in the coroutine context, so nested calls share it.
 * Otherwise it wraps the connection in a new session and installs it as a context element while
 * the block runs.
 */
package com.bellavia

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

class LazySessionProvider(
    private val factory: ConnectionConfig,
    private val name: String,
    private val handler: Function2<*, *, *>
) : SessionProvider {

    private val connection = lazy {
        val created = factory.open(name)
        created
    }

    /**
     * Skipping an unopened connection keeps close from opening one.
     */
    override fun close() {
        if (connection.isInitialized()) {
            connection.value.close()
        }
    }

    override suspend fun <R> withSession(
        createTransaction: Boolean,
        block: suspend (SharedSession) -> R
    ): R {
        val shared = coroutineContext[ContextElement.KEY]?.payload
        if (shared != null) {
            return block(shared)
        }
        val sqlConnection = connection.value
        val session = SharedSession(handler, sqlConnection)
        return withContext(
            ContextElement(session),
            SuspendSwitchLambda(24, block, session, null)
        )
    }
}
