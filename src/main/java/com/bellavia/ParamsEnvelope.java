/*
 * A message type with three fields, version, keyValue and params, whose shared default instance is
 * created and registered with Schema during class initialization. Generic Schema code calls
 * dynamicMethod to get new instances, builders, field layout, the default instance and the parser.
 * Both parseFrom and newBuilder start from that default instance.
 */
package com.bellavia;

public final class ParamsEnvelope extends Schema {
   private static final ParamsEnvelope DEFAULT_INSTANCE;
   public static final int KEY_VALUE_FIELD_NUMBER = 2;
   public static final int PARAMS_FIELD_NUMBER = 3;
   private static volatile MessageParser PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   /**
    * keyValue_ starts as ByteInput.EMPTY and params_ starts as null; getParams hides the null by
    * returning the default ParamsMessage.
    */
   private ByteInput keyValue_ = ByteInput.EMPTY;
   private ParamsMessage params_;
   private int version_;

   static {
      ParamsEnvelope defaultInstance = new ParamsEnvelope();
      DEFAULT_INSTANCE = defaultInstance;
      Schema.registerDefaultInstance(ParamsEnvelope.class, defaultInstance);
   }

   public static void clearVersion(ParamsEnvelope envelope) {
      envelope.version_ = 0;
   }

   public static void setKeyValue(ParamsEnvelope envelope, LiteralByteString keyValue) {
      envelope.keyValue_ = keyValue;
   }

   public static void setParams(ParamsEnvelope envelope, ParamsMessage params) {
      // Rejects a null params with a NullPointerException before storing it; setKeyValue does no
      // such check.
      params.getClass();
      envelope.params_ = params;
   }

   public static MessageBuilder newBuilder() {
      return (MessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
   }

   public static ParamsEnvelope parseFrom(ByteInput input, ExtensionRegistryLite registry) throws ParseException2 {
      return (ParamsEnvelope) Schema.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new ParamsEnvelope();
         case NEW_BUILDER:
            return new MessageBuilder(DEFAULT_INSTANCE);
         case BUILD_MESSAGE_INFO:
            // Names are listed in field-number order, version 1, keyValue 2 and params 3, matching
            // the constants above.
            Object[] fields = new Object[]{"version_", "keyValue_", "params_"};
            return new Schema2(DEFAULT_INSTANCE, "", fields);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Double-checked locking: PARSER is volatile, so the unlocked read sees a fully built
            // parser, and the second read under the lock keeps two threads from each creating one.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (ParamsEnvelope.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedParser();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            // Always reports the message as initialized.
            return (byte) 1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public final ParamsMessage getParams() {
      ParamsMessage params = this.params_;
      return params == null ? ParamsMessage.getDefaultInstance() : params;
   }

   public final int getVersion() {
      return this.version_;
   }

   public final ByteInput getKeyValue() {
      return this.keyValue_;
   }
}
