/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package com.bellavia;

public interface Marker2 {}
