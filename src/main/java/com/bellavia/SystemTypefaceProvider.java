package com.bellavia;

public final class SystemTypefaceProvider extends LifecycleFlowUtils {
   /**
    * Single shared instance. The class adds no members to LifecycleFlowUtils.
    */
   public static final SystemTypefaceProvider INSTANCE = new SystemTypefaceProvider();
}
