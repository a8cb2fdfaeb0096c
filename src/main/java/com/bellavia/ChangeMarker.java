/*
 * An empty marker interface that declares no methods for implementers to provide.
 */
package com.bellavia;

public interface ChangeMarker {}
