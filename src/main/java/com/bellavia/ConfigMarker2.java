/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.bellavia;

public interface ConfigMarker2 {
}
