/*
 * Implements ParamsProvider by forwarding isValid, getParams, lookup and create unchanged to a
 * ParamsDelegate; the ParamsOwner is only held, and none of these methods read it.
 */
package com.bellavia;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ParamsProviderDelegate implements ParamsProvider {
   public final ParamsDelegate delegate;
   public final ParamsOwner owner;

   public ParamsProviderDelegate(ParamsDelegate delegate, ParamsOwner owner) {
      this.delegate = delegate;
      this.owner = owner;
   }

   @Override
   public final boolean isValid(Object value) {
      return this.delegate.isValid(value);
   }

   @Override
   public final Map getParams() {
      return this.delegate.getParams();
   }

   @Override
   public final Object lookup(String key) {
      return this.delegate.lookup(key);
   }

   @Override
   public final Identifiable2 create(Function0 factory, String key) {
      // Arguments pass through in the same order, factory then key.
      return this.delegate.create(factory, key);
   }
}
