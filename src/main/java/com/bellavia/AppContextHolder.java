/*
 * Keeps process-wide static state: weak references to a context and an activity, a connectivity
 * manager, a callback holder, an activity tracker and a network state. The static initializer
 * gives the tracker an empty callback list and sets the network state to UNKNOWN before either
 * getter can run.
 */
package com.bellavia;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AppContextHolder {
   public static volatile WeakReference activityRef;
   public static volatile WeakReference contextRef;
   public static volatile ConnectivityManager connectivityManager;
   public static NetworkCallbackHolder callbackHolder;
   public static final AppContextHolder INSTANCE = new AppContextHolder();
   public static final ActivityTracker activityTracker;
   public static final NetworkState networkState;

   /**
    * Returns null both when contextRef was never set and when its referent has been collected.
    */
   public final Context getContext() {
      Reference ref = contextRef;
      Context context;
      if (ref != null) {
         context = (Context)ref.get();
      } else {
         context = null;
      }

      return context;
   }

   public final Activity getActivity() {
      // Reads the tracker's currentActivity, not the activityRef field.
      Reference ref = activityTracker.currentActivity;
      Activity activity;
      if (ref != null) {
         activity = (Activity)ref.get();
      } else {
         activity = null;
      }

      return activity;
   }

   static {
      ActivityTracker tracker = new ActivityTracker();
      tracker.callbacks = new ArrayList();
      activityTracker = tracker;
      NetworkState state = new NetworkState();
      state.connectionType = ConnectionType.UNKNOWN;
      networkState = state;
   }
}
