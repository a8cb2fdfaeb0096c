/*
 * Supplies one Function2, returned by getItem, to whoever holds it.
 */
package com.bellavia;

import kotlin.jvm.functions.Function2;

public interface ItemProvider {
    public Function2 getItem();
}
