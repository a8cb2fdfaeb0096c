/*
 * Abstract class with no members, usable only as a base type.
 */
package com.bellavia;

public abstract class EmptyBase2 {}
