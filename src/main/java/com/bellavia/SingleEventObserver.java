package com.bellavia;

import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventObserver implements ChangeListener {
   public final EventChannel liveData;
   public final Observer observer;

   public SingleEventObserver(EventChannel liveData, Observer observer) {
      this.liveData = liveData;
      this.observer = observer;
   }

   // Forwards a change only once while the event is marked as pending.
   @Override
   public final void onChanged(Object value) {
      // The compare-and-set clears the pending flag atomically, so one event reaches only one
      // observer even across threads.
      if (((AtomicBoolean) this.liveData.pending).compareAndSet(true, false)) {
         this.observer.onChanged(value);
      }
   }
}
