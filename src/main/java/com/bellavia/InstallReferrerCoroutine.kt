/*
 * Coroutine bodies for install-referrer work that take a Context and are selected by kind. Kinds 0
 * to 4 each switch to DispatcherProvider.defaultSpec through CoroutineLauncher.runWithContext and
 * return what the inner block yields. Kind 0's inner block is a kind-5 instance, the body that
 * actually queries the referrer. That body connects an ActivityTracker client, waits on a deferred
 * filled by an Attribute listener and returns ReferrerDetails, or null after logging any
 * exception. Every body keeps its place across suspension in label, where 0 means starting and 1
 * means resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * kind picks the body: 0–4 delegate to a background block, and every other value runs the referrer
 * lookup.
 */
class InstallReferrerCoroutine(
    val context: Context,
    continuation: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /** The label associated with this continuation. */
    var label = 0

    /**
     * The scope argument is ignored; kinds outside 0–4 map to 5, so kind 9 becomes the referrer
     * lookup body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> InstallReferrerCoroutine(context, completion as Continuation<Any?>, 0)
            1 -> InstallReferrerCoroutine(context, completion as Continuation<Any?>, 1)
            2 -> InstallReferrerCoroutine(context, completion as Continuation<Any?>, 2)
            3 -> InstallReferrerCoroutine(context, completion as Continuation<Any?>, 3)
            4 -> InstallReferrerCoroutine(context, completion as Continuation<Any?>, 4)
            else -> InstallReferrerCoroutine(context, completion as Continuation<Any?>, 5)
        }
    }

    /**
     * Every branch makes a fresh instance bound to the caller's continuation and starts it with a
     * Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutineScope = p1
        val continuation = p2 as Continuation<*>
        return when (kind) {
            0 -> (create(coroutineScope, continuation) as InstallReferrerCoroutine).invokeSuspend(Result.success(Unit))
            1 -> (create(coroutineScope, continuation) as InstallReferrerCoroutine).invokeSuspend(Result.success(Unit))
            2 -> (create(coroutineScope, continuation) as InstallReferrerCoroutine).invokeSuspend(Result.success(Unit))
            3 -> (create(coroutineScope, continuation) as InstallReferrerCoroutine).invokeSuspend(Result.success(Unit))
            4 -> (create(coroutineScope, continuation) as InstallReferrerCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(coroutineScope, continuation) as InstallReferrerCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                if (label == 0) {
                    label = 1
                    // label is set to 1 before the switch, so that if runWithContext suspends, the
                    // resume reaches the getOrThrow below; if it does not suspend, its value is
                    // returned at once.
                    return CoroutineLauncher.runWithContext(
                        DispatcherProvider.defaultSpec,
                        InstallReferrerCoroutine(context, null, 5),
                        this
                    )
                }
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On resume, yields the inner block's value or rethrows its failure.
                result.getOrThrow()
            }
            1 -> {
                if (label == 0) {
                    label = 1
                    return CoroutineLauncher.runWithContext(
                        DispatcherProvider.defaultSpec,
                        ReferrerTask1(context, null),
                        this
                    )
                }
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
            }
            2 -> {
                if (label == 0) {
                    label = 1
                    // Unlike the other kinds, this one runs a PrefetchAction rather than a
                    // referrer task, but it follows the same label steps.
                    return CoroutineLauncher.runWithContext(
                        DispatcherProvider.defaultSpec,
                        PrefetchAction(context, null, 2),
                        this
                    )
                }
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
            }
            3 -> {
                if (label == 0) {
                    label = 1
                    return CoroutineLauncher.runWithContext(
                        DispatcherProvider.defaultSpec,
                        ReferrerTask3(context, null),
                        this
                    )
                }
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
            }
            4 -> {
                if (label == 0) {
                    label = 1
                    return CoroutineLauncher.runWithContext(
                        DispatcherProvider.defaultSpec,
                        ReferrerTask4(context, null),
                        this
                    )
                }
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.getOrThrow()
            }
            else -> {
                // This check sits outside the try, so an invalid label escapes as
                // IllegalStateException and is not turned into null.
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Any failure while fetching the referrer details is logged and yields null
                try {
                    val details = if (label == 0) {
                        // The deferred is completed by the Attribute listener registered below and
                        // is awaited once the connection starts.
                        val installReferrerDeferred = ReadyGate.newDeferred()
                        val applicationContext = context.applicationContext
                            ?: throw IllegalArgumentException("Please provide a valid Context.")
                        val referrerClient = ActivityTracker(applicationContext, 2)
                        val installReferrerStateListener =
                            Attribute(1, installReferrerDeferred, referrerClient)
                        referrerClient.startConnection(installReferrerStateListener)
                        // label is set before await, so that a resume takes the else branch and
                        // reads the listener's result instead of connecting again.
                        label = 1
                        val awaited = installReferrerDeferred.await(this)
                        if (awaited === COROUTINE_SUSPENDED) {
                            return awaited
                        }
                        awaited
                    } else {
                        // A failed await arrives here as a failure result and is rethrown into the
                        // catch.
                        result.getOrThrow()
                    }
                    // A value that is not ReferrerDetails throws ClassCastException, which the
                    // catch also turns into null.
                    details as ReferrerDetails?
                } catch (e: Exception) {
                    // Catching Exception also catches CancellationException, so a cancelled wait
                    // is logged and returns null instead of propagating.
                    Logger4.log("Caught getGooglePlayStoreReferrerDetails exception: $e")
                    null
                }
            }
        }
    }
}
