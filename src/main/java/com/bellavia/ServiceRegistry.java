/*
 * Builds the static services list once, when the class loads, from a fixed array holding one
 * AndroidPlatformService. A Throwable while creating that array is rethrown as
 * ServiceConfigurationError, which makes class initialization fail.
 */
package com.bellavia;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;

public abstract class ServiceRegistry {
    public static final List services;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new PlatformService[]{new AndroidPlatformService()}).iterator();
        }
        catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
        services = SequencesKt.a0(ProtoSourceKt.asSequence(iterator));
    }
}
