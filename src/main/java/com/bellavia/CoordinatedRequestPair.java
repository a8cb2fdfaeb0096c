/*
 * Coordinates a primary request and a fallback request and reports to an optional parent
 * coordinator as one request. Both requests are assigned after construction and must be set before
 * start, stop, clear or isEmpty, which call them directly. Most state changes and queries run in
 * synchronized blocks on a lock passed in, so the owner can share it with the parent. Success or
 * failure of the primary is forwarded upward, while fallback outcomes only change fallbackState.
 */
package com.bellavia;

public final class CoordinatedRequestPair implements RequestCoordinator, Task2 {

   /**
    * Supplied by the caller, so several coordinators can serialize on one monitor. Java monitors
    * are reentrant, so callbacks from the requests back into this object on the same thread do not
    * deadlock.
    */
   public final Object lock;
   public final RequestCoordinator parent;
   /**
    * Volatile and set from outside. Until it is assigned, start, stop, clear and isEmpty throw
    * NullPointerException.
    */
   public volatile Task2 fallbackRequest;
   public volatile TaskRequest primaryRequest;
   public RequestState primaryState;
   public RequestState fallbackState;
   /**
    * True only while stop is running. A reentrant clear() during the fallback's stop sets it
    * false, so the primary step is skipped.
    */
   public boolean isDispatching;


   public CoordinatedRequestPair(Object lock, RequestCoordinator parent) {
      // Both states begin as CLEARED, so isComplete is true before the first start.
      this.primaryState = RequestState.CLEARED;
      this.fallbackState = RequestState.CLEARED;
      this.lock = lock;
      this.parent = parent;
   }

   @Override
   public final void start() {
      synchronized(this.lock) {
         // The fallback is started before the primary. Either one is skipped when its state
         // already reports complete.
         if(!this.fallbackState.isComplete()) {
            this.fallbackState = RequestState.PAUSED;
            this.fallbackRequest.start();
         }

         if(!this.primaryState.isComplete()) {
            this.primaryState = RequestState.PAUSED;
            this.primaryRequest.start();
         }
      }
   }

   @Override
   public final void stop() {
      synchronized(this.lock) {
         this.isDispatching = true;
         try {
            // The fallback only runs while the primary has not succeeded yet.
            if(this.primaryState != RequestState.SUCCESS) {
               RequestState current = this.fallbackState;
               RequestState running = RequestState.RUNNING;
               if(current != running) {
                  this.fallbackState = running;
                  this.fallbackRequest.stop();
               }
            }

            // Usually still true here. It is false only if a call made by the fallback's stop
            // re-entered clear() on this thread.
            if(this.isDispatching) {
               RequestState current = this.primaryState;
               RequestState running = RequestState.RUNNING;
               if(current != running) {
                  this.primaryState = running;
                  this.primaryRequest.stop();
               }
            }
         } finally {
            // Reset even when a stop call throws, so a later check starts clean.
            this.isDispatching = false;
         }
      }
   }

   @Override
   public final void clear() {
      synchronized(this.lock) {
         // States are cleared before the requests, so callbacks made during clear already see
         // CLEARED.
         this.isDispatching = false;
         this.primaryState = RequestState.CLEARED;
         this.fallbackState = RequestState.CLEARED;
         this.fallbackRequest.clear();
         this.primaryRequest.clear();
      }
   }

   @Override
   public final boolean canNotifyStatusChanged(Task2 request) {
      synchronized(this.lock) {
         RequestCoordinator parent = this.parent;
         // For example, with no parent, the primary passed in and neither request empty, this is
         // true. The fallback always gets false.
         return (parent == null || parent.canNotifyStatusChanged(this)) && request.equals(this.primaryRequest) && !this.isEmpty();
      }
   }

   @Override
   public final void onRequestFailed(Task2 request) {
      synchronized(this.lock) {
         // Any request other than the primary counts as the fallback. Only the primary's failure
         // reaches the parent.
         if(request.equals(this.primaryRequest)) {
            this.primaryState = RequestState.FAILED;
            RequestCoordinator parent = this.parent;
            if(parent != null) {
               parent.onRequestFailed(this);
            }
            return;
         }

         this.fallbackState = RequestState.FAILED;
      }
   }

   @Override
   public final void onRequestSuccess(Task2 request) {
      synchronized(this.lock) {
         // Anything that is not the fallback counts as the primary here, the mirror of
         // onRequestFailed's test.
         if(!request.equals(this.fallbackRequest)) {
            this.primaryState = RequestState.SUCCESS;
            RequestCoordinator parent = this.parent;
            if(parent != null) {
               parent.onRequestSuccess(this);
            }

            // An unfinished fallback is cleared once the primary succeeds. fallbackState itself is
            // left as it was.
            if(!this.fallbackState.isComplete()) {
               this.fallbackRequest.clear();
            }
            return;
         }

         this.fallbackState = RequestState.SUCCESS;
      }
   }

   @Override
   public final boolean canNotifyCleared(Task2 request) {
      synchronized(this.lock) {
         RequestCoordinator parent = this.parent;
         // Only the primary may report clearing, and not while primaryState is PAUSED, as it is
         // right after start.
         return (parent == null || parent.canNotifyCleared(this)) && request.equals(this.primaryRequest) && this.primaryState != RequestState.PAUSED;
      }
   }

   @Override
   public final boolean canSetImage(Task2 request) {
      synchronized(this.lock) {
         RequestCoordinator parent = this.parent;
         // The primary may always set the image. The fallback may do so only until the primary
         // reaches SUCCESS.
         return (parent == null || parent.canSetImage(this)) && (request.equals(this.primaryRequest) || this.primaryState != RequestState.SUCCESS);
      }
   }

   @Override
   public final boolean isComplete() {
      synchronized(this.lock) {
         // Reflects only primaryState, and is true after construction or clear().
         return this.primaryState == RequestState.CLEARED;
      }
   }

   @Override
   public final boolean isEmpty() {
      synchronized(this.lock) {
         // True if either request reports empty.
         return this.fallbackRequest.isEmpty() || this.primaryRequest.isEmpty();
      }
   }

   @Override
   public final boolean isPaused() {
      synchronized(this.lock) {
         // Reflects only primaryState, and is true once the primary has succeeded.
         return this.primaryState == RequestState.SUCCESS;
      }
   }

   @Override
   public final boolean isRunning() {
      synchronized(this.lock) {
         return this.primaryState == RequestState.RUNNING;
      }
   }

   /**
    * Not synchronized. Compares two pairs member by member, treating two nulls as a match and
    * otherwise using each request's own accepts.
    */
   @Override
   public final boolean accepts(Task2 request) {
      if(request instanceof CoordinatedRequestPair) {
         CoordinatedRequestPair other = (CoordinatedRequestPair)request;
         if((this.primaryRequest == null ? other.primaryRequest == null : this.primaryRequest.accepts(other.primaryRequest))
               && (this.fallbackRequest == null ? other.fallbackRequest == null : this.fallbackRequest.accepts(other.fallbackRequest))) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final RequestCoordinator getRoot() {
      synchronized(this.lock) {
         RequestCoordinator parent = this.parent;
         // Recurses up through parents until one without a parent is found. With no parent, this
         // pair is the root.
         return parent != null ? parent.getRoot() : this;
      }
   }
}
