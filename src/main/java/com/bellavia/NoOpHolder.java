/*
 * Empty final class with no fields or methods beyond the default constructor.
 */
package com.bellavia;

public final class NoOpHolder {}
