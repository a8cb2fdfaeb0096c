/*
 * Readers take the current PrimitiveMap snapshot without locking and look up a class's wrapper
 * entry in it. Writers copy that snapshot into a TypedHolder, add one template, wrap the result in
 * a new PrimitiveMap and publish it with a single set.
 */
package com.bellavia;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the current wrapper map; updates build a new map and swap it in atomically.
 */
 public final class PrimitiveRegistry {
  public static final PrimitiveRegistry INSTANCE = new PrimitiveRegistry();

  public final AtomicReference registry;

  public PrimitiveRegistry() {
    registry =
        new AtomicReference<PrimitiveMap>(new PrimitiveMap(new TypedHolder(21)));
  }


  public final Class primitiveClassFor(Class classObject)
      throws GeneralSecurityException {
    // The snapshot is read once, so one lookup sees a single map even while addKeyTemplate
    // publishes another.
    HashMap primitiveWrappersMap =
        ((PrimitiveMap) registry.get()).wrappers;

    // An unknown class raises GeneralSecurityException naming it, instead of returning null.
    if (!primitiveWrappersMap.containsKey(classObject)) {
      throw new GeneralSecurityException(
          "No input primitive class for " + classObject + " available");
    }


    WrapperEntry wrapper = (WrapperEntry) primitiveWrappersMap.get(classObject);

    return wrapper.inputPrimitiveClass();
  }


  /**
   * synchronized stops two concurrent additions from copying the same snapshot and losing one
   * update; readers never take this lock.
   */
  public final synchronized void addKeyTemplate(TemplateEntry keyTemplate)
      throws GeneralSecurityException {
    TypedHolder holder = new TypedHolder((PrimitiveMap) this.registry.get());
    holder.add(keyTemplate);
    PrimitiveMap res = new PrimitiveMap(holder);
    registry.set(res);
  }
}
