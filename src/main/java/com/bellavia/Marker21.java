/*
 * Empty abstract class with no members; it carries no state or behavior.
 */
package com.bellavia;

public abstract class Marker21 {
}
