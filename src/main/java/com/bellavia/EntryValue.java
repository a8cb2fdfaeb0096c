/*
 * Interface for an entry that exposes its value as a string.
 */
package com.bellavia;

public interface EntryValue {
   String getValue();
}
