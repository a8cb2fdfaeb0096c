package com.bellavia;

import java.util.HashMap;

/**
 * Collects the four maps that MapsSnapshot copies: factories by type, handlers by name, listeners
 * by key and interceptors by tag.
 */
public final class MapsBuilder {
    public final HashMap factoriesByType = new HashMap();
    public final HashMap handlersByName = new HashMap();
    public final HashMap listenersByKey = new HashMap();
    public final HashMap interceptorsByTag = new HashMap();
}
