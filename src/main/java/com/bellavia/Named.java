/*
 * Anything that reports a name through getName.
 */
package com.bellavia;

public interface Named {
   String getName();
}
