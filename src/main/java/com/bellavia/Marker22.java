/*
 * Empty marker interface that declares no methods at all.
 */
package com.bellavia;

public interface Marker22 {}
