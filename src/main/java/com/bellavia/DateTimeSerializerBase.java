/*
 * Base for date/time serializers that decides between numeric timestamp output and formatted
 * string output. The four nullable fields hold per-property choices, and null means "fall back to
 * the shape, then to the provider's configuration". createSerializer reads format overrides for a
 * property and returns either this instance or a copy built by the subclass's withFormat,
 * optionally passed through withFeatures. usesTimestamp and usesNanoseconds resolve the final
 * choice at write time from the same precedence chain.
 */
package com.bellavia;

import java.lang.reflect.Type;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public abstract class DateTimeSerializerBase extends StdSerializer implements ValueSerializerFactory {
   /**
    * Null means no explicit choice, so usesTimestamp falls through to shape, formatter and
    * configuration.
    */
   public final Boolean useTimestamp;
   public final Boolean useNanoseconds;
   public final DateTimeFormatter formatter;
   public final JsonFormatShape shape;

   /**
    * The flags argument is ignored and every setting starts null, so this instance defers entirely
    * to configuration.
    */
   public DateTimeSerializerBase(Class handledType, int flags) {
      super(handledType, 0);
      this.useTimestamp = null;
      this.useNanoseconds = null;
      this.shape = null;
      this.formatter = null;
   }

   public DateTimeSerializerBase(DateTimeSerializerBase base, Boolean useTimestamp, Boolean useNanoseconds, DateTimeFormatter formatter, JsonFormatShape shape) {
      super(base.handledType(), 0);
      this.useTimestamp = useTimestamp;
      this.useNanoseconds = useNanoseconds;
      this.formatter = formatter;
      this.shape = shape;
   }

   @Override
   public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, JavaType type) {
      throw null;
   }

   @Override
   public ContextualSerializer createSerializer(SerializerProvider4 provider, TypeDescriptor property) {
      Class handledType = this.handledType();
      ConfigOverrideLevel format = this.findFormatOverrides(provider, property, handledType);
      if (format != null) {
         JsonFormatShape formatShape = format.shape;
         Boolean timestamp;
         // ARRAY or any numeric shape forces timestamps (TRUE), STRING forces text (FALSE), and
         // every other shape leaves the choice open (null).
         if (formatShape != JsonFormatShape.ARRAY && !formatShape.isNumeric()) {
            if (formatShape == JsonFormatShape.STRING) {
               timestamp = Boolean.FALSE;
            } else {
               timestamp = null;
            }
         } else {
            timestamp = Boolean.TRUE;
         }

         boolean hasPattern = format.hasPattern();
         DateTimeFormatter currentFormatter = this.formatter;
         DateTimeFormatter contextualFormatter;
         // A pattern in the override builds a new formatter; otherwise the existing one, possibly
         // null, is kept.
         if (hasPattern) {
            contextualFormatter = this.createContextualFormatter(provider, format);
         } else {
            contextualFormatter = currentFormatter;
         }

         DateTimeSerializerBase serializer;
         // Compares by reference, so a fresh copy is made whenever the shape, the timestamp choice
         // or the formatter object differs from this instance's.
         if (formatShape == this.shape && timestamp == this.useTimestamp && contextualFormatter == currentFormatter) {
            serializer = this;
         } else {
            serializer = this.withFormat(timestamp, contextualFormatter, formatShape);
         }

         Boolean writeZoneId = format.getFeature(DateTimeFeature.WRITE_DATES_WITH_ZONE_ID);
         Boolean writeNanoseconds = format.getFeature(DateTimeFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS);
         // Feature overrides are applied only when at least one is set, since withFeatures here
         // returns the instance unchanged.
         if (writeZoneId == null && writeNanoseconds == null) {
            return serializer;
         }

         return serializer.withFeatures(writeZoneId, writeNanoseconds);
      }

      return this;
   }

   public DateTimeFormatter createContextualFormatter(SerializerProvider4 provider, ConfigOverrideLevel format) {
      String pattern = format.pattern;
      Locale locale;
      if (format.hasLocale()) {
         locale = format.locale;
      } else {
         // Without a locale in the override, the provider's configured locale is used; if that is
         // also null the pattern is built without a locale.
         locale = provider.config.settings.locale;
      }

      DateTimeFormatter patternFormatter;
      if (locale == null) {
         patternFormatter = DateTimeFormatter.ofPattern(pattern);
      } else {
         patternFormatter = DateTimeFormatter.ofPattern(pattern, locale);
      }

      DateTimeFormatter result = patternFormatter;
      // A time zone in the override is attached to the formatter; otherwise the formatter carries
      // no zone of its own.
      if (format.hasTimeZone()) {
         result = patternFormatter.withZone(format.getTimeZone().toZoneId());
      }

      return result;
   }

   /**
    * Subclasses may return a different feature, which usesTimestamp consults as its last fallback.
    */
   public SerializationFeature timestampFeature() {
      return SerializationFeature.WRITE_DATES_AS_TIMESTAMPS;
   }

   public abstract JsonToken2 createSerializer(SerializerProvider4 provider);

   /**
    * Precedence: explicit flag, then shape (NUMBER_INT gives false, NUMBER_FLOAT gives true), then
    * the provider's nanosecond feature; with no provider the answer is false.
    */
   public final boolean usesNanoseconds(SerializerProvider4 provider) {
      Boolean nanoseconds = this.useNanoseconds;
      if (nanoseconds != null) {
         return nanoseconds;
      } else {
         JsonFormatShape currentShape = this.shape;
         if (currentShape != null) {
            if (currentShape == JsonFormatShape.NUMBER_INT) {
               return false;
            }

            if (currentShape == JsonFormatShape.NUMBER_FLOAT) {
               return true;
            }
         }

         if (provider != null) {
            if (provider.config.isEnabled(SerializationFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS)) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Precedence: explicit flag, then shape (STRING gives false, NUMBER_INT gives true), then
    * formatter or missing provider, then timestampFeature in the provider's configuration.
    */
   public final boolean usesTimestamp(SerializerProvider4 provider) {
      Boolean timestamp = this.useTimestamp;
      if (timestamp != null) {
         return timestamp;
      } else {
         JsonFormatShape currentShape = this.shape;
         if (currentShape != null) {
            if (currentShape == JsonFormatShape.STRING) {
               return false;
            }

            if (currentShape == JsonFormatShape.NUMBER_INT) {
               return true;
            }
         }

         // An explicit formatter always means string output
         if (this.formatter != null || provider == null) {
            return false;
         }

         return provider.config.isEnabled(this.timestampFeature());
      }
   }

   @Override
   public final ChainedNode getSchema(SerializerProvider4 provider, Type type) {
      String schemaType;
      // Reads the global timestamp feature directly rather than timestampFeature() or this
      // instance's own flags.
      if (provider.config.isEnabled(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)) {
         schemaType = "array";
      } else {
         schemaType = "string";
      }

      return this.createSchemaNode(schemaType, true);
   }

   /**
    * Default ignores both features; subclasses that support them return an adjusted copy.
    */
   public DateTimeSerializerBase withFeatures(Boolean writeZoneId, Boolean writeNanoseconds) {
      return this;
   }

   public abstract DateTimeSerializerBase withFormat(Boolean useTimestamp, DateTimeFormatter formatter, JsonFormatShape shape);

   @Override
   public void serializeWithType(Object value, JsonGenerator generator, SerializerProvider4 provider, TypeSerializer typeSerializer) {
      // The prefix call returns state that must be passed unchanged to writeTypeSuffix after the
      // value itself is written.
      TypeIdState typeIdState = typeSerializer.writeTypePrefix(generator, typeSerializer.typeId(this.createSerializer(provider), value));
      this.serialize(value, generator, provider);
      typeSerializer.writeTypeSuffix(generator, typeIdState);
   }
}
