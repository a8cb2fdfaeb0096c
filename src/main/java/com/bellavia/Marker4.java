/*
 * Empty interface with no members; implementing it adds no methods.
 */
package com.bellavia;

public interface Marker4 {

}
