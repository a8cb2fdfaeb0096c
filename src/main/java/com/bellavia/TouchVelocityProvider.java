/*
 * Computes a result from an o18 source and a float; may throw cj2.
 */
package com.bellavia;

public interface TouchVelocityProvider {
    Object compute(o18 source, float value) throws cj2;
}
