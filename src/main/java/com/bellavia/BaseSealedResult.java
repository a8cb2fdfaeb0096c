/*
 * Abstract class declaring no fields or methods, serving only as a shared base type.
 */
package com.bellavia;

public abstract class BaseSealedResult {}
