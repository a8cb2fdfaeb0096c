/*
 * Zero-argument supplier tied to a VerifyPasswordFragment, with its result chosen by kind. kind 0
 * resolves an AnalyticsTracker4 from the fragment's Koin scope, kind 1 returns the fragment's
 * arguments bundle, and any other kind returns the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.verify.VerifyPasswordFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class VerifyPasswordSupplier implements Function0 {
   public final int kind;
   public final VerifyPasswordFragment fragment;

   public VerifyPasswordSupplier(VerifyPasswordFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            // The two nulls pass no qualifier and no parameters to the Koin lookup, so the plain
            // binding for that class is resolved.
            return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker4.class), null, null);
         case 1:
            Fragment host = this.fragment;
            Bundle arguments = host.getArguments();
            // A fragment created without arguments makes this throw IllegalStateException naming
            // the fragment, instead of returning null.
            if (arguments != null) {
               return arguments;
            } else {
               throw new IllegalStateException("Fragment " + host + " has null arguments");
            }
      }
      return this.fragment;
   }
}
