/*
 * Defines a two-field message type, holding a key size and a nested params message, on top of the
 * Schema runtime. A static block builds one default instance and registers it with Schema, and
 * both newBuilder and parseFrom route through that instance. dynamicMethod answers the runtime's
 * requests for new instances, builders, field layout, the default instance and a lazily created
 * shared parser. The static setters write fields directly on the instance they are given, so
 * callers change that instance in place.
 */
package com.bellavia;

public final class AesKeyMessage extends Schema {
    private final static AesKeyMessage DEFAULT_INSTANCE;
    public final static int KEY_SIZE_FIELD_NUMBER = 1;
    public final static int PARAMS_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER;
    private int keySize_;
    private ParamsMessage params_;

    static {
        AesKeyMessage defaultInstance = new AesKeyMessage();
        DEFAULT_INSTANCE = defaultInstance;
        Schema.registerDefaultInstance(AesKeyMessage.class, defaultInstance);
    }

    public static AesKeyMessageBuilder newBuilder() {
        return (AesKeyMessageBuilder) (DEFAULT_INSTANCE.createBuilder());
    }

    public static AesKeyMessage parseFrom(ByteInput byteInput, ExtensionRegistry extensionRegistry) throws MessageParseException {
        return (AesKeyMessage) Schema.parseMessage(DEFAULT_INSTANCE, byteInput, extensionRegistry);
    }

    public static void setKeySize(AesKeyMessage instance) {
        // Always stores 32; the method takes no size argument.
        instance.keySize_ = 32;
    }

    public static void setParams(AesKeyMessage instance, ParamsMessage paramsMessage) {
        instance.params_ = paramsMessage;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        MessageParser current;
        MessageParser parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AesKeyMessage();
            case NEW_BUILDER:
                return new AesKeyMessageBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return new MessageSchemaInfo(
                    DEFAULT_INSTANCE,
                    "",
                    new Object[]{"keySize_", "params_"}
                );
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // PARSER is volatile, so this unlocked first read sees a fully published parser.
                // The second read inside the lock stops two threads that both saw null from each
                // creating a parser.
                current = PARSER;
                if (current == null) {
                    // lazily create the shared parser once
                    synchronized (AesKeyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }

                    return parser;
                }
                return current;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so initialization checks pass for every instance; the SET
                // request is accepted and does nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final ParamsMessage getParams() {
        ParamsMessage paramsMessage = this.params_;
        // An unset params_ reads as ParamsMessage's default instance rather than null, so callers
        // need no null check.
        return paramsMessage == null ? ParamsMessage.defaultInstance() : paramsMessage;
    }
}
