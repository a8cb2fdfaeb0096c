/*
 * Flow that, each time it is collected, wraps the downstream collector in a new StateFieldMapper
 * built with the shared transform and an integer from 0 to 29, then collects the source into that
 * wrapper. The integer comes from index: values 0 to 28 pass through unchanged, and every other
 * value, including negatives, becomes 29. Nothing runs until collect is called, and each call
 * builds its own wrapper, so separate collectors share only source and transform. The result is
 * the coroutine suspension marker while the source is suspended, and Unit once it finishes.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IndexedFlowCollector implements Flow {
   /**
    * Fixed at construction; picks which integer, from 0 to 29, each wrapper is built with.
    */
   public final int index;
   /**
    * Typed as Flow although the constructor accepts only a StateFlow; every call to collect starts
    * a fresh collection of it.
    */
   public final Flow source;
   /**
    * Passed unchanged to every StateFieldMapper this flow creates, so all collectors use the same
    * instance.
    */
   public final ValueHolder transform;

   /**
    * Stores the three values without checks; a null source fails only once collect runs, and an
    * index outside 0 to 28 is not rejected but later treated as 29.
    */
   public IndexedFlowCollector(StateFlow source, ValueHolder transform, int index) {
      this.index = index;
      this.source = source;
      this.transform = transform;
   }

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      StateFieldMapper mapper;
      Object result;
      switch (this.index) {
         // Cases 0 to 28 all follow one pattern: build a fresh wrapper tagged with the case
         // number, collect the source into it, and check for suspension.
         case 0:
            // A new wrapper per call means two concurrent collections never share a wrapper
            // object.
            mapper = new StateFieldMapper(collector, this.transform, 0);
            // The continuation is handed straight through, so this frame adds no suspension point
            // of its own.
            result = this.source.collect(mapper, continuation);
            // The suspension marker must be passed back as it is; returning Unit here would tell
            // the caller that collection had ended while the source was still running.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            // Reached only when the source finished without suspending; Unit signals that collect
            // completed normally.
            return Unit.INSTANCE;
         // Same steps as case 0; only the integer given to StateFieldMapper changes, so index 1
         // yields a wrapper built with 1.
         case 1:
            mapper = new StateFieldMapper(collector, this.transform, 1);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 2:
            mapper = new StateFieldMapper(collector, this.transform, 2);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 3:
            mapper = new StateFieldMapper(collector, this.transform, 3);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 4:
            mapper = new StateFieldMapper(collector, this.transform, 4);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 5:
            mapper = new StateFieldMapper(collector, this.transform, 5);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 6:
            mapper = new StateFieldMapper(collector, this.transform, 6);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 7:
            mapper = new StateFieldMapper(collector, this.transform, 7);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         // For example, index 8 builds a wrapper with 8; the source and transform are the same
         // objects in every case.
         case 8:
            mapper = new StateFieldMapper(collector, this.transform, 8);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 9:
            mapper = new StateFieldMapper(collector, this.transform, 9);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 10:
            mapper = new StateFieldMapper(collector, this.transform, 10);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 11:
            mapper = new StateFieldMapper(collector, this.transform, 11);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 12:
            mapper = new StateFieldMapper(collector, this.transform, 12);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 13:
            mapper = new StateFieldMapper(collector, this.transform, 13);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 14:
            mapper = new StateFieldMapper(collector, this.transform, 14);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 15:
            mapper = new StateFieldMapper(collector, this.transform, 15);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 16:
            mapper = new StateFieldMapper(collector, this.transform, 16);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 17:
            mapper = new StateFieldMapper(collector, this.transform, 17);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 18:
            mapper = new StateFieldMapper(collector, this.transform, 18);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 19:
            mapper = new StateFieldMapper(collector, this.transform, 19);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 20:
            mapper = new StateFieldMapper(collector, this.transform, 20);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 21:
            mapper = new StateFieldMapper(collector, this.transform, 21);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 22:
            mapper = new StateFieldMapper(collector, this.transform, 22);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 23:
            mapper = new StateFieldMapper(collector, this.transform, 23);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 24:
            mapper = new StateFieldMapper(collector, this.transform, 24);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 25:
            mapper = new StateFieldMapper(collector, this.transform, 25);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 26:
            mapper = new StateFieldMapper(collector, this.transform, 26);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         case 27:
            mapper = new StateFieldMapper(collector, this.transform, 27);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         // 28 is the last explicit label; the value 29 is produced only by the default branch
         // below.
         case 28:
            mapper = new StateFieldMapper(collector, this.transform, 28);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         default:
            // Any index without a label lands here and uses 29, so index 29, 30 or -1 all produce
            // a wrapper built with 29.
            mapper = new StateFieldMapper(collector, this.transform, 29);
            result = this.source.collect(mapper, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               // Same suspension rule as the labelled cases: the marker goes back to the caller
               // unchanged.
               return result;
            }

            // As in every labelled case, completion without suspension ends here.
            return Unit.INSTANCE;
      }
   }
}
