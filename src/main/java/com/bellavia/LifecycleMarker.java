/*
 * An empty marker interface with no members for implementers to supply.
 */
package com.bellavia;

public interface LifecycleMarker {}
