/*
 * A pointer-input modifier node that runs a handler as a coroutine. The first event lazily
 * launches a job. Code inside that job registers handler coroutines through
 * awaitPointerEventScope. Each pass of each event snapshots the registered handlers under the lock
 * and resumes those waiting for that pass: Initial and Final in registration order, Main in
 * reverse. The last event with a pressed pointer is kept, so a cancel can replay a synthetic
 * release through all three passes. Density or view-configuration changes and detach cancel the
 * job, and the next event relaunches it.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class ClassifierFlow extends Modifier.Node implements PointerInputNode, DensityProvider, PointerScope {
   /**
    * Null until the first event and again after a reset, and that null is what triggers a
    * relaunch.
    */
   public LaunchedJob pointerInputJob;
   /**
    * Null when every change in the last event was a release, so nothing needs cancelling.
    */
   public PointerEventData lastPointerEvent;
   public Object key1;
   public Object key2;
   public PointerInputEventHandler pointerInputEventHandler;
   /**
    * Replaced only on the Initial pass and by a synthetic cancel event; it starts as the shared
    * empty event.
    */
   public PointerEventData currentEvent;
   public final ObjectVector pointerHandlers;
   /**
    * The same object as pointerHandlers, so every synchronized block also guards the registry.
    */
   public final ObjectVector lock;
   /**
    * Scratch snapshot for one dispatch, so the loops iterate over a copy rather than the live
    * registry.
    */
   public final ObjectVector dispatchingPointerHandlers;
   public long boundsSize;

   public ClassifierFlow(Object key1, Object key2, PointerInputEventHandler handler) {
      this.key1 = key1;
      this.key2 = key2;
      pointerInputEventHandler = handler;
      currentEvent = PointerEvents.EMPTY;
      pointerHandlers = new ObjectVector(new PointerHandlerCoroutine[16]);
      lock = pointerHandlers;
      dispatchingPointerHandlers = new ObjectVector(new PointerHandlerCoroutine[16]);
      boundsSize = 0L;
   }

   @Override
   public final void onDensityChange() {
      resetPointerInputHandler();
   }

   // Starts the block as a coroutine with its own handler as receiver and suspends the caller until it completes.
   public final Object awaitPointerEventScope(Function2 block, Continuation continuation) {
      // The caller suspends on this continuation until the handler coroutine resumes it.
      CancellableContinuation callerContinuation = new CancellableContinuation(1, IntrinsicsKt.intercepted(continuation));
      callerContinuation.initCancellability();
      PointerHandlerCoroutine handlerCoroutine = new PointerHandlerCoroutine(this, callerContinuation);
      // Registration and the block's start run under the lock, so a concurrent dispatch cannot
      // take its snapshot between the two.
      synchronized (lock) {
         pointerHandlers.add(handlerCoroutine);
         SafeContinuation start = new SafeContinuation<>(
               IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, handlerCoroutine, handlerCoroutine)),
               CoroutineSingletons.COROUTINE_SUSPENDED);
         // Resuming with Unit runs the block until its first suspension.
         start.resumeWith(Unit.INSTANCE);
      }
      // Cancelling the caller runs a callback built with the handler coroutine.
      callerContinuation.invokeOnCancellation(new CancellationCallback(handlerCoroutine, 21));
      return callerContinuation.getResult();
   }

   public final void dispatchPointerEvent(PointerEventData event, PointerPass pass) {
      synchronized (lock) {
         ObjectVector dispatching = dispatchingPointerHandlers;
         ObjectVector handlers = pointerHandlers;
         // Appends, so the snapshot must be empty on entry; the finally block below ensures that.
         dispatching.addAll(dispatching.size, handlers);
      }
      try {
         switch (pass) {
            case Initial:
            case Final: {
               ObjectVector dispatching = dispatchingPointerHandlers;
               Object[] content = dispatching.content;
               int size = dispatching.size;
               for (int i = 0; i < size; i++) {
                  PointerHandlerCoroutine handler = (PointerHandlerCoroutine) content[i];
                  // Only handlers waiting for this exact pass are resumed. Clearing
                  // pendingContinuation before resuming means one await receives at most one
                  // event.
                  if (pass == handler.awaitPass) {
                     CancellableContinuation pending = handler.pendingContinuation;
                     if (pending != null) {
                        handler.pendingContinuation = null;
                        pending.resumeWith(event);
                     }
                  }
               }
               break;
            }
            case Main: {
               // Main pass is delivered in reverse order.
               ObjectVector dispatching = dispatchingPointerHandlers;
               int i = dispatching.size - 1;
               Object[] content = dispatching.content;
               // Guards against a size larger than the backing array before indexing from the end.
               if (i < content.length) {
                  for (; i >= 0; i--) {
                     PointerHandlerCoroutine handler = (PointerHandlerCoroutine) content[i];
                     if (pass == handler.awaitPass) {
                        CancellableContinuation pending = handler.pendingContinuation;
                        if (pending != null) {
                           handler.pendingContinuation = null;
                           pending.resumeWith(event);
                        }
                     }
                  }
               }
               break;
            }
            default:
               throw new NoWhenBranchMatchedException();
         }
      } finally {
         // Runs even if a resumed handler throws, so the next dispatch does not resend to stale
         // entries.
         dispatchingPointerHandlers.clear();
      }
   }

   public final void resetPointerInputHandler() {
      CancellableJob job = pointerInputJob;
      if (job != null) {
         job.cancel(new MessageCancellationException("Pointer input was reset", 2));
         pointerInputJob = null;
      }
   }

   @Override
   public final void onPointerEvent(PointerEventData event, PointerPass pass, long size) {
      boundsSize = size;
      if (pass == PointerPass.Initial) {
         currentEvent = event;
      }
      if (pointerInputJob == null) {
         // A job is launched only when none exists, so one job serves every event until a reset
         // cancels it.
         pointerInputJob = Coroutines.launch(getCoroutineScope(), null, CoroutineStartMode.UNDISPATCHED, new NodeSuspendLambda(this, null, 8), 1);
      }
      dispatchPointerEvent(event, pass);
      // The event is kept for a later cancellation unless every change is a release.
      List changes = event.changes;
      int count = changes.size();
      int i = 0;
      while (true) {
         if (i >= count) {
            // Reached only when no change is still pressed. Example: two changes with one still
            // down break out at that change, and the event is kept.
            event = null;
            break;
         }
         if (!PointerChanges.isReleased((PointerChange) changes.get(i))) {
            break;
         }
         i++;
      }
      lastPointerEvent = event;
   }

   // Sends a synthetic release of all pointers through every pass when a pointer is still pressed.
   @Override
   public final void onCancelPointerInput() {
      PointerEventData event = lastPointerEvent;
      if (event != null) {
         List changes = event.changes;
         int count = changes.size();
         int i = 0;
         for (int index = 0; index < count; index++) {
            // The first pressed change triggers building the synthetic event, and the method
            // returns after it, so the event is built at most once.
            if (((PointerChange) changes.get(index)).pressed) {
               ArrayList list = new ArrayList<>(changes.size());
               int total = changes.size();
               // Every change is copied, pressed or not, since i starts at zero.
               for (; i < total; i++) {
                  PointerChange change = (PointerChange) changes.get(i);
                  long id = change.id;
                  long position = change.position;
                  long uptimeMillis = change.uptimeMillis;
                  float pressure = change.pressure;
                  boolean pressed = change.pressed;
                  int type = change.type;
                  list.add(new PointerChange(id, uptimeMillis, position, false, pressure, uptimeMillis, position, pressed, pressed, type, 0L));
               }
               PointerEventData cancelEvent = new PointerEventData(list, null);
               currentEvent = cancelEvent;
               // All three passes run in order, so handlers waiting on any pass see the cancel.
               dispatchPointerEvent(cancelEvent, PointerPass.Initial);
               dispatchPointerEvent(cancelEvent, PointerPass.Main);
               dispatchPointerEvent(cancelEvent, PointerPass.Final);
               // Clearing here makes a second cancel do nothing until a new pressed event arrives.
               lastPointerEvent = null;
               return;
            }
         }
      }
   }

   @Override
   public final void onDetach() {
      resetPointerInputHandler();
   }

   @Override
   public final float getFontScale() {
      return NodeUtils.requireLayoutNode(this).density.getFontScale();
   }

   @Override
   public final float getDensity() {
      return NodeUtils.requireLayoutNode(this).density.getDensity();
   }

   @Override
   public final void onViewConfigurationChange() {
      resetPointerInputHandler();
   }
}
