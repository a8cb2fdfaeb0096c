/*
 * Writes a value as a JSON map key (field name), and typeId picks how the value becomes text. A
 * Date or Calendar becomes epoch milliseconds or the provider's date format, depending on
 * WRITE_DATE_KEYS_AS_TIMESTAMPS. A Class uses its name, and an enum follows the to-string and
 * index features. A number uses its long value, and a byte array uses the configured Base64
 * variant. Anything else uses toString().
 */
package com.bellavia;

import java.util.Calendar;
import java.util.Date;

public final class JsonValueSerializer extends StdSerializer {
   /**
    * Fixed at construction: 1 Date, 2 Calendar, 3 Class, 4 Enum, 5 and 6 Number, 7 byte[]; any
    * other value falls back to toString().
    */
   public final int typeId;

   public JsonValueSerializer(Class handledType, int type) {
      super(handledType, 0);
      this.typeId = type;
   }

   @Override
   public final void serialize(Object value, JsonGenerator generator, SerializerProvider4 provider) {
      switch (typeId) {
         case 1: {
            Date date = (Date)value;
            // getClass() makes a null provider fail with NullPointerException before the config is
            // read.
            provider.getClass();
            SerializationFeature feature = SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS;
            if (provider.config.isEnabled(feature)) {
               // Example: a Date at epoch millisecond 1000 writes the key "1000".
               generator.writeFieldName(String.valueOf(date.getTime()));
            } else {
               generator.writeFieldName(provider.getDateFormat().format(date));
            }
            break;
         }
         case 2: {
            long timeInMillis = ((Calendar)value).getTimeInMillis();
            provider.getClass();
            SerializationFeature feature = SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS;
            if (provider.config.isEnabled(feature)) {
               generator.writeFieldName(String.valueOf(timeInMillis));
            } else {
               // The Calendar is turned into a Date so that the same DateFormat as in case 1 can
               // format it.
               generator.writeFieldName(provider.getDateFormat().format(new Date(timeInMillis)));
            }
            break;
         }
         case 3:
            generator.writeFieldName(((Class)value).getName());
            break;
         case 4: {
            SerializationFeature toStringFeature = SerializationFeature.WRITE_ENUMS_USING_TO_STRING;
            String key;
            // WRITE_ENUMS_USING_TO_STRING wins over WRITE_ENUM_KEYS_USING_INDEX. For a constant
            // RED at ordinal 2 with the index feature on and to-string off, the key is "2"; with
            // both off, it is "RED".
            if (provider.config.isEnabled(toStringFeature)) {
               key = value.toString();
            } else {
               Enum enumValue = (Enum)value;
               SerializationFeature indexFeature = SerializationFeature.WRITE_ENUM_KEYS_USING_INDEX;
               if (provider.config.isEnabled(indexFeature)) {
                  key = String.valueOf(enumValue.ordinal());
               } else {
                  key = enumValue.name();
               }
            }

            generator.writeFieldName(key);
            break;
         }
         case 5:
         case 6: {
            // The number is narrowed to long first, so a Double 3.7 writes the key "3".
            long longValue = ((Number)value).longValue();
            generator.getClass();
            generator.writeFieldName(Long.toString(longValue));
            break;
         }
         case 7:
            generator.writeFieldName(provider.config.baseSettings.base64Variant.encode((byte[])value));
            break;
         default:
            // Any other typeId writes toString(), so a null value throws NullPointerException
            // here.
            generator.writeFieldName(value.toString());
            break;
      }

   }
}
