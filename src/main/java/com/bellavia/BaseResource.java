/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.bellavia;

public abstract class BaseResource {
}
