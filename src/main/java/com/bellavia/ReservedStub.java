/*
 * An empty final class with no fields or methods.
 */
package com.bellavia;

public final class ReservedStub {}
