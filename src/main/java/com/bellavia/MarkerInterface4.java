/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.bellavia;

public interface MarkerInterface4 {
}
