/*
 * Looks up message info by asking its factories in array order and delegating to the first one
 * that supports the class.
 */
package com.bellavia;

public final class CompositeMessageFactory implements MessageFactory {
    /**
     * No constructor here assigns this array. It must be set before either method is called.
     */
    public MessageFactory[] factories;

    @Override
    public final MessageInfo messageInfoFor(Class cls) {
        MessageFactory[] factories = this.factories;
        int length = factories.length;
        for (int i = 0; i < length; i++) {
            if (factories[i].isSupported(cls)) {
                return factories[i].messageInfoFor(cls);
            }
        }
        // Reached when no factory supports the class, including when the array is empty.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    @Override
    public final boolean isSupported(Class cls) {
        MessageFactory[] factories = this.factories;
        for (MessageFactory factory : factories) {
            if (factory.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }
}
