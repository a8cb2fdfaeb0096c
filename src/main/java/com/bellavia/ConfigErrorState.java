/*
 * A static-only holder with the default version string, a mutable handler and cached id, and a
 * fixed dispatcher.
 */
package com.bellavia;

public abstract class ConfigErrorState {

  public static String defaultVersion = "01";
  public static ServiceInfo2 handler;
  public static Long cachedId;
  public static final CoroutineDispatcher policy;

  static {
    DispatcherHolder dispatcherHolder = DefaultsHolder.defaultSpec;
    policy = CoroutineDispatcher.c;
  }
}
