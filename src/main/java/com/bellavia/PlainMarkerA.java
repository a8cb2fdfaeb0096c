/*
 * Interface without members, so implementing it adds no behavior.
 */
package com.bellavia;

public interface PlainMarkerA {
}
