/*
 * Passes lifecycle events from one Lifecycle on to a set of LifecycleObserver3 listeners. It
 * registers itself when constructed, replays the current state to each listener as it is added,
 * and forwards ON_START, ON_STOP and ON_DESTROY to the listeners in what HashUtils2.snapshot
 * returns. On destroy it also removes itself from the owner's lifecycle.
 */
package com.bellavia;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import java.util.HashSet;

public final class LifecycleObserverSet implements LifecycleObserverRegistry, LifecycleListener {
  public final HashSet<LifecycleObserver3> listeners = new HashSet<>();
  public final Lifecycle lifecycle;

  public LifecycleObserverSet(Lifecycle lifecycle) {
    this.lifecycle = lifecycle;
    lifecycle.addObserver(this);
  }

  @Override
  public void addListener(LifecycleObserver3 listener) {
    // A listener added twice is stored once in the HashSet, yet it still gets the state callback
    // below again.
    listeners.add(listener);
    Lifecycle lifecycle = this.lifecycle;
    // A listener added in DESTROYED gets onDestroy, one added in STARTED or RESUMED gets onStart,
    // and one added in INITIALIZED or CREATED gets onStop.
    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
      listener.onDestroy();
    } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      listener.onStart();
    } else {
      listener.onStop();
    }
  }

  @Override
  public void removeListener(LifecycleObserver3 listener) {
    listeners.remove(listener);
  }

  @OnLifecycleEvent(Event.ON_DESTROY)
  public void onDestroy(LifecycleOwner owner) {
    for (LifecycleObserver3 listener : HashUtils2.snapshot(listeners)) {
      listener.onDestroy();
    }
    owner.getLifecycle().removeObserver(this);
  }

  @OnLifecycleEvent(Event.ON_START)
  public void onStart(LifecycleOwner owner) {
    for (LifecycleObserver3 listener : HashUtils2.snapshot(listeners)) {
      listener.onStart();
    }
  }

  @OnLifecycleEvent(Event.ON_STOP)
  public void onStop(LifecycleOwner owner) {
    for (LifecycleObserver3 listener : HashUtils2.snapshot(listeners)) {
      listener.onStop();
    }
  }
}
