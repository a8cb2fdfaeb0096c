/*
 * Declares a two-argument match test and a hook that registers a TableWrapper, both left to
 * implementations.
 */
package com.bellavia;

public interface PairChecker {
    boolean matches(Object obj, Object obj2);

    void register(TableWrapper tableWrapper);
}
