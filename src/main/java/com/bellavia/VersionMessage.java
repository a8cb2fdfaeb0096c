/*
 * Protobuf-lite style message with one int field, version, under field number 1. A default
 * instance is created and registered at class load, and dynamicMethod answers the runtime's
 * requests for new instances, builders, message info, the default instance and a parser built on
 * first use.
 */
package com.bellavia;

public final class VersionMessage extends ProtoMessageBase {
   /**
    * Volatile, so the double-checked creation in GET_PARSER hands out a fully built parser.
    */
   private static volatile ProtoParser PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   private static final VersionMessage DEFAULT_INSTANCE;
   private int version_;

   public static VersionMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static VersionMessage parseFrom(ByteInput input, ExtensionRegistry registry) throws ParseException2 {
      return (VersionMessage)ProtoMessageBase.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new VersionMessage();
         case NEW_BUILDER:
            return new ProtoBuilder(DEFAULT_INSTANCE, 5);
         case BUILD_MESSAGE_INFO:
            Object[] fields = new Object[]{"version_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            ProtoParser parser = PARSER;
            // Double-checked locking: PARSER is read again inside the lock, so only one parser is
            // created even when first calls overlap.
            if (parser == null) {
               synchronized (VersionMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultProtoParser();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            // Always reports initialized, and the matching SET request does nothing.
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            // Any other request throws UnsupportedOperationException.
            throw new UnsupportedOperationException();
      }
   }

   static {
      // Registering at class initialization makes the default instance available before any parse
      // or builder call.
      VersionMessage instance = new VersionMessage();
      DEFAULT_INSTANCE = instance;
      ProtoMessageBase.registerDefaultInstance(VersionMessage.class, instance);
   }
}
