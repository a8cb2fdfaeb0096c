/*
 * Contract for validating values, exposing and looking up parameters, and creating ProviderEntry
 * objects.
 */
package com.bellavia;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface ParamsProvider {
    boolean isValid(Object value);

    Map getParams();

    Object lookup(String key);

    ProviderEntry create(Function0 provider, String key);
}
