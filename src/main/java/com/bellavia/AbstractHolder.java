/*
 * Abstract base that adds nothing to FontFamily; subclasses inherit its behaviour unchanged.
 */
package com.bellavia;

public abstract class AbstractHolder extends FontFamily {}
