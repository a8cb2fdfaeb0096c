/*
 * Interface with no members; implementing types gain no methods.
 */
package com.bellavia;

public interface PlainMarkerB {
}
