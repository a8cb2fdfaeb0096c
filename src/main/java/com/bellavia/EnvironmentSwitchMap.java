/*
 * Declares an empty abstract class for subclasses to extend.
 */
package com.bellavia;

public abstract class EnvironmentSwitchMap {
}
