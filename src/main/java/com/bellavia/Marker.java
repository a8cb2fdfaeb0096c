/*
 * Interface with no members, used only as a type that classes can declare.
 */
package com.bellavia;

public interface Marker {
}
