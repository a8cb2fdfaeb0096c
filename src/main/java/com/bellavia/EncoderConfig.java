/*
 * When the class first loads, its static block registers ValueEncoder.INSTANCE on a new
 * EncoderRegistryBuilder for both EncoderConfig and PayloadType.
 */
package com.bellavia;

public abstract class EncoderConfig {
   public static final int DEFAULT_INDEX = 0;

   static {
      EncoderRegistryBuilder builder = new EncoderRegistryBuilder();
      Class<EncoderConfig> type = EncoderConfig.class;
      ValueEncoder encoder = ValueEncoder.INSTANCE;
      builder.register(type, encoder);
      builder.register(PayloadType.class, encoder);
   }
}
