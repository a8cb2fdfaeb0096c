/*
 * Empty interface with no methods; implementing it only marks a type.
 */
package com.bellavia;

public interface MarkerInterface2 {
}
