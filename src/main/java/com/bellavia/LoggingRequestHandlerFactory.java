/*
 * Creates a per-call request handler that times the call against the current screen spec when one
 * exists. Otherwise it logs and falls back to a no-op handler.
 */
package com.bellavia;

import com.datadog.android.api.InternalLogger;

public final class LoggingRequestHandlerFactory implements TaskFactory {

   /**
    * Static and shared by all factories and calls, so it must hold no per-call state.
    */
   public static final NoOpRequestHandler fallback = new NoOpRequestHandler();
   public final SdkRegistryLock provider;


   public LoggingRequestHandlerFactory() {
      this.provider = new SdkRegistryLock(MixedFunctionLambda.screenSpecIgnorer);
   }

   @Override
   public final RequestHandler createDelegate(RealHttpCall call) {
      KeyTag tag = ActionFactory.tagFor(call.request);
      // Looked up on each call, so a spec that appears later is picked up by later calls.
      ScreenSpec spec = this.provider.getOrNull();
      if(spec != null) {
         return new CallTimingListener(spec, tag);
      }

      // Nothing to time against: log it and hand out the shared fallback.
      AbstractMapBase.logWithDefaults(DefaultLoggerHolder.logger, InternalLogger.Level.INFO, InternalLogger.Target.USER, new SwitchLambda3(call, 17), null, 56);
      return fallback;
   }
}
