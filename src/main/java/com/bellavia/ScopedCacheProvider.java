/*
 * A CacheProvider subtype that declares no members of its own.
 */
package com.bellavia;

public interface ScopedCacheProvider extends CacheProvider {
}
