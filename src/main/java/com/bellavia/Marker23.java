/*
 * Empty marker interface: implementing it adds no methods or behavior.
 */
package com.bellavia;

public interface Marker23 {
}
