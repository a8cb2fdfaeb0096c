/*
 * Creates the coroutines Main dispatcher once, when the class is initialized. It reads the fast
 * service loader property, builds a provider list that holds a single MainDispatcherProvider, and
 * passes that list through SequencesKt.a0 to get candidates. The first candidate is used.
 * Initialization fails if there is no candidate or if the Android main looper is missing. The
 * result wraps a handler dispatcher built on the main looper.
 */
package com.bellavia;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;

public abstract class MainDispatcherHolder {
   public static final MainDispatcher mainDispatcher;

   static {
      // Reading the field runs the holder's static initialization first.
      int systemProps = SystemProps.value;
      Object factory = null;
      String fastLoaderProperty = null;
      try {
         fastLoaderProperty = System.getProperty("kotlinx.coroutines.fast.service.loader");
      } catch (SecurityException e) {}
      if (fastLoaderProperty != null) {
         // The parsed value is discarded, so the property does not affect which providers are used
         // here.
         Boolean.parseBoolean(fastLoaderProperty);
      }
      Iterator providers;
      try {
         providers = Arrays.asList(new MainDispatcherProvider[]{new MainDispatcherProvider()}).iterator();
      } catch (Throwable e) {
         // A failure while building the provider list is rethrown as ServiceConfigurationError,
         // the error type ServiceLoader uses for provider problems.
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
      Iterator candidates = SequencesKt.a0(IteratorSequences.asSequence(providers)).iterator();
      // The first factory is kept; any further ones are only walked through.
      if (candidates.hasNext()) {
         factory = candidates.next();
         if (candidates.hasNext()) {
            ((MainDispatcherProvider) factory).getClass();
            do {
               ((MainDispatcherProvider) candidates.next()).getClass();
            } while (candidates.hasNext());
         }
      }
      // Reached when the candidate sequence yielded nothing.
      if ((MainDispatcherProvider) factory == null) {
         throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
      }
      // A throw in this block fails class initialization: the first caller sees
      // ExceptionInInitializerError, and later uses see NoClassDefFoundError.
      Looper mainLooper = Looper.getMainLooper();
      if (mainLooper == null) {
         throw new IllegalStateException("The main looper is not available");
      }
      mainDispatcher = new MainDispatcher(HandlerDispatchers.from(mainLooper));
   }
}
