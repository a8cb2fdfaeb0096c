/*
 * Writes an execution report into an encoder context as five named fields: threads, exception,
 * appExitInfo, signal and binaries, using one shared stateless instance.
 */
package com.bellavia;

import java.io.IOException;
import java.util.List;

public final class CrashReportEncoder implements ValueEncoder {
   public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
   public static final FieldDescriptor THREADS_KEY = FieldDescriptor.ofName("threads");
   public static final FieldDescriptor EXCEPTION_KEY = FieldDescriptor.ofName("exception");
   public static final FieldDescriptor APP_EXIT_INFO_KEY = FieldDescriptor.ofName("appExitInfo");
   public static final FieldDescriptor SIGNAL_KEY = FieldDescriptor.ofName("signal");
   public static final FieldDescriptor BINARIES_KEY = FieldDescriptor.ofName("binaries");

   @Override
   public void encode(Object value, Object context) throws IOException {
      ExecutionReport report = (ExecutionReport)value;
      EncoderContext encoderContext = (EncoderContext)context;
      // Reads the fields through ExecutionReportData, so any other ExecutionReport implementation
      // throws ClassCastException here.
      ExecutionReportData data = (ExecutionReportData)report;
      List threads = data.threads;
      // Values are added in the order the descriptors are declared, each passed unchanged with no
      // null checks.
      encoderContext.add(THREADS_KEY, threads);
      encoderContext.add(EXCEPTION_KEY, data.exception);
      encoderContext.add(APP_EXIT_INFO_KEY, data.appExitInfo);
      encoderContext.add(SIGNAL_KEY, data.signal);
      encoderContext.add(BINARIES_KEY, data.binaries);
   }
}
