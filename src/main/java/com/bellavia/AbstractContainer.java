/*
 * Abstract container that adds nothing to BaseContainer; subclasses supply all behaviour.
 */
package com.bellavia;

public abstract class AbstractContainer extends BaseContainer {
}
