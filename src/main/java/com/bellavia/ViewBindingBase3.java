/*
 * Abstract subclass of ResourcesWrapper that adds no members.
 */
package com.bellavia;

public abstract class ViewBindingBase3 extends ResourcesWrapper {
}
