/*
 * Writes a Temporal as JSON in one of three forms. Usually it writes a decimal of seconds and
 * nanos when timestamps with nanoseconds are on, a single long when only timestamps are on, and
 * formatted text otherwise. The copy constructor keeps the extraction functions and default
 * formatter while changing those options, and tokenType reports the token that serializeTemporal
 * will write.
 */
package com.bellavia;

import java.time.format.DateTimeFormatter;
import java.time.temporal.Temporal;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public abstract class TemporalSerializer extends DateTimeSerializerBase {
   public final DateTimeFormatter formatter2;
   public final ToLongFunction longValue;
   public final ToLongFunction seconds;
   public final ToIntFunction nanos;

   public TemporalSerializer(Class type, ToLongFunction longValue, ToLongFunction seconds, ToIntFunction nanos, DateTimeFormatter formatter2) {
      super(type, 0);
      this.formatter2 = formatter2;
      this.longValue = longValue;
      this.seconds = seconds;
      this.nanos = nanos;
   }

   /**
    * The flags and formatter go to the base class, so a copy can switch output form without
    * redefining how values are read.
    */
   public TemporalSerializer(TemporalSerializer base, Boolean useTimestamp, Boolean useNanoseconds, DateTimeFormatter formatter) {
      super(base, useTimestamp, useNanoseconds, formatter, null);
      this.formatter2 = base.formatter2;
      this.longValue = base.longValue;
      this.seconds = base.seconds;
      this.nanos = base.nanos;
   }

   @Override
   public JsonTokenKind tokenType(SerializerContext context) {
      // These branches must stay in step with serializeTemporal, or callers are told one token
      // type and receive another.
      if (this.usesTimestamp(context)) {
         if (this.usesNanoseconds(context)) {
            return JsonTokenKind.VALUE_NUMBER_FLOAT;
         }
         return JsonTokenKind.VALUE_NUMBER_INT;
      }
      return JsonTokenKind.VALUE_STRING;
   }

   public void serializeTemporal(Temporal temporal, JsonOutput output, SerializerContext context) {
      if (this.usesTimestamp(context)) {
         if (this.usesNanoseconds(context)) {
            long secondsValue = this.seconds.applyAsLong(temporal);
            // Seconds and nanos are read separately and combined by DecimalUtils.toDecimal, which
            // receives the nanos first.
            output.writeExactNumber(DecimalUtils.toDecimal(this.nanos.applyAsInt(temporal), secondsValue));
            return;
         }
         output.writeNumber(this.longValue.applyAsLong(temporal));
         return;
      }
      // A formatter set on the base class wins over the default given at construction.
      DateTimeFormatter active = this.formatter;
      if (active == null) {
         active = this.formatter2;
      }
      String text;
      if (active != null) {
         text = active.format(temporal);
      } else {
         // With neither formatter set, the value's own toString text is written.
         text = temporal.toString();
      }
      output.writeString(text);
   }

   @Override
   public void serialize(Object value, JsonOutput output, SerializerContext context) {
      // Any value that is not a Temporal throws ClassCastException here.
      serializeTemporal((Temporal) value, output, context);
   }
}
