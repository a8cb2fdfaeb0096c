/*
 * Predicate over two strings, target and last, that reports whether they match.
 */
package com.bellavia;

public interface StringMatcher {

    boolean matches(String target, String last);
}
