/*
 * Collects fully qualified class names in a set, held on the shared DEFAULT instance or on any new
 * instance built the same way.
 */
package com.bellavia;

import java.io.Closeable;
import java.io.Serializable;
import java.util.HashSet;

public final class ReflectionBlacklist {
    public static final ReflectionBlacklist DEFAULT = new ReflectionBlacklist();
    public final HashSet<String> ignoredClassNames = new HashSet<>();

    public ReflectionBlacklist() {
        ignoredClassNames.add(Object.class.getName());
        ignoredClassNames.add(Closeable.class.getName());
        ignoredClassNames.add(Serializable.class.getName());
        ignoredClassNames.add(AutoCloseable.class.getName());
        ignoredClassNames.add(Cloneable.class.getName());
        // These three names are string literals, so building the set does not require those types
        // to be loadable.
        ignoredClassNames.add("java.util.logging.Handler");
        ignoredClassNames.add("javax.naming.Referenceable");
        ignoredClassNames.add("javax.sql.DataSource");
    }
}
