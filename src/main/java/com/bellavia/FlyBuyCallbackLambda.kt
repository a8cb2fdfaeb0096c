/*
 * Runs one single-argument callback chosen by id, casting data, data2 and the argument to the
 * types that branch expects. Id 0 sets content on a wrapped composition and ties it to a
 * lifecycle. Id 1 places data at 0,0 in a placement scope. Ids 2, 3, 5 and 6 react to an SdkError
 * or API response, either by calling a caller's callback or by starting follow-up work. Id 4 and
 * the fallback branch log geofence removal. Id 5 builds a new id-4 instance for its removal task,
 * so branches can chain, and every branch returns Unit.
 */
package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.radiusnetworks.flybuy.api.network.common.ApiEmptyResponse
import com.radiusnetworks.flybuy.api.network.common.ApiResponse
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import kotlin.jvm.internal.Lambda

/**
 * Callbacks for composition setup, layout placement and FlyBuy notify/geofence results.
 * [id] selects the behaviour; [data] and [data2] hold the captured values.
 */
class FlyBuyCallbackLambda(
    val id: Int,
    val data: Any?,
    val data2: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Shortcut for id 6: list becomes data and the callback becomes data2.
     */
    constructor(list: List<*>, callback: Function2<Any?, Any?, Any?>) : this(6, list, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            val composition = data as WrappedComposition
            val content = data2 as Function2<Any?, Any?, Any?>
            val p1 = p1 as ScreenDependencies2
            // A disposed composition is left as it is.
            if (!composition.disposed) {
                val lifecycle = p1.first.lifecycle
                composition.content = content
                // On the first call the lifecycle is stored and the composition is added as its
                // observer. Later calls set content again only when the incoming lifecycle is at
                // least CREATED.
                if (composition.lifecycle == null) {
                    composition.lifecycle = lifecycle
                    lifecycle.addObserver(composition)
                } else if (lifecycle.getCurrentState().isAtLeast(LifecycleState.CREATED)) {
                    composition.original.setContent(
                        composableLambdaInstance(
                            1330788943, true,
                            WrappedCompositionContent(composition, content, 1)
                        )
                    )
                }
            }
            Unit
        }
        2 -> {
            val callback = data2 as Function1<SdkError?, Any?>?
            val error = p1 as SdkError?
            if (error != null || com.radiusnetworks.flybuy.sdk.e.d() == null) {
                callback?.invoke(error)
            } else {
                com.radiusnetworks.flybuy.sdk.e.d()
                    ?.onMessageReceived(data as Map<String, String>, callback)
            }
            Unit
        }
        3 -> {
            val response = p1 as ApiResponse
            // Only a success or empty response launches dispatch of the pending event list. Other
            // responses are dropped without calling back.
            if (response is ApiSuccessResponse || response is ApiEmptyResponse) {
                val pendingEvent = data2 as List<*>
                CoroutineLauncher.launch(
                    DispatchSuspendLambda(
                        4,
                        data as com.radiusnetworks.flybuy.sdk.notify.data.events.d,
                        pendingEvent,
                        null
                    )
                )
            }
            Unit
        }
        1 -> {
            (p1 as PlacementScope).place(
                data as ScrollOffsetState,
                0,
                0,
                (data2 as OffsetHolder).x,
            )
            Unit
        }
        4 -> {
            p1 as Void?
            val task = data as Task<*>
            task.logd(false, "Geofences removed")
            (data2 as Function1<Any?, Any?>)(null)
            Unit
        }
        5 -> {
            val error = p1 as SdkError?
            val manager = data2 as NotifyManager
            val callback = data as Function1<Any?, Any?>
            // An error is passed straight to the callback, and no geofences are removed.
            if (error != null) {
                callback(error)
            } else {
                val pendingIntent = com.radiusnetworks.flybuy.api.mapbox.a.a(
                    manager.applicationContext, null as String?, null as String?
                )
                val geofencingClient = LocationServices
                    .getGeofencingClient(manager.applicationContext)
                // The success listener wraps a new id-4 instance holding this task and the
                // callback. The failure listener gets the same task and callback.
                val removeTask = geofencingClient.removeGeofences(pendingIntent)
                removeTask.addOnSuccessListener(
                    com.radiusnetworks.flybuy.sdk.notify.geofence.d(FlyBuyCallbackLambda(4, removeTask, callback), 0)
                )
                removeTask.addOnFailureListener(
                    com.radiusnetworks.flybuy.sdk.notify.geofence.e(removeTask, callback)
                )
            }
            Unit
        }
        6 -> {
            val callback = data2 as Function2<Any?, Any?, Any?>
            val error = p1 as SdkError?
            if (error != null) {
                callback(null, error)
            } else {
                callback(data as List<*>, null)
            }
            Unit
        }
        else -> {
            // Any id outside 0 to 6 only logs the request ids whose geofences were removed.
            p1 as Void?
            val task = data as Task<*>
            val requestIds = data2 as ArrayList<*>
            task.logd(true, "Geofence removed for requestIds: $requestIds")
            Unit
        }
    }
}
