/*
 * Picks one job by the integer kind and runs it against target, which is cast to the type that job
 * expects. Kinds 0 through 14 each select a fixed case, and any other value, including a negative
 * one, falls to the last branch. Each case touches only objects reachable from target, so the same
 * runnable class can be posted for many unrelated owners. A target of the wrong type for its kind
 * fails with ClassCastException only when run executes, not when the runnable is built. Some cases
 * lock target or one of its fields before reading shared state, while others only reset fields or
 * forward to another object's method.
 */
package com.bellavia

import android.content.SharedPreferences
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.material.ripple.RippleHostView
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.fullstory.FS
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import io.split.android.client.storage.db.SplitQueryDaoImpl
import io.split.android.client.storage.db.SplitRoomDatabase
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

// Runs the task selected by kind against target.
public class DispatchRunnable4(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> RippleHostView.a(target as RippleHostView)
            1 -> {
                val tracker = target as PendingWorkTracker
                val hasPending = tracker.pendingCount > 0
                // compareAndSet runs before hasPending is checked, so the first run sets started
                // to true even when pendingCount is zero or less. After that, this branch launches
                // nothing more while the flag stays true.
                if (tracker.started.compareAndSet(false, true) && hasPending) {
                    // At most one SyncJob is launched per false-to-true change of started, on the
                    // owner's scope and the tracker's own dispatcher.
                    tracker.owner.coroutineScope.launch(tracker.dispatcher, block = SyncJob(tracker, null, 0))
                }
            }
            2 -> {
                val registry = target as MonitorRegistry
                // Each run replaces every window on the registry with a new instance, so the
                // previous window objects are dropped.
                registry.primaryWindow = RateWindow(3000, 4, 2)
                registry.secondaryWindow = RateWindow(3000, 4, 2)
                registry.shortWindow = RateWindow(1000, 1, 0)
                val reader = DeviceStateReader(16, 3)
                reader.context = AppContext.get()
                // A Throwable from getSystemService or from the cast is swallowed, leaving
                // powerManager as the constructor set it, and setup continues to the next lookup.
                try {
                    reader.powerManager = reader.context.getSystemService("power") as PowerManager?
                } catch (e: Throwable) {
                }
                try {
                    reader.windowManager = reader.context.getSystemService("window") as WindowManager?
                } catch (e: Throwable) {
                }
                // The reader is published to the registry only after both lookups have run,
                // whether they succeeded or not.
                registry.deviceStateReader = reader
                registry.quickWindow = RateWindow(1000, 1, 1)
            }
            3 -> {
                val queue = target as PersistedQueue
                // The deque's lock is held for the whole read and write, so other code that
                // synchronizes on the same deque cannot change it while the string is built.
                synchronized(queue.items as ArrayDeque<*>) {
                    val editor = (queue.preferences as SharedPreferences).edit()
                    val key = queue.key as String
                    val builder = StringBuilder()
                    // Every item is followed by the separator, including the last one; items "a"
                    // and "b" with separator "," give "a,b,", and an empty deque gives "".
                    for (s in queue.items as ArrayDeque<*>) {
                        builder.append(s as String)
                        builder.append(queue.separator as String)
                    }
                    // commit writes synchronously on the calling thread, and its boolean result is
                    // ignored.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            4 -> {
                val settler = target as SideSheetSettleTask
                // pending is cleared before settling is checked, so a later post is not blocked
                // even if this run calls settle again.
                settler.pending = false
                val behavior = settler.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper reports that settling continues, settle is called again
                // with the same targetState. Otherwise, if the behavior's state is 2, x is called
                // with targetState.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.settle(settler.targetState)
                } else if (behavior.state == 2) {
                    behavior.x(settler.targetState)
                }
            }
            5 -> {
                val view = target as SphericalGLSurfaceView
                val surface = view.h
                // Listeners' players are detached only when a surface is held, and this happens
                // before that surface is released.
                if (surface != null) {
                    for (listener in view.a) {
                        listener.player.setVideoSurface(null)
                    }
                }
                val texture = view.g
                texture?.release()
                surface?.release()
                // Both fields are nulled after release, so a repeated run finds nothing and
                // releases nothing twice.
                view.g = null
                view.h = null
            }
            6 -> SplitQueryDaoImpl.a(target as SplitQueryDaoImpl)
            7 -> SplitRoomDatabase.b(target as String)
            8 -> {
                val view = (target as androidx.core.view.insets.a).a
                val parent = view.parent
                // A view with no parent, or one whose parent is not a ViewGroup, is left as it is.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            9 -> (target as TextInputLayout).a.requestLayout()
            10 -> {
                val session = target as TextInputSession
                val controller = session.inputMethodController
                session.pendingRunnable = null
                val commands = session.pendingCommands
                val view = session.view
                // If this view lacks focus and another text editor in the same window holds it,
                // the queued commands are dropped unapplied and neither input nor keyboard
                // changes.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        commands.clear()
                        return
                    }
                }
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val content = commands.content
                val size = commands.size
                // The commands are folded in order into two tri-state flags, where null means no
                // change. StartInput and StopInput set both flags, while Show and Hide change only
                // the keyboard flag.
                for (i in 0 until size) {
                    val command = content[i] as TextInputCommand
                    when (command) {
                        TextInputCommand.StartInput -> {
                            startInput = true
                            showKeyboard = true
                        }
                        TextInputCommand.StopInput -> {
                            startInput = false
                            showKeyboard = false
                        }
                        TextInputCommand.ShowKeyboard, TextInputCommand.HideKeyboard -> {
                            // Show or Hide after a StopInput is ignored; [StopInput, ShowKeyboard]
                            // leaves showKeyboard false and hides. A lone [ShowKeyboard] leaves
                            // startInput null, so it only shows the keyboard.
                            if (startInput != false) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                        }
                    }
                }
                // The queue is emptied before any effect runs, so commands added while the effects
                // run are kept for the next pass.
                commands.clear()
                // When starting, input is restarted before the keyboard is shown. When stopping,
                // the keyboard is hidden first and input is restarted afterwards.
                if (startInput == true) {
                    ((controller.inputMethodManager as Lazy<*>).value as InputMethodManager)
                        .restartInput(controller.view as View)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        ((controller.keyboardHolder as KeyboardControllerHolder).controller as KeyboardController).show()
                    } else {
                        ((controller.keyboardHolder as KeyboardControllerHolder).controller as KeyboardController).hide()
                    }
                }
                if (startInput == false) {
                    ((controller.inputMethodManager as Lazy<*>).value as InputMethodManager)
                        .restartInput(controller.view as View)
                }
            }
            11 -> {
                val sync = target as MetadataSync
                @Suppress("UNCHECKED_CAST")
                val pending = sync.pendingTask as AtomicReference<Any?>
                var map: Map<*, *>? = null
                // The pending task reference is cleared before the snapshot is taken.
                pending.set(null)
                synchronized(sync) {
                    // Data is copied only while the mark is set, and the mark is then cleared with
                    // the same store reference under the same lock, so one marked change leads to
                    // at most one write.
                    if ((sync.markedStore as AtomicMarkableReference<*>).isMarked) {
                        val store = (sync.markedStore as AtomicMarkableReference<*>).reference as KeyValueStore
                        synchronized(store) {
                            // The store's map is copied under the store's own lock, and the
                            // unmodifiable copy is handed on, so later changes to the store cannot
                            // alter what is written.
                            map = Collections.unmodifiableMap(HashMap(store.data))
                        }
                        @Suppress("UNCHECKED_CAST")
                        val marked = sync.markedStore as AtomicMarkableReference<KeyValueStore>
                        marked.set(marked.reference, false)
                    }
                }
                val result = map
                // The write runs outside both locks and is skipped when the store was not marked.
                if (result != null) {
                    val writerRef = sync.writerRef as MetadataWriterRef
                    (writerRef.writer as MetadataWriter).writeKeys(writerRef.identifier as String, result, sync.keyScope)
                }
            }
            12 -> ScheduledWork.execute(target as ScheduledWork)
            13 -> {
                val holder = target as WakeLockHolder
                // Release happens under the holder's lock, and a null wakeLock is skipped.
                synchronized(holder) {
                    (holder.wakeLock as PowerManager.WakeLock?)?.release()
                }
            }
            14 -> {
                val request = target as IntentBindRequest
                FS.log_w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " finishing."
                )
                // trySetResult does not throw if the completion was already set, so a late timeout
                // after normal completion only logs.
                request.completion.trySetResult(null)
            }
            else -> {
                val dispatcher = target as TaskDispatcher
                val executor = dispatcher.executor as TaskExecutor
                // Any kind outside 0 through 14 builds a TaskRunnable with selector 22 for the
                // dispatcher and enqueues it on the dispatcher's executor.
                val task = TaskRunnable(dispatcher, 22)
                (executor as SerialTaskExecutor).enqueue(task)
            }
        }
    }
}
