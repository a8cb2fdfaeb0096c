/*
 * Privileged action whose run returns a ServiceLoader for ServiceContract bound to the given class
 * loader; providers are found and created lazily, only as the loader is iterated.
 */
package com.bellavia;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoadersList;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.classLoadersList = classLoader;
    }

    @Override
    public final Object run() {
        ClassLoader classLoader = this.classLoadersList;
        return ServiceLoader.load(ServiceContract.class, classLoader);
    }
}
