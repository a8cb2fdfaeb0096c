/*
 * Single-method interface turning an object and a StringSource into a MappedValue.
 */
package com.bellavia;

public interface ValueMapper2 {
    MappedValue map(Object obj, StringSource i);
}
