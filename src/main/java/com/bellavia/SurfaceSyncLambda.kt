/*
 * Coroutine body that takes a SurfaceView, adds its root surface control to a new SurfaceSyncGroup
 * and stores the group in groupState. It then invalidates the view, so an empty transaction is
 * applied on the view's next draw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.view.AttachedSurfaceControl
import android.view.SurfaceControl
import android.view.SurfaceView
import android.window.SurfaceSyncGroup
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SurfaceSyncLambda(
    val surfaceView: SurfaceView,
    val groupState: MutableValueState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope2, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SurfaceSyncLambda(
            surfaceView,
            groupState,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: CoroutineScope2, p2: Continuation<Unit>): Any? {
        // Each invoke makes a fresh copy through create and runs it straight away with a Unit
        // result.
        return (create(p1, p2) as SurfaceSyncLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        // Rethrows an exception passed in on resume.
        result.getOrThrow()
        val rootSurfaceControl: AttachedSurfaceControl? = surfaceView.getRootSurfaceControl()
        // A null root control, for example when the view isn't attached to a window, skips the
        // sync and leaves groupState unchanged.
        if (rootSurfaceControl != null) {
            val surfaceSyncGroup = SurfaceSyncGroup("exo-sync-b-334901521")
            check(
                surfaceSyncGroup.add(rootSurfaceControl, TaskRunner2(3))
            ) { "Failed to add rootSurfaceControl to SurfaceSyncGroup" }
            groupState.value = surfaceSyncGroup
            surfaceView.invalidate()
            rootSurfaceControl.applyTransactionOnDraw(SurfaceControl.Transaction())
        }
        return Unit
    }
}
