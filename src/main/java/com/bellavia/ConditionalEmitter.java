/*
 * Turns a value into a poll result and resumes a waiting producer with it. A tracked value yields
 * a blocked result carrying the controller's current count, and an untracked value yields the
 * shared default instance.
 */
package com.bellavia;

public final class ConditionalEmitter {

   public final TrackerConstraintController source;
   public final ResultProducer sink;


   public ConditionalEmitter(TrackerConstraintController source, ResultProducer sink) {
      this.source = source;
      this.sink = sink;
   }

   public final void emit(Object value) {
      TrackerConstraintController source = this.source;
      ShapeUtils poll;
      if(source.isTracked(value)) {
         poll = new BlockedResult(source.getCount());
      } else {
         poll = ServiceFilterDefault.INSTANCE;
      }

      // The sink must actually be a ResultProducerCoroutine, or this cast throws
      // ClassCastException.
      ResultProducerCoroutine sink = (ResultProducerCoroutine)this.sink;
      sink.tryResume(poll);
   }
}
