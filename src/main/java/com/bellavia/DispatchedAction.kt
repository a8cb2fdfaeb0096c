/*
 * Packs five unrelated no-argument actions into one invokable object; invoke picks the body by
 * kind and casts the four untyped slots to the types that body expects. If a slot holds the wrong
 * type, the action fails with ClassCastException only when invoked, not when built. The secondary
 * constructors fix kind 3 for the sheet-navigation action and kind 0 for the animation retarget,
 * so kinds 1, 2 and any other value can only come from the primary constructor. Slot order
 * matters: each body reads specific positions.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as LazyState
import androidx.compose.animation.core.SpringSpec as ShimmerAnimationSpec
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.WorkSpec
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment
import java.util.UUID
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import androidx.work.Logger as LogTags

/**
 * A no-argument action whose behaviour is chosen by [kind].
 */
class DispatchedAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Keeps the arguments in slot order; onNavigate must really be a function reference, because
     * kind 3 casts it to FunctionReferenceImpl.
     */
    constructor(
        coroutineScope: CoroutineScope2,
        sheetController: BottomSheetController,
        scanFabMainFragment: ScanFabMainFragment,
        onNavigate: Function1<*, *>
    ) : this(coroutineScope, sheetController, scanFabMainFragment, onNavigate, 3)

    /**
     * Swaps the middle arguments so newCenter lands in second and magnifierState in third, which
     * is where kind 0 reads them.
     */
    constructor(
        newTimeMillis: Float,
        magnifierState: FloatAnimationState,
        newCenter: Float,
        density: AnimationConfig
    ) : this(newTimeMillis, newCenter, magnifierState, density, 0)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val newTimeMillis = first as Float
                val magnifierState = third as FloatAnimationState
                val newCenter = second as Float
                val density = fourth as AnimationConfig
                // Restarts only when the start or target value actually changed, so repeated calls
                // with the same pair leave a running animation untouched.
                if (!newTimeMillis.equals(magnifierState.initialValue) || !newCenter.equals(magnifierState.targetValue)) {
                    magnifierState.initialValue = newTimeMillis
                    magnifierState.targetValue = newCenter
                    // Builds a fresh spec from the new start and target, using the float converter
                    // and no initial velocity argument.
                    magnifierState.animation = AnimationSpec(density, TypeConverters.floatConverter, newTimeMillis, newCenter, null)
                    val snapshotStateValue = magnifierState.owner.runningState as LazyState<Any?>
                    // Marks the owner as running and clears finished, with resetNeeded set so the
                    // animation starts over from the new values.
                    snapshotStateValue.value = true
                    magnifierState.finished = false
                    magnifierState.resetNeeded = true
                }
                return Unit
            }
            1 -> {
                // Kind 1 only replaces the controller's three animation specs; nothing is
                // restarted here.
                val appBarKt = first as BottomSheetController
                val animation = second as ShimmerAnimationSpec<Float>
                val animation2 = third as ShimmerAnimationSpec<Float>
                val animation3 = fourth as ShimmerAnimationSpec<Float>
                appBarKt.expandedAnimation = animation
                appBarKt.collapsedAnimation = animation2
                appBarKt.animationSpec = animation3
                return Unit
            }
            2 -> {
                val appBarKt2 = first as BottomSheetController
                val coroutineScope = second as CoroutineScope2
                val cardDimens = third as EventHandler
                val onAnimationEnd = fourth as Function0<*>
                // The first branch covers a fully expanded sheet that also has a partially
                // expanded anchor; it launches two coroutines side by side and never calls
                // onAnimationEnd. Only the second branch runs onAnimationEnd, once its sheet
                // coroutine completes.
                if (((appBarKt2.anchoredDraggableState.currentValueState as LazyState<Any?>).value == SheetValue.Expanded) &&
                    appBarKt2.anchoredDraggableState.anchors().anchors.containsKey(SheetValue.PartiallyExpanded)
                ) {
                    coroutineScope.launch(block = SwitchedSuspendLambda(cardDimens, null, 13))
                    coroutineScope.launch(block = SheetExpandCollector(appBarKt2, null, 0))
                } else {
                    val animateSheet = coroutineScope.launch(block = SheetExpandCollector(appBarKt2, null, 1))
                    animateSheet.invokeOnCompletion(MultiLambda4(2, onAnimationEnd))
                }
                return Unit
            }
            3 -> {
                val coroutineScope2 = first as CoroutineScope2
                val sheetController = second as BottomSheetController
                val scanFabMainFragment = third as ScanFabMainFragment
                val onNavigate = fourth as FunctionReferenceImpl
                // Hands all three objects to one launched coroutine, so the navigation runs
                // asynchronously and invoke returns at once.
                coroutineScope2.launch(block = CoroutineStateMachine(sheetController, scanFabMainFragment, onNavigate, null))
                return Unit
            }
            else -> {
                // Reached for any kind other than 0 to 3: moves a piece of work to the foreground
                // and returns null instead of Unit.
                val updater = first as ForegroundUpdater
                val id = second as UUID
                val foregroundInfo = third as ForegroundInfo
                val context = fourth as Context
                val uuid: String = id.toString()
                // The id is looked up as its string form; a missing or already finished spec falls
                // through to the exception below.
                val workSpec: WorkSpec? = updater.workSpecDao.getWorkSpec(uuid)
                if (workSpec != null) {
                    if (!workSpec.state.isFinished()) {
                        val processor = updater.foregroundProcessor as WorkProcessor
                        // Under the processor lock, the enqueued wrapper is moved into
                        // foregroundWork, and a wake lock is created and acquired only if none is
                        // held yet. If the id is not enqueued, nothing here changes, but the
                        // notification below is still sent.
                        synchronized((processor.lock)) {
                            LogTags.get().debug(WorkProcessor.TAG, "Moving WorkSpec ($uuid) to the foreground")
                            val workerWrapper = processor.enqueuedWork.remove(uuid) as RewardsCoordinator?
                            if (workerWrapper != null) {
                                if (processor.wakeLock == null) {
                                    val wakeLock = WakeLockHelper.newWakeLock(processor.context)
                                    processor.wakeLock = wakeLock
                                    wakeLock.acquire()
                                }
                                processor.foregroundWork[uuid] = workerWrapper
                                processor.context.startForegroundService(ForegroundDispatcher.createStartForegroundIntent(processor.context, WorkSpecExtensions.generationalId(workerWrapper.workSpec), foregroundInfo))
                            }
                        }
                        val generationalId: GenerationalId = WorkSpecExtensions.generationalId(workSpec)
                        val notificationId = foregroundInfo.notificationId
                        val foregroundServiceType = foregroundInfo.foregroundServiceType
                        val notification = foregroundInfo.notification
                        // Sends ACTION_NOTIFY to the foreground service with the notification, its
                        // id, the service type and the work's generational id.
                        val intent = Intent(context, SystemForegroundService::class.java)
                        intent.action = "ACTION_NOTIFY"
                        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
                        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundServiceType)
                        intent.putExtra("KEY_NOTIFICATION", notification)
                        intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                        intent.putExtra("KEY_GENERATION", generationalId.generation)
                        context.startService(intent)
                        return null
                    }
                }
            // Thrown when the spec is absent or its state is finished.
            throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker "+"signals completion of work by returning an instance of "+"Result.")
            }
        }
    }
}
