/*
 * Runs one of many small callbacks through a single Function1, chosen by caseId. owner and payload
 * are fixed when the object is built, p1 is the call argument, and each branch casts these three
 * to the types it needs. The branches cover several kinds of work: registering component
 * callbacks, closing a callback set, positioning a popup, removing frame callbacks, chaining
 * modifiers, placing layouts, completing a future, dispatching actions, flushing under a cache
 * lock, filtering into a list, writing a file, binding activities, looking up JSON elements,
 * tracking paging load state, and setting an anonymous id. Any caseId above 28, or a negative one,
 * falls to the last branch.
 */
package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.window.PopupLayout
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import org.json.JSONArray
import okhttp3.internal.cache.DiskLruCache
import com.adobe.marketing.mobile.services.Log as AdobeLogger
import com.datadog.android.api.SdkCore
import androidx.paging.LoadStates as LoadState2

/**
 * caseId picks the branch in invoke, and owner and payload are the values that branch casts. The
 * Lambda superclass is given arity 1, to match the single call argument.
 */
class CallbackLambda(
    @JvmField val caseId: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // Specific constructors delegating to the primary one
    constructor(list: ArrayList<Any?>, obj: Function1<*, *>) : this(13, obj as Lambda<*>, list)
    /**
     * Like the list constructor above, this fixes the case id and stores the function, cast to
     * Lambda, in owner; case 16 keeps the JSON array as payload.
     */
    constructor(obj: Function1<*, *>, json: JSONArray) : this(16, obj as Lambda<*>, json)
    /**
     * Case 25: idContext is not stored; only the id provider (owner) and the SDK core (payload)
     * are kept.
     */
    constructor(idContext: AnonymousIdContext, idProvider: AnonymousIdProvider, sdkCore: SdkCore) : this(25, idProvider, sdkCore)

    /**
     * Branches doing only side effects return Unit. Cases 0 and 1 return a registration object, 2
     * a new callback set, 4 a PopupPosition, 13 the predicate's result, 16 the lookup's result, 19
     * the updater's result and 23 whether a request was queued.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val context = owner as Context
                // Registration is made on the application context, and the returned
                // ComponentRegistration receives the same context and callbacks.
                context.applicationContext.registerComponentCallbacks(payload as ContextComponentCallbacks)
                return ComponentRegistration(0, context, payload)
            }
            1 -> {
                val context = owner as Context
                context.applicationContext.registerComponentCallbacks(payload as ApplicationComponentCallbacks)
                return ComponentRegistration(1, context, payload)
            }
            2 -> {
                return CombinedCallbacks(owner as TextInputConnector, SwitchLambda3(payload as ReferenceSource, 2))
            }
            3 -> {
                val callbacks = owner as CombinedCallbacks
                // Under the set's lock, closed is set first. Each weakly held element that is
                // still alive and still has a callback releases it and drops its reference;
                // collected elements are skipped. The list is cleared only after the loop, which
                // reads a size fixed beforehand.
                synchronized(callbacks.lock) {
                    callbacks.closed = true
                    val refs = callbacks.refs
                    val array = refs.content
                    val size = refs.size
                    for (i in 0 until size) {
                        val element = (array[i] as WeakRef).get()
                        if (element != null) {
                            val ref = element.callback
                            if (ref != null) {
                                element.release(ref)
                                element.callback = null
                            }
                        }
                    }
                    callbacks.refs.clear()
                }
                // These steps run after the lock is released: the session's active reference is
                // cleared and then its notifier is told of the change.
                val session = (payload as ReferenceSource).session
                session.activeRef.set(null)
                session.notifier.notifyChanged()
                return Unit
            }
            4 -> {
                val anchor = owner as PopupLayout
                // The payload becomes the popup's position provider before the popup's own update
                // call runs.
                anchor.setPositionProvider(payload as ScreenState2)
                anchor.n()
                return PopupPosition(0)
            }
            5 -> {
                val scheduler = owner as FrameScheduler
                val callback = payload as FrameCallbackWrapper
                // Removal is done under the scheduler's lock, so it is serialized with any other
                // code holding that lock.
                synchronized(scheduler.lock) {
                    scheduler.callbacks.remove(callback)
                }
                return Unit
            }
            6 -> {
                (owner as FrameHolder).choreographer.removeFrameCallback(payload as FrameCallbackWrapper)
                return Unit
            }
            7 -> {
                val other = p1 as Modifier
                (owner as LayoutNode).modifier = other.then(payload as Modifier)
                return Unit
            }
            8 -> {
                (p1 as PlacementScope).place(owner as ScrollOffsetState, 0, 0, (payload as LayoutStateHolder).scale.measure())
                return Unit
            }
            9 -> {
                PlacementScope.placeWithLayer(p1 as PlacementScope, owner as ScrollOffsetState, 0, 0, (payload as ShadowGraphicsLayerNode).layerBlock, 4)
                return Unit
            }
            10 -> {
                val throwable = p1 as Throwable?
                val state = owner as FutureCompleterState
                // A null throwable means success, and the value comes from the payload. A
                // java.util.concurrent CancellationException marks the state completed and cancels
                // the awaiter's delegate. Tag, completer and future are cleared only when that
                // cancel returns true. Any other throwable goes to trySetException.
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        state.completed = true
                        val awaiter = state.completer
                        if (awaiter != null && awaiter.delegate.cancel(true)) {
                            state.tag = null
                            state.completer = null
                            state.future = null
                        }
                    } else {
                        state.trySetException(throwable)
                    }
                } else {
                    state.trySetValue((payload as RewardsDeferred).completedValue())
                }
                return Unit
            }
            11 -> {
                ((owner as CoroutineContext2).actionChain as ActionChain).dispatch(p1 as ActionFilter, payload as EventBatch, ActionMode.DEFAULT)
                return Unit
            }
            12 -> {
                val cache = owner as DiskLruCache
                // The flush runs while holding the cache object's monitor, which serializes it
                // with the cache's synchronized methods.
                synchronized(cache) {
                    (payload as StateHolder2).flush()
                }
                return Unit
            }
            13 -> {
                val predicate = owner as Function1<Any?, *>
                // The predicate's result must be a Boolean and is returned as is. p1 is added only
                // when it is true, so a predicate x > 2 applied to 1, 3 and 5 leaves [3, 5] in the
                // list.
                val result = predicate.invoke(p1) as Boolean
                if (result) {
                    (payload as ArrayList<Any?>).add(p1)
                }
                return result
            }
            14 -> {
                val source = p1 as File
                // The owner string becomes the whole file content, encoded with the payload
                // charset; any existing content is replaced.
                source.writeText(owner as String, payload as Charset)
                return Unit
            }
            15 -> {
                val sdkCore = p1 as SdkCore
                val holder = payload as PluginHolder
                val activity = owner as Activity
                // FragmentActivity instances are bound through the fragment-aware binder, and any
                // other activity through the plain one; both binders are read through their value.
                if (activity is FragmentActivity) {
                    (holder.fragmentActivityBinder.value as ActivityBinder).bind(activity, sdkCore)
                } else {
                    (holder.activityBinder.value as ActivityBinder).bind(activity, sdkCore)
                }
                return Unit
            }
            16 -> {
                // Any Number is accepted and truncated by toInt, so 2.9 gives index 2.
                // JSONArray.get throws JSONException when the index has no value. The element
                // found is passed to owner.
                val index = (p1 as Number).toInt()
                val element = (payload as JSONArray).get(index)
                val lookup = owner as Function1<Any?, *>
                return lookup.invoke(element)
            }
            17 -> {
                (owner as TracingContext).actionChain.dispatch(p1 as ActionFilter, payload as EventBatch, ActionMode.DEFAULT)
                return Unit
            }
            18 -> {
                val str = p1 as String?
                val registry = owner as ComposeModifierHolder
                // Only while the holder is active: "120" parses to Dp(120f) and is stored. A null,
                // "12.5" or any other non-integer text is logged as a warning, and the state keeps
                // its old value.
                if (registry.active) {
                    val dp = str?.toIntOrNull()?.let { Dp(it.toFloat()) }
                    if (dp != null) {
                        (payload as MutableValueState).value = dp
                    } else {
                        AdobeLogger.warning("Services", "MessageFrame", "Invalid height value received: $str")
                    }
                }
                return Unit
            }
            19 -> {
                val result = p1 as HistoryResult?
                val mode = owner as LoadMode
                // A null result falls back to NOT_LOADING for the source states and to null for
                // the mediator states. The load mode chooses the argument passed to withMode, and
                // the updater gets the original result along with the derived state.
                val currentState = result?.sourceStates ?: LoadState2.NOT_LOADING
                val forwardState = result?.mediatorStates
                val newState = when (mode) {
                    LoadMode.APPEND -> LoadState2.withMode(currentState, 3)
                    LoadMode.PREPEND -> LoadState2.withMode(currentState, 5)
                    LoadMode.REFRESH -> LoadState2.withMode(currentState, 6)
                }
                val setter = payload as StateUpdater
                return StateUpdater.update(setter, result, newState, forwardState)
            }
            20 -> {
                val event = p1 as MotionEvent
                val interface2 = payload as TouchHolder
                // actionMasked 0 is ACTION_DOWN. Only on a down event does the handler's Boolean
                // result set the dispatch state; later events in the gesture reach the handler
                // without changing it.
                if (event.actionMasked == 0) {
                    val touchConfig = owner as SeonConfig
                    val requestState = if (interface2.onTouchEvent.invoke(event) as Boolean) {
                        TouchDispatch.Dispatching
                    } else {
                        TouchDispatch.NotDispatching
                    }
                    touchConfig.dispatchState = requestState
                } else {
                    interface2.onTouchEvent.invoke(event)
                }
                return Unit
            }
            21 -> {
                val tracker = p1 as LoadStateTracker
                val type = owner as LoadMode
                // The mode's entry is cleared before the end-of-pagination check.
                tracker.clear(type)
                val state = payload as CompletionResult
                // The block is marked COMPLETED only when the end of pagination is reached;
                // otherwise clearing is the only change.
                if (state.endOfPaginationReached) {
                    tracker.setBlock(type, BlockState.COMPLETED)
                }
                return Unit
            }
            22 -> {
                val tracker = p1 as LoadStateTracker
                val type = owner as LoadMode
                tracker.clear(type)
                val state = payload as ErrorResult2
                // On error the mode is cleared, and its request is then set to an ErrorResult
                // wrapping the exception.
                tracker.setRequest(type, ErrorResult(state.exception))
                return Unit
            }
            23 -> {
                val tracker = p1 as LoadStateTracker
                val type = owner as LoadMode
                val newState = payload as PageState2
                val queue = tracker.requests
                var existing: LoadRequest? = null
                // Returns true only when a new request is queued. If a request for the same mode
                // is already queued, it just takes the new paging state and false is returned.
                for (req in queue) {
                    if (req.loadType == type) {
                        existing = req
                        break
                    }
                }
                if (existing != null) {
                    existing.pagingState = newState
                    return false
                } else {
                    val block = tracker.blockStates[type.ordinal]
                    // A non-refresh mode blocked with REQUIRES_REFRESH is still queued but reports
                    // false. Any block state other than this and UNBLOCKED queues nothing, unless
                    // the mode is REFRESH.
                    if (block == BlockState.REQUIRES_REFRESH && type != LoadMode.REFRESH) {
                        queue.addLast(LoadRequest(type, newState))
                        return false
                    }
                    if (block == BlockState.UNBLOCKED || type == LoadMode.REFRESH) {
                        if (type == LoadMode.REFRESH) {
                            tracker.setRequest(LoadMode.REFRESH, null)
                        }
                        // Example: APPEND, UNBLOCKED, with no pending load is queued and returns
                        // true; the same with a pending load returns false. For REFRESH, the
                        // request is reset to null before this check.
                        return if (tracker.pendingLoads[type.ordinal] == null) {
                            queue.addLast(LoadRequest(type, newState))
                            true
                        } else {
                            false
                        }
                    }
                    return false
                }
            }
            24 -> {
                val tracker = p1 as LoadStateTracker
                if (tracker.refreshPending) {
                    // The flag is cleared before refresh is called, so a re-entrant call sees it
                    // false and does not refresh again.
                    tracker.refreshPending = false
                    val refresher = owner as CartRefresher
                    refresher.refresh(refresher.scope, LoadMode.REFRESH, payload as PageState2)
                }
                return Unit
            }
            25 -> {
                val uuid = p1 as UUID?
                val core = payload as SdkCore
                // With no stored id, a random one is generated, stored through the provider and
                // then set on the core. Otherwise the stored id is set unchanged.
                if (uuid == null) {
                    val initialId = UUID.randomUUID()
                    (owner as AnonymousIdProvider).storeAnonymousId(initialId, MultiRoleHelper(16))
                    core.setAnonymousId(initialId)
                } else {
                    core.setAnonymousId(uuid)
                }
                return Unit
            }
            26 -> {
                PlacementScope.placeWithLayer(p1 as PlacementScope, owner as ScrollOffsetState, 0, 0, (payload as LayoutHolder).offset, 4)
                return Unit
            }
            27 -> {
                (owner as ActionChain).dispatch(p1 as ActionFilter, payload, ActionMode.TELEMETRY)
                return Unit
            }
            28 -> {
                val sdkCore = p1 as SdkCore
                // Case 28 and the default branch differ only in which holder supplies the original
                // implementation; both attach it to the payload activity's window.
                val originalImpl = (owner as BannerHolder).original
                val activity = payload as Activity
                originalImpl.attach(activity.window, activity, sdkCore)
                return Unit
            }
            else -> {
                val sdkCore = p1 as SdkCore
                val originalImpl = (owner as PopupHolder).original
                val activity = payload as Activity
                originalImpl.attach(activity.window, activity, sdkCore)
                return Unit
            }
        }
    }
}
