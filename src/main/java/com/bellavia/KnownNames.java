/*
 * Set of the names NameRegistry reports, built once at class load.
 */
package com.bellavia;

import java.util.Arrays;
import java.util.HashSet;

public abstract class KnownNames {
    public static final HashSet ALLOWED = new HashSet<>(Arrays.asList(NameRegistry.INSTANCE.names()));
}
