/*
 * Empty interface with no methods; it serves only as a type.
 */
package com.bellavia;

public interface Tag2 {}
