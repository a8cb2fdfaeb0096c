package com.bellavia;

/**
 * Base of the host singletons (DefaultHost); it declares no members.
 */
public abstract class BaseHost {}
