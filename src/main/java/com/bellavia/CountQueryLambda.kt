/*
 * Suspend lambda working on the query holder repo and the paging source. Kind 0 counts the rows of
 * the held SQL, records the count in repo.countRef and then builds the paged list. Any other kind
 * hands repo and source to ChipotleSuspendLambda inside database.useConnection. invoke creates a
 * new instance, discarding its value argument, and runs invokeSuspend with a Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class CountQueryLambda(
    val repo: CustomEventBuilder,
    val source: PagingSourceFactory,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CountQueryLambda(
            repo,
            source,
            completion as Continuation<Any?>,
            kind,
        )

    /**
     * Both branches do the same thing; kind only matters inside invokeSuspend.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val lambda = create(p1, p2 as Continuation<*>) as CountQueryLambda
                lambda.invokeSuspend(Result.success(Unit))
            }

            else -> {
                val lambda = create(p1, p2 as Continuation<*>) as CountQueryLambda
                lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            // Counts the rows of the wrapped query, stores the count, then loads the page.
            0 -> {
                val state = repo.screenState as ScreenState
                val database = repo.scope as QueryDatabase
                // Wraps the query as a subquery, so SELECT * FROM t becomes SELECT COUNT(*) FROM (
                // SELECT * FROM t ).
                val str = "SELECT COUNT(*) FROM ( ${state.sql} )"
                // Runs on the database scope's coroutine context; the result is read as a Number
                // and narrowed to Int, which keeps only the low 32 bits of a larger count.
                val count =
                    (CoroutineLauncher2.withContext(
                        database.getCoroutineScope().coroutineContext,
                        CoroutineStateMachine(
                            database,
                            str,
                            state,
                            null,
                            16,
                        ),
                    ) as Number).toInt()
                (repo.countRef as AtomicInteger).set(count)
                // countRef is set before queryPagedList runs, and the same count is passed to it.
                AppUtils.queryPagedList(
                    source,
                    repo.screenState as ScreenState,
                    count,
                    repo.fetcher as AndroidComposeViewFontLoader,
                )
            }

            else -> {
                val database = repo.scope as QueryDatabase
                database.useConnection(
                    true,
                    ChipotleSuspendLambda(27, repo, source, null),
                )
            }
        }
    }
}
