/*
 * Exposes PersistentLocalMap.EMPTY as the shared default value.
 */
package com.bellavia;

public abstract class ProtoDefaults {
  public static final PersistentLocalMap DEFAULT_VALUE = PersistentLocalMap.EMPTY;
}
