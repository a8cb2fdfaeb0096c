/*
 * Empty abstract base whose subclasses may use Object.clone, because it implements Cloneable.
 */
package com.bellavia;

public abstract class PrototypeBase implements Cloneable {
}
