package com.bellavia;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * Returns an adapter for the type and annotation set, using the given moshi instance.
 */
public interface JsonAdapterFactory {
    dw7 create(Type type, Set set, jq9 moshi);
}
