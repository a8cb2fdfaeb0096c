/*
 * Routes service lookups to the first locator in factories, in array order, that reports it has
 * the requested class.
 */
package com.bellavia;

public final class CompositeMessageFactory2 implements ServiceLocator {
    public ServiceLocator[] factories;

    @Override
    public final MessageInfoImpl getService(Class clazz) {
        ServiceLocator[] serviceLocatorArr = this.factories;
        int length = serviceLocatorArr.length;
        int i = 0;
        while (i < length) {
            ServiceLocator factory = serviceLocatorArr[i];
            if (!factory.hasService(clazz)) {
                i++;
            } else {
                // Later locators are not consulted, even if they also support the class.
                return factory.getService(clazz);
            }
        }
        // Reached when no locator matches, which includes the case where factories is empty.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(clazz.getName()));
    }

    @Override
    public final boolean hasService(Class clazz) {
        for (ServiceLocator factory : this.factories) {
            if (factory.hasService(clazz)) {
                return true;
            }
        }
        return false;
    }
}
