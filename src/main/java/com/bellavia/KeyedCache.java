/*
 * Adds a mutable HashMap of entries to the placeholder base type.
 */
package com.bellavia;

import java.util.HashMap;

public final class KeyedCache extends AbstractPlaceholder {

   public final HashMap entries = new HashMap<>();
}
