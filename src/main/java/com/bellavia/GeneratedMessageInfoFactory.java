/*
 * Supplies message info for generated message classes, with behaviour chosen by variant. Variant 0
 * accepts any subclass of Schema and invokes BUILD_MESSAGE_INFO on the object Schema.forClass
 * returns, casting the result to MessageInfoImpl. Any other variant reports no service from
 * hasService and throws from getService. Because hasService and getService agree for each variant,
 * a caller that checks hasService first never reaches either throw.
 */
package com.bellavia;

public final class GeneratedMessageInfoFactory implements ServiceLocator {

    public static final GeneratedMessageInfoFactory DEFAULT_INSTANCE = new GeneratedMessageInfoFactory(0);
    public final int variant;

    public GeneratedMessageInfoFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final MessageInfoImpl getService(Class messageType) {
        switch (variant) {
            case 0:
                if (!Schema.class.isAssignableFrom(messageType)) {
                    String concat = "Unsupported message type: ".concat(messageType.getName());
                    throw new IllegalArgumentException(concat);
                }
                try {
                    return (MessageInfoImpl) Schema.forClass(messageType.asSubclass(Schema.class)).invoke(MethodToInvoke.BUILD_MESSAGE_INFO);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
                }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean hasService(Class messageType) {
        switch (variant) {
            case 0:
                return Schema.class.isAssignableFrom(messageType);
            default:
                return false;
        }
    }
}
