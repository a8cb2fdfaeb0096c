package com.bellavia;

/**
 * Abstract class with no members. Subclasses supply all state and behaviour.
 */
public abstract class AbstractBase {
}
