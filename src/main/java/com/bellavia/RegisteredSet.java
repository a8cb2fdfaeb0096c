/*
 * One shared mutable LinkedHashSet that keeps insertion order and drops duplicates.
 */
package com.bellavia;

import java.util.LinkedHashSet;

public abstract class RegisteredSet {
    public static final LinkedHashSet registry = new LinkedHashSet();
}
