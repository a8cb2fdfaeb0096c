/*
 * Empty abstract base type with no fields or methods, so subclasses inherit only the behavior of
 * Object.
 */
package com.bellavia;

public abstract class BaseModel {
}
