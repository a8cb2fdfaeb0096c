/*
 * Empty abstract base type with no fields or methods; subclasses supply everything.
 */
package com.bellavia;

public abstract class AbstractEventBase
{
}
