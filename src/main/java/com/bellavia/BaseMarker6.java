/*
 * Empty abstract base type with no members.
 */
package com.bellavia;

public abstract class BaseMarker6 {}
