/*
 * Coroutine whose completion hands its result to the downstream continuation depending on an
 * integer decision field read through an atomic updater. If the field is 0, completion moves it to
 * 2 by compare-and-set and returns without resuming. If it is 1, the intercepted downstream is
 * resumed with the unwrapped state. Any other value throws IllegalStateException.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ResumeOnce extends CoroutineBase {
   // The updater finds this field by its name.
   private volatile int _decision$volatile;
   /**
    * Field updaters require a volatile int field, so renaming or retyping _decision$volatile makes
    * this line fail at class load.
    */
   public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnce.class, "_decision$volatile");

   public ResumeOnce(Continuation continuation, CoroutineContext context) {
      super(continuation, context);
   }

   @Override
   public void afterCompletion(Object state) {
      // Both completion paths share the same decision logic.
      this.afterResume(state);
   }

   @Override
   public void afterResume(Object state) {
      AtomicIntegerFieldUpdater updater;
      int decision;
      do {
         updater = decisionUpdater;
         decision = updater.get(this);
         // Jumping to the loop test attempts the change from 0 to 2; if another thread changed the
         // field first, the loop reads it again.
         if (decision == 0) {
            continue;
         }

         if (decision == 1) {
            Continuation intercepted = IntrinsicsKt.intercepted(super.downstream);
            Campus.resumeCancellable(ResultUnwrapper.unwrap(state), intercepted);
         } else {
            throw new IllegalStateException("Already resumed");
         }

         return;
      } while (!updater.compareAndSet(this, decision, 2));

   }
}
