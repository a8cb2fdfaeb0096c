/*
 * Declares ProtoMarker, an empty marker interface with no methods to implement.
 */
package com.bellavia;

public interface ProtoMarker {}
