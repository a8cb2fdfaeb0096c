/*
 * A provider that caches one instance. On the first call, getSingleton takes the object's lock and
 * creates the instance through getCachedInstance, which hands off to the base provider while
 * nothing is cached yet. Later calls return the stored instance.
 */
package com.bellavia;

public final class SingletonProvider extends BaseProvider {

    public Object instance;

    public SingletonProvider(BeanDefinition beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public Object getCachedInstance(CallState callState) throws NorvoMexException {
        if (instance == null) {
            return super.getCachedInstance(callState);
        } else {
            //noinspection ConstantConditions
            if (instance == null) {
                throw new IllegalStateException("Single instance created" + " couldn't return value");
            }
            return instance;
        }
    }

    @Override
    public Object getSingleton(CallState callState) throws NorvoMexException {
        // Holding the lock means that concurrent first calls build the instance only once.
        synchronized (this) {
            if (instance == null) {
                instance = getCachedInstance(callState);
            }
        }
        //noinspection ConstantConditions
        if (instance == null) {
            // If the base provider returns null, this call throws an IllegalStateException, and
            // the next call tries to create the instance again.
            throw new IllegalStateException("Single instance created" + " couldn't return value");
        }
        return instance;
    }

    public SingletonProvider(BeanDefinition beanDefinition, int i) {
        super(beanDefinition);
    }
}
