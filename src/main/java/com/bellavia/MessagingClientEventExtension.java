/*
 * Shared handler whose static block builds a field descriptor, and whose encode always throws the
 * error that EncoderErrors.castFailure builds for its first argument.
 */
package com.bellavia;

public final class MessagingClientEventExtension implements ClientEventHandler {
    public static final MessagingClientEventExtension INSTANCE = new MessagingClientEventExtension();

    static {
        EncoderField.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderErrors.castFailure(obj);
    }
}
