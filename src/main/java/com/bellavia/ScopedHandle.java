/*
 * Marker interface that extends BaseHandle and adds no members.
 */
package com.bellavia;

public interface ScopedHandle extends BaseHandle {
}
