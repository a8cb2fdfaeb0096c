/*
 * Message with a params submessage (field 1) and an integer key size (field 2), built around one
 * shared default instance; dynamicMethod answers requests for new instances, builders, message
 * info, the default and a lazily created parser.
 */
package com.bellavia;

public final class KeyTemplate extends Schema {
    /**
     * Created in the static block and passed to Schema.t; it is returned for GET_DEFAULT_INSTANCE
     * and is the base of every new builder.
     */
    private static final KeyTemplate DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 1;
    /**
     * Volatile so that the double-checked creation in GET_PARSER publishes the parser to other
     * threads.
     */
    private static volatile MessageParser PARSER;
    private int keySize_;
    private KeyParams params_;

    static {
        KeyTemplate keyTemplate = new KeyTemplate();
        DEFAULT_INSTANCE = keyTemplate;
        Schema.t(KeyTemplate.class, keyTemplate);
    }

    public static KeyTemplate getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setKeySize(KeyTemplate keyTemplate, int i) {
        keyTemplate.keySize_ = i;
    }

    public static void setParams(KeyTemplate keyTemplate, KeyParams params) {
        // getClass() throws NullPointerException for a null message before the field is set.
        keyTemplate.getClass();
        keyTemplate.params_ = params;
    }

    public static KeyTemplateBuilder newBuilder() {
        return (KeyTemplateBuilder) DEFAULT_INSTANCE.h();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyTemplate();
            case NEW_BUILDER:
                return new KeyTemplateBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return new MessageInfoImpl(DEFAULT_INSTANCE, "", new Object[]{"params_", "keySize_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    // Rechecks under the class lock so that racing threads create at most one
                    // GeneratedParser.
                    synchronized (KeyTemplate.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1 (initialized), and the matching set request returns null
                // without storing anything.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final KeyParams getParams() {
        KeyParams params = this.params_;
        // An unset params field reads as the KeyParams default instance, so callers never see the
        // field's null.
        return params == null ? KeyParams.getDefaultInstance() : params;
    }

    public final int getKeySize() {
        return keySize_;
    }
}
