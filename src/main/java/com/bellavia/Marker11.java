/*
 * Empty interface; implementing it adds only a type that code can check for.
 */
package com.bellavia;

public interface Marker11 {
}
