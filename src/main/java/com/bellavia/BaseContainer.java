package com.bellavia;

/**
 * Base of the container types (AbstractContainer, ExtendedBase); it declares no members.
 */
public abstract class BaseContainer {}
