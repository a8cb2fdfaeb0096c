/*
 * Empty abstract base class that can only be used through subclasses.
 */
package com.bellavia;

public abstract class Placeholder4 {}
