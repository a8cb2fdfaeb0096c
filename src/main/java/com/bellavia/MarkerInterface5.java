/*
 * Interface with no methods, so implementing it adds no behaviour.
 */
package com.bellavia;

public interface MarkerInterface5 {
}
