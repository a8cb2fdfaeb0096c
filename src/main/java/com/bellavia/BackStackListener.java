package com.bellavia;

import androidx.fragment.app.FragmentManager;

import com.bellavia.ordering.ui.base.BaseFragment;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * One-shot listener that passes the fragment's pending arguments to the first fragment, then
 * removes itself.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
   public final BaseFragment fragment;
   public final FragmentManager fragmentManager;
   public final ReadWriteProperty listenerDelegate;

   public BackStackListener(FragmentManager fragmentManager, BaseFragment fragment, ReadWriteProperty listenerDelegate) {
      this.fragmentManager = fragmentManager;
      this.fragment = fragment;
      this.listenerDelegate = listenerDelegate;
   }

   @Override
   public final void onBackStackChanged() {
      FragmentManager manager = this.fragmentManager;
      // Assumes the manager holds at least one fragment; an empty list throws here.
      Object first = manager.getFragments().get(0);
      BackStackResultHandler handler;
      // Only a first fragment implementing BackStackResultHandler gets the result.
      if (first instanceof BackStackResultHandler) {
         handler = (BackStackResultHandler) first;
      } else {
         handler = null;
      }

      if (handler != null) {
         handler.onResult(this.fragment.getPendingArguments());
      }

      // The KProperty of BaseFragment's local delegated listener (a compiler-made field that Java
      // cannot name); the not-null delegate takes it as a non-null parameter.
      KProperty property = Reflection.mutableProperty0(new MutablePropertyReference0Impl(BaseFragment.class, "backStackListener", "<v#0>", 0));
      // The instance registered is fetched from the delegate, so removal matches the same object
      // that was added.
      manager.removeOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) this.listenerDelegate.getValue(null, property));
   }
}
