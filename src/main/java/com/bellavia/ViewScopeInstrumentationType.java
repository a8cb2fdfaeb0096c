/*
 * Enum of view scope instrumentation kinds, where every constant reports
 * KeyType.VIEW_SCOPE_INSTRUMENTATION_TYPE as its Keyed key.
 */
package com.bellavia;

public enum ViewScopeInstrumentationType implements Keyed {
    MANUAL,
    COMPOSE,
    ACTIVITY,
    FRAGMENT;

    private final KeyType key = KeyType.VIEW_SCOPE_INSTRUMENTATION_TYPE;

    @Override
    public KeyType getKey() {
        return this.key;
    }
}
